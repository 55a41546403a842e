/*
 * Writes each received transaction as one UTF-8 XML document to the configured output stream.
 * onTransaction checks its input and stores the transaction and a fresh writer in instance fields.
 * serialize then walks the header, events and parameters through helpers that all append to that
 * shared writer. Text is built in an in-memory buffer and copied to the stream in one write after
 * flushing, and the method is synchronized so one call's fields are not replaced by another's.
 * Parameter values are dispatched by runtime class to scalar, array or collection writers, and
 * each of these tags its element with a type attribute.
 */
package biz.evtaro.control.xml.serializer.impl;

import biz.evtaro.control.event.Event;
import biz.evtaro.control.event.Header;
import biz.evtaro.control.event.Transaction;
import biz.evtaro.control.handler.TransactionListenerException;
import biz.evtaro.control.storage.DictionaryWord;
import biz.evtaro.control.xml.serializer.SerializationException;
import biz.evtaro.control.xml.serializer.TransactionStreamSerializer;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XML11Serializer;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class TransactionStreamSerializerImpl extends TransactionStreamSerializer
{
   private static final Logger logger = Logger.getLogger(TransactionStreamSerializerImpl.class);
   /**
    * Transaction being written by the current onTransaction call; read by serialize.
    */
   private Transaction transaction;
   /**
    * Writer over the per-call byte buffer; every write helper appends here, so it is only
    * meaningful during onTransaction.
    */
   private Writer writer;
   private static final String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
   /**
    * Header attributes are appended after this opening fragment and before transactionHeaderEnd
    * closes the start tag.
    */
   private static final String transactionHeaderBegin = "<transaction xmlns=\"http://www.evtaro.ru/transaction/1.0\"";
   private static final String transactionHeaderEnd = ">";
   private static final String transactionFooter = "</transaction>\n";

   @Override
   public synchronized void onTransaction(Transaction transaction) throws TransactionListenerException
   {
      // setOutputStream must be called first; without a stream there is nowhere to copy the
      // finished document.
      if(this.outputStream == null)
      {
         throw new IllegalStateException("not initialized");
      }
      // A null or empty transaction is rejected before any field changes, so no partial document
      // is produced.
      if(transaction == null || transaction.getTransactionSize() == 0)
      {
         throw new IllegalArgumentException("transaction");
      }
      this.transaction = transaction;
      
      // The whole document is built here first, so the target stream receives nothing if
      // serialization fails part way.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      
      
      try
      {
         writer = new BufferedWriter(new OutputStreamWriter(baos, "UTF-8"));
      } catch (UnsupportedEncodingException e)
      {
         // UTF-8 is a charset every Java platform must support, so this branch is not expected to
         // run.
         throw new RuntimeException(e);
      }
      try
      {
         serialize();
         // The BufferedWriter may still hold characters; without flushing, baos could lack the
         // tail of the document.
         writer.flush();
         // One write of the complete bytes; the XML declaration names UTF-8, matching the writer's
         // encoding.
         outputStream.write(baos.toByteArray());
      } 
      catch (IOException e)
      {
         logger.error("Cant't serialize transaction: " + e.getMessage(), e);
         // Only I/O failures are wrapped here; IllegalArgumentException and SerializationException
         // from the helpers propagate unchanged.
         throw new TransactionListenerException(e);
      }
   }

   @Override
   protected TransactionStreamSerializer newTransactionStreamSerializer()
   {
      // Called by the inherited clone, which then copies the output stream setting onto this fresh
      // instance.
      return new TransactionStreamSerializerImpl();
   }

   /**
    * Output order is the declaration, the transaction start tag with header attributes, one
    * element per event, then the closing tag and a newline, e.g. <?xml ...?><transaction
    * xmlns="..." id="7"><login/></transaction>.
    */
   private void serialize() throws IOException
   {
      writer.write(xmlHeader);
      writer.write(transactionHeaderBegin);
      // Must run before transactionHeaderEnd, since header entries become attributes of the
      // still-open start tag.
      serializeHeader(transaction);
      // write header end
      writer.write(transactionHeaderEnd);
      serializeBody(transaction);
      writer.write(transactionFooter);
   }
   
   private void serializeBody(Transaction transaction) throws IOException
   {
      // Events are written in the transaction's iterator order.
      Iterator<Event> iter = transaction.getEventIterator();
      while(iter.hasNext())
      {
         Event event = iter.next();
         serializeEvent(event);
      }
   }

   private void serializeHeader(Header header) throws IOException
   {
      if(header == null) throw new IllegalArgumentException("header");
      // An empty header leaves the start tag with only the namespace attribute.
      if(header.getHeaderSize() == 0) return;
      
      Iterator<String> iter = header.getHeaderIterator();
      
      while(iter.hasNext())
      {
         String key = iter.next();
         // Each key becomes an attribute name written as is, so keys must be valid XML names; only
         // values are escaped.
         writeAttribute(key, header.getHeader(key));
      }
   }
   
   private void serializeEvent(Event event) throws IOException
   {
      String fullEventName = event.getName();
      String namespace = null;
      String eventName = fullEventName;
      String version = event.getVersion();
      
      // Text before the last colon becomes the family attribute and text after it the element
      // name: "a:b:c" gives index 3, family "a:b" and name "c"; a name without a colon is used
      // whole.
      int index = fullEventName.lastIndexOf(':');
      if (index >= 0) {
         namespace = fullEventName.substring(0, index);
         // Pre-increment skips the colon itself.
         eventName = fullEventName.substring(++index);
      }
      // A name ending in a colon, such as "ns:", leaves an empty element name, which cannot form a
      // tag.
      if (eventName.length() == 0) {
         throw new SerializationException("An event with an empty name");
      }
      
      Map<String, Object> properties = event.getParameters();
      writer.write('<');
      writer.write(eventName);
      if(namespace != null) { writeAttribute("family", namespace); }
      if(version != null) { writeAttribute("version", version);    }
      // An event with no parameters becomes a self-closing element and gets no end tag below.
      if(properties.size() == 0) writer.write("/>");
      else writer.write('>');
      
      if(properties.size() > 0)
      {
         Set<String> keys = properties.keySet();
         Iterator<String> i = keys.iterator();
         while (i.hasNext()) {
             String key = i.next();
             Object value = properties.get(key);
             // Each parameter becomes a child element named by its key, in the map's iteration
             // order.
             serializeParameter(key, value);
         }
         writeElementEnd(eventName);
      }
   }
   
   private void serializeParameter(String key, Object value) throws IOException
   {
      // Dispatch is on runtime class, with boxed arrays, primitive arrays and collections each
      // taking their own writer. A Date is written as whole seconds typed long, so getTime() 90500
      // gives 90. A value matching no branch raises IllegalArgumentException naming its key and
      // class.
      if(value instanceof Integer || value instanceof Double || value instanceof Long || value instanceof String)
      {
         // Integer, Double, Long and String parameters have the same structure 
         serializeSimpleTypeParameter(key, value);
      }
      else if(value instanceof Date)
      {
         // Timestamp is saved as long value
         serializeSimpleTypeParameter(key, ((Date)value).getTime() / 1000);
      }
      else if(value instanceof Integer[])
      {
         // Boxed arrays share one writer; the SimpleType argument only chooses the type attribute.
         serializeSimpleTypeArray(key, (Integer[])value, SimpleType.INTEGER);
      }
      else if(value instanceof Long[])
      {
         serializeSimpleTypeArray(key, (Long[])value, SimpleType.LONG);
      }
      else if(value instanceof Double[])
      {
         serializeSimpleTypeArray(key, (Double[])value, SimpleType.DOUBLE);
      }
      else if(value instanceof String[])
      {
         serializeSimpleTypeArray(key, (String[])value, SimpleType.STRING);
      }
      else if(value instanceof int[])
      {
         // Primitive arrays need their own writers because int[], long[] and double[] cannot be
         // passed as Object[].
         serializeIntArray(key, (int[])value);
      }
      else if(value instanceof long[])
      {
         serializeLongArray(key, (long[])value);
      }
      else if(value instanceof double[])
      {
         serializeDoubleArray(key, (double[])value);
      }
      else if(value instanceof java.util.Collection)
      {
         // The element type is found by scanning the elements, not from the collection's declared
         // type.
         serializeCollection(key, (java.util.Collection)value);
      }
      else if(value instanceof DictionaryWord)
      {
         // A single DictionaryWord is written as its id with type "word".
         serializeSimpleTypeParameter(key, value);
      }
      else if(value instanceof DictionaryWord[])
      {
         serializeDictionaryWordArray(key, (DictionaryWord[])value);
      }
      else
      {
         throw new IllegalArgumentException("Can't serialize parameter '"+key+"' of type: " + value.getClass().getName());
      }
   }
   
   private void serializeSimpleTypeParameter(String key, Object value) throws IOException
   {
      writer.write('<');
      writer.write(key);
      // The type comes from the value's class, so a Long converted from a Date gets "long";
      // callers pass only supported types, since UNKNOWN maps to null.
      writeAttribute("type", simpleTypeString(determineObjectType(value)));
      writer.write('>');
      
      if (value instanceof String) {
         // Strings pass through an XML serializer that writes to the same writer, so markup
         // characters in the text are escaped as character data.
         ContentHandler serializer = new XML11Serializer(writer, new OutputFormat());
         try
         {
            serializer.startDocument();
            char[] stringCharArray = new char[((String)value).length()];
            ((String)value).getChars(0, stringCharArray.length, stringCharArray, 0);
            serializer.characters(stringCharArray, 0, stringCharArray.length);
            serializer.endDocument();
         } catch (SAXException e)
         {
            // The error is only logged, so the element is still closed and serialization
            // continues.
            logger.error("Error while serializing string", e);
         }
      } else {
         if (value instanceof DictionaryWord) {
            // Dictionary words are written by id; the id's toString becomes the element text.
            value = ((DictionaryWord)value).id;
         }
         writer.write(value.toString());
      }
      
      writeElementEnd(key);
   }
   
   private void serializeDictionaryWordArray(String key, DictionaryWord[] array) throws IOException
   {
      // writeArray self-closes the tag for length 0, so the end tag is written only when items
      // follow; every array writer below keeps this pairing.
      writeArray(key, array.length, arrayTypeString(SimpleType.DICTIONARY_WORD));
      if(array.length > 0)
      {
         for(DictionaryWord item : array) writeItem(item);
         writeElementEnd(key);
      }
   }

   private void serializeIntArray(String key, int[] array) throws IOException
   {
      writeArray(key, array.length, arrayTypeString(SimpleType.INTEGER));
      if(array.length > 0)
      {
         for(int item : array) writeItem(item);
         writeElementEnd(key);
      }
   }
   
   private void serializeLongArray(String key, long[] array) throws IOException
   {
      writeArray(key, array.length, arrayTypeString(SimpleType.LONG));
      if(array.length > 0)
      {
         for(long item : array) writeItem(item);
         writeElementEnd(key);
      }
   }
   
   private void serializeDoubleArray(String key, double[] array) throws IOException
   {
      writeArray(key, array.length, arrayTypeString(SimpleType.DOUBLE));
      if(array.length > 0)
      {
         for(double item : array) writeItem(item);
         writeElementEnd(key);
      }
   }
   
   private void serializeSimpleTypeArray(String key, Object[] array, SimpleType type) throws IOException
   {
      writeArray(key, array.length, arrayTypeString(type));
      if(array.length > 0)
      {
         for(Object item : array) writeItem(item);
         writeElementEnd(key);
      }
   }

   private void serializeCollection(String key, java.util.Collection value) throws IOException
   {
      // looping through collection and determining it's content type
      SimpleType collectionType = determineType(value);
      // determineType returns null only for an empty collection, so empty collections are rejected
      // instead of being written with size 0.
      if(collectionType == null)
      {
         throw new SerializationException("Cannot determine '"+key+"' parameter type");
      }
      else if(collectionType == SimpleType.UNKNOWN)
      {
         // UNKNOWN means the elements have mixed classes or an unsupported class.
         throw new SerializationException("Cannot serialize '"+key+"' parameter: type is not supported");
      }
      
      // A non-empty collection always gets an open tag here, so the end tag below is written
      // unconditionally.
      writeArray(key, value.size(), arrayTypeString(collectionType));
      Iterator iter = value.iterator();
      while(iter.hasNext())
      {
         Object valueElement = iter.next();
         writeItem(valueElement);
      }
      writeElementEnd(key);
   }
   
   private SimpleType determineType(java.util.Collection collection)
   {
      // null marks that no element has been seen yet.
      SimpleType ret = null;
      Iterator iter = collection.iterator();
      while(iter.hasNext())
      {
         Object value = iter.next();
         SimpleType type = determineObjectType(value);
         if(ret == null) ret = type;
         else
         {
            // The first mismatch ends the scan: [1, 2L] gives INTEGER and then LONG, so the result
            // is UNKNOWN.
            if(!ret.equals(type)) return SimpleType.UNKNOWN;
         }
      }
      // A collection whose elements all share one unsupported class also ends up UNKNOWN.
      return ret;
   }
   
   private SimpleType determineObjectType(Object value)
   {
      // Anything not listed, including null and Date, stays UNKNOWN.
      SimpleType ret = SimpleType.UNKNOWN;
      if(value instanceof Double) ret = SimpleType.DOUBLE;
      else if(value instanceof Integer) ret = SimpleType.INTEGER;
      else if(value instanceof Long) ret = SimpleType.LONG;
      else if(value instanceof String) ret = SimpleType.STRING;
      else if(value instanceof DictionaryWord) ret = SimpleType.DICTIONARY_WORD;
      return ret;
   }
   
   private String simpleTypeString(SimpleType simpleType)
   {
      String ret = null;
      // UNKNOWN has no case and yields null.
      switch(simpleType)
      {
      case INTEGER:
         ret = "int";
         break;
      case DOUBLE:
         ret = "double";
         break;
      case LONG:
         ret = "long";
         break;
      case STRING:
         ret = "string";
         break;
      case DICTIONARY_WORD:
         ret = "word";
         break;
      }
      return ret;
   }
   
   private String arrayTypeString(SimpleType simpleType)
   {
      String ret = null;
      // Same mapping as simpleTypeString with an "arrayOf" prefix; UNKNOWN yields null.
      switch(simpleType)
      {
      case INTEGER:
         ret = "arrayOfInt";
         break;
      case DOUBLE:
         ret = "arrayOfDouble";
         break;
      case LONG:
         ret = "arrayOfLong";
         break;
      case STRING:
         ret = "arrayOfString";
         break;
      case DICTIONARY_WORD:
         ret = "arrayOfWord";
         break;
      }
      return ret;
   }

   private void writeItem(Object value) throws IOException
   {
      if(value instanceof String)
      {
         // Unlike serializeSimpleTypeParameter, the escaped text is collected in a separate
         // StringWriter and then wrapped in an item element.
         StringWriter sw = new StringWriter();
         ContentHandler serializer = new XML11Serializer(sw, new OutputFormat());
         try
         {
            serializer.startDocument();
            char[] stringCharArray = new char[((String)value).length()];
            ((String)value).getChars(0, stringCharArray.length, stringCharArray, 0);
            serializer.characters(stringCharArray, 0, stringCharArray.length);
            serializer.endDocument();
         } catch (SAXException e)
         {
            logger.error("Can't serialize string", e);
         }
         writeElement("item", sw.toString());
      }
      else
      {
         if (value instanceof DictionaryWord) {
            value = ((DictionaryWord)value).id;
         }
         // Numbers use toString, so Double 2.5 gives <item>2.5</item>.
         writeElement("item", value.toString());
      }
   }
   
   /**
    * Writes the array start tag with type and size attributes, e.g. <tags type="arrayOfString"
    * size="2">.
    */
   private void writeArray(String key, int length, String type) throws IOException
   {
     writer.write('<');
     writer.write(key);
     writeAttribute("type", type);
     writeAttribute("size", String.valueOf(length));
     // An empty array is closed here, so callers must skip writeElementEnd in that case.
     if(length == 0) writer.write("/>");
     else writer.write('>');
   }
   
   private void writeAttribute(String key, String value) throws IOException
   {
     writer.write(' ');
     writer.write(key);
     writer.write("=\"");
     // The value is escaped; the key is written unescaped.
     writer.write(escapeAttributeValue(value));
     writer.write("\"");
   }
   
   private static String escapeAttributeValue(String value)
   {
      // Example: a"b&c becomes a&quot;b&amp;c; single quotes pass through because values are
      // always enclosed in double quotes.
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch (c)
         {
         case '&': sb.append("&amp;"); break;
         case '<': sb.append("&lt;"); break;
         case '>': sb.append("&gt;"); break;
         case '"': sb.append("&quot;"); break;
         default: sb.append(c);
         }
      }
      return sb.toString();
   }
   
   private void writeElement(String elementName, String elementValue) throws IOException
   {
      writeElementStart(elementName);
      // elementValue is written as is, so callers pass text that is already escaped or has no
      // markup characters.
      writer.write(elementValue);
      writeElementEnd(elementName);
   }

   private void writeElementStart(String name) throws IOException
   {
      writer.write('<');
      writer.write(name);
      writer.write('>');
   }
   
   private void writeElementEnd(String name) throws IOException
   {
      writer.write("</");
      writer.write(name);
      writer.write('>');
   }
   
   /**
    * Supported element types for parameters; UNKNOWN marks anything else.
    */
   enum SimpleType { UNKNOWN, INTEGER, LONG, DOUBLE, STRING, DICTIONARY_WORD }
}
