/*
 * Serializes one Transaction at a time into a UTF-8 XML document and appends the bytes to the
 * inherited outputStream. onTransaction buffers the whole document in memory, then writes it in a
 * single call. serialize writes the fixed framing. The transaction's header entries become
 * attributes of the root element, and each event becomes a child of the events element. Events
 * have their parameters dispatched by runtime type to scalar, array, collection, dictionary-word
 * or template writers. All writers share the writer and transaction fields, which are set at the
 * start of each onTransaction call.
 */
package biz.evtaro.control.xml.serializer.impl;

import biz.evtaro.control.event.Event;
import biz.evtaro.control.event.Header;
import biz.evtaro.control.event.TemplateParameter;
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

import org.apache.log4j.Logger;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class TransactionStreamSerializerImpl_v2 extends TransactionStreamSerializer
{
    private static final Logger logger = Logger.getLogger(TransactionStreamSerializerImpl_v2.class);

    /**
     * Per-call state set by onTransaction and read by serialize; concurrent calls would overwrite
     * it, which the synchronized entry point prevents.
     */
    private Transaction transaction;
    /**
     * Points at the in-memory buffer of the call in progress, not at outputStream; every private
     * writer method appends here.
     */
    private Writer writer;
    /**
     * Declares UTF-8, matching the encoding given to the OutputStreamWriter in onTransaction.
     */
    private static final String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String transactionHeaderBegin = "<transaction xmlns=\"http://www.evtaro.ru/transaction/2.0\"";
    private static final String transactionHeaderEnd = ">";
    private static final String eventsStart = "<events>";
    private static final String eventsEnd = "</events>";
    /**
     * The trailing newline leaves each transaction written to outputStream ending on its own line.
     */
    private static final String transactionFooter = "</transaction>\n";

    @Override
    protected TransactionStreamSerializer newTransactionStreamSerializer()
    {
        // Returns a fresh instance with its own writer and transaction fields, so state from one
        // instance is not shared.
        return new TransactionStreamSerializerImpl_v2();
    }

    @Override
    synchronized public void onTransaction(Transaction transaction)
                    throws TransactionListenerException
    {
        // Requires that outputStream was set before any transaction arrives; a null transaction or
        // one with zero size is rejected as an argument error.
        if (null == outputStream)
            throw new IllegalStateException("not initialized");
        if (null == transaction || 0 == transaction.getTransactionSize())
            throw new IllegalArgumentException("transaction");
        this.transaction = transaction;
        // Building the document in memory first means outputStream receives either the whole
        // transaction or, when serialization throws, nothing from it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            writer = new BufferedWriter(new OutputStreamWriter(baos, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
        try
        {
            serialize();
            // The BufferedWriter holds text back, so without this flush the byte array would miss
            // the end of the document.
            writer.flush();
            outputStream.write(baos.toByteArray());
        }
        catch (IOException e)
        {
            // Only IOException is wrapped into TransactionListenerException; runtime exceptions
            // from serialization, including SerializationException if it is unchecked, propagate
            // as they are.
            logger.error("Cant't serialize transaction: " + e.getMessage(), e);
            throw new TransactionListenerException(e);
        }
    }

    private void serialize() throws IOException
    {
        writer.write(xmlHeader);
        writer.write(transactionHeaderBegin);
        // Header entries are written as attributes, so this must run after the opening of the root
        // tag and before transactionHeaderEnd closes it.
        serializeHeader(transaction);
        writer.write(transactionHeaderEnd);
        writer.write(eventsStart);
        // The transaction is passed as a Header above and iterated for events here, so it serves
        // as both.
        serializeBody(transaction);
        writer.write(eventsEnd);
        writer.write(transactionFooter);
    }

    private void serializeBody(Transaction transaction) throws IOException
    {
        for (Iterator it = transaction.getEventIterator(); it.hasNext();)
        {
            Event event = (Event) it.next();
            serializeEvent(event);
        }
    }

    private void serializeHeader(Header header) throws IOException
    {
        if (null == header)
            throw new IllegalArgumentException("header");
        // An empty header adds no attributes, leaving just the namespace on the root element.
        if (0 == header.getHeaderSize())
            return;
        for (Iterator it = header.getHeaderIterator(); it.hasNext();)
        {
            String key = (String) it.next();
            String value = header.getHeader(key);
            // Keys go out as attribute names unescaped, and values go out escaped through
            // writeAttribute.
            writeAttribute(key, value);
        }
    }

    private void serializeEvent(Event event) throws IOException
    {
        String tmp;
        String family = null;
        String name = event.getName();
        String version = event.getVersion();
        // Splits on the last colon: "a:b:c" gives family "a:b" and element name "c". A name
        // without a colon keeps family null.
        int i = name.lastIndexOf(':');
        if (0 <= i)
        {
            family = name.substring(0, i);
            name = name.substring(i + 1);
        }
        // A name ending in a colon, such as "billing:", leaves an empty element name and is
        // rejected here.
        if (0 == name.length())
            throw new SerializationException(
                            "An event with an empty name");
        Map parameters = event.getParameters();
        writer.write('<');
        writer.write(name);
        if (null != family)
            writeAttribute("family", family);
        if (null != version)
            writeAttribute("version", version);
        if (event.isTemplate())
            writeAttribute("type", "template");
        // A return index of zero is treated as absent and no attribute is written.
        if (0 != event.getReturnIndex())
            writeAttribute("return_index", Integer.toString(event
                            .getReturnIndex()));
        // Events without parameters close themselves, so the end tag is written only in the branch
        // below.
        if (0 == parameters.size())
            writer.write("/>");
        else
            writer.write('>');

        if (0 < parameters.size())
        {
            for (Iterator it = parameters.keySet().iterator(); it.hasNext();)
            {
                tmp = (String) it.next();
                serializeParameter(tmp, parameters.get(tmp));
            }
            writeElementEnd(name);
        }

    }

    private void serializeParameter(String name, Object parameter)
                    throws IOException
    {
        // Checked in order. Boxed arrays are matched before the Collection branch. A null
        // parameter matches no branch and reaches the final getClass call, which throws
        // NullPointerException.
        if (parameter instanceof Integer || parameter instanceof Double
                        || parameter instanceof Long
                        || parameter instanceof String)
            serializeSimpleTypeParameter(name, parameter);
        else if (parameter instanceof Date)
            serializeSimpleTypeParameter(name,
                            ((Date) parameter).getTime() / 1000);
        else if (parameter instanceof Integer[])
            serializeSimpleTypeArray(name, (Integer[]) parameter,
                            SimpleType.INTEGER);
        else if (parameter instanceof Long[])
            serializeSimpleTypeArray(name, (Long[]) parameter, SimpleType.LONG);
        else if (parameter instanceof Double[])
            serializeSimpleTypeArray(name, (Double[]) parameter,
                            SimpleType.DOUBLE);
        else if (parameter instanceof String[])
            serializeSimpleTypeArray(name, (String[]) parameter,
                            SimpleType.STRING);
        else if (parameter instanceof int[])
            serializeIntArray(name, (int[]) parameter);
        else if (parameter instanceof long[])
            serializeLongArray(name, (long[]) parameter);
        else if (parameter instanceof double[])
            serializeDoubleArray(name, (double[]) parameter);
        else if (parameter instanceof Collection)
            serializeCollection(name, (Collection) parameter);
        else if (parameter instanceof DictionaryWord)
            serializeSimpleTypeParameter(name, parameter);
        else if (parameter instanceof DictionaryWord[])
            serializeDictionaryWordArray(name, (DictionaryWord[])parameter); 
        else if (parameter instanceof TemplateParameter)
            serializeTemplatePatameter(name, (TemplateParameter) parameter);
        else
            throw new IllegalArgumentException(
                            "Can't serialize parameter '" + name
                                            + "' of type: "
                                            + parameter.getClass().getName());
    }

    private void serializeSimpleTypeParameter(String name, Object parameter)
                    throws IOException
    {
        writer.write('<');
        writer.write(name);
        // Callers pass only Integer, Long, Double, String or DictionaryWord here, so the type
        // string is never null.
        writeAttribute("type", simpleTypeString(determineObjectType(parameter)));
        writer.write('>');
        if (parameter instanceof String)
        {
            // Character data is routed through the XML serializer so markup characters in the
            // string are escaped in the element text.
            ContentHandler serializer = new XML11Serializer(writer,
                            new OutputFormat());
            try
            {
                serializer.startDocument();
                char[] chars = new char[((String) parameter).length()];
                ((String) parameter).getChars(0, chars.length, chars, 0);
                serializer.characters(chars, 0, chars.length);
                serializer.endDocument();
            }
            catch (SAXException e)
            {
                // A SAXException is logged and swallowed, so the element is still closed and
                // serialization continues.
                logger.error("Error while serializing string", e);
            }
        }
        else
        {
            if (parameter instanceof DictionaryWord)
                parameter = ((DictionaryWord)parameter).id;
            writer.write(parameter.toString());
        }
        writeElementEnd(name);
    }
    
    private void serializeDictionaryWordArray(String name, DictionaryWord[] words)throws IOException{
        writeArray(name, words.length, arrayTypeString(SimpleType.DICTIONARY_WORD));
        // An empty array was already self-closed by writeArray, so the end tag must be skipped;
        // the primitive and boxed array writers below follow the same rule.
        if (words.length > 0)
        {
            for (DictionaryWord word : words)
            {
                writeItem(word);
            }
            writeElementEnd(name);
        }
    }
    

    private void serializeIntArray(String name, int[] as) throws IOException
    {
        writeArray(name, as.length, arrayTypeString(SimpleType.INTEGER));
        if (0 < as.length)
        {
            for (int i : as)
            {
                writeItem(i);
            }
            writeElementEnd(name);
        }
    }

    private void serializeLongArray(String name, long[] as) throws IOException
    {
        writeArray(name, as.length, arrayTypeString(SimpleType.LONG));
        if (0 < as.length)
        {
            for (long i : as)
            {
                writeItem(i);
            }
            writeElementEnd(name);
        }
    }

    private void serializeDoubleArray(String name, double[] as)
                    throws IOException
    {
        writeArray(name, as.length, arrayTypeString(SimpleType.DOUBLE));
        if (0 < as.length)
        {
            for (double i : as)
            {
                writeItem(i);
            }
            writeElementEnd(name);
        }
    }

    private void serializeSimpleTypeArray(String name, Object[] as,
                    SimpleType type) throws IOException
    {
        writeArray(name, as.length, arrayTypeString(type));
        if (0 < as.length)
        {
            for (Object o : as)
            {
                // Each element becomes an item child; a null element reaches toString in writeItem
                // and throws NullPointerException.
                writeItem(o);
            }
            writeElementEnd(name);
        }
    }

    private void serializeTemplatePatameter(String name,
                    TemplateParameter parameter) throws IOException
    {
        writer.write('<');
        writer.write(name);
        writeAttribute("return_index", Integer
                        .toString(parameter.return_index));
        writeAttribute("family", parameter.family);
        writeAttribute("name", parameter.name);
        writeAttribute("version", parameter.version);
        writeAttribute("parameter", parameter.parameter);
        // All template fields are written as attributes of a self-closing element, with the
        // template's return index always present even when it is zero.
        writer.write(" />");
    }

    private void serializeCollection(String name, Collection parameter) throws IOException
    {
        // An empty collection yields null and is rejected here, unlike an empty array, which is
        // written with size zero.
        SimpleType type = determineType(parameter);
        if (null == type)
            throw new SerializationException("Cannot determine '" + name
                            + "' parameter type");
        else if (type == SimpleType.UNKNOWN)
            throw new SerializationException("Cannot serialize '" + name
                            + "' parameter: type is not supported");
        else
        {
            // Because empty collections were rejected above, size is at least one, so the open tag
            // is never self-closing and the end tag is always needed.
            writeArray(name, parameter.size(), arrayTypeString(type));
            for (Object o : parameter)
            {
                writeItem(o);
            }
            writeElementEnd(name);
        }
    }

    /**
     * The first element fixes the type and any later element of a different type returns UNKNOWN:
     * [1, 2L] gives INTEGER then LONG, so UNKNOWN. determineObjectType never returns null, so null
     * comes back only for an empty collection.
     */
    private SimpleType determineType(Collection c)
    {
        SimpleType type = null;
        for (Object o : c)
        {
            SimpleType objectType = determineObjectType(o);
            if (null == type)
            {
                if (null != objectType)
                    type = objectType;
            }
            else if (!type.equals(objectType))
                return SimpleType.UNKNOWN;
        }
        return type;
    }

    /**
     * Boxed Date or array values are classified UNKNOWN here; dates are converted to Long before
     * reaching this method.
     */
    private SimpleType determineObjectType(Object o)
    {
        if (o instanceof Double)
            return SimpleType.DOUBLE;
        else if (o instanceof Integer)
            return SimpleType.INTEGER;
        else if (o instanceof Long)
            return SimpleType.LONG;
        else if (o instanceof String)
            return SimpleType.STRING;
        else if (o instanceof DictionaryWord)
            return SimpleType.DICTIONARY_WORD;
        else
            return SimpleType.UNKNOWN;
    }

    private String simpleTypeString(SimpleType type)
    {
        switch (type)
        {
        case INTEGER:
            return "int";
        case STRING:
            return "string";
        case LONG:
            return "long";
        case DOUBLE:
            return "double";
        case DICTIONARY_WORD:
            return "word";
        default:
            // UNKNOWN maps to null; the callers in this class reach this only with supported
            // types.
            return null;
        }
    }

    private String arrayTypeString(SimpleType type)
    {
        switch (type)
        {
        case INTEGER:
            return "arrayOfInt";
        case STRING:
            return "arrayOfString";
        case LONG:
            return "arrayOfLong";
        case DOUBLE:
            return "arrayOfDouble";
        case DICTIONARY_WORD:
            return "arrayOfWord";
        default:
            // Reached only for UNKNOWN, which serializeCollection rejects before calling here.
            return null;
        }
    }

    private void writeItem(Object item) throws IOException
    {
        if (item instanceof String)
        {
            // Strings are escaped into a separate buffer first, because writeElement writes its
            // value verbatim.
            StringWriter strwrt = new StringWriter();
            ContentHandler serializer = new XML11Serializer(strwrt,
                            new OutputFormat());
            try
            {
                serializer.startDocument();
                char[] chars = new char[((String) item).length()];
                ((String) item).getChars(0, chars.length, chars, 0);
                serializer.characters(chars, 0, chars.length);
                serializer.endDocument();
            }
            catch (SAXException e)
            {
                // On a SAXException the item is still written, with whatever text reached the
                // buffer.
                logger.error("Can't serialize string", e);
            }
            writeElement("item", strwrt.toString());
        }
        else
        {
            if (item instanceof DictionaryWord)
                item = ((DictionaryWord)item).id;
            writeElement("item", item.toString());
        }
    }

    private void writeArray(String name, int length, String type)
                    throws IOException
    {
        writer.write('<');
        writer.write(name);
        writeAttribute("type", type);
        writeAttribute("size", String.valueOf(length));
        // An empty array is closed on the spot, so callers must write the end tag only when length
        // is greater than zero.
        if (0 == length)
            writer.write("/>");
        else
            writer.write('>');
    }

    private void writeAttribute(String name, String value) throws IOException
    {
        // The leading space separates this attribute from the tag name or the previous attribute.
        writer.write(' ');
        writer.write(name);
        writer.write("=\"");
        // A null value comes back null from the escape and is then passed to writer.write.
        writer.write(escapeAttributeValue(value));
        writer.write('"');
    }

    // Escapes markup characters so a value cannot break out of the quoted attribute
    private static String escapeAttributeValue(String value)
    {
        // The apostrophe is left as is, since every attribute in this class is wrapped in double
        // quotes; for example a<b&" becomes a&lt;b&amp;&quot;.
        if (null == value)
            return null;
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void writeElement(String name, String value) throws IOException
    {
        writeElementStart(name);
        // Written without escaping; writeItem escapes strings before calling, and other values
        // come from toString of numbers or word ids.
        writer.write(value);
        writeElementEnd(name);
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
     * Type tags shared by single values and array items; UNKNOWN marks values with no XML type
     * name.
     */
    enum SimpleType
    {
        UNKNOWN, INTEGER, LONG, DOUBLE, STRING, DICTIONARY_WORD
    }
}
