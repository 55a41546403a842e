/*
 * Turns one typed data element into a name and a value by handing it to a type-specific parser
 * chosen by its type attribute. The element's start tag, seen at nesting level 0, picks the parser
 * from TypeParserFactory and opens a nested document on it. Every event inside the element is
 * forwarded while the level is above 0. When the level returns to 0 the nested document is closed
 * and its value is captured, so the getters are meaningful only after the element's end tag.
 */
package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @see Parser
 */
public class DataParser extends Parser {
    
    protected String itemName = null;
    /**
     * Value from the nested parser's getValue at the data element's end; null before then.
     */
    protected Object itemObject = null;
    
    private static final Logger log = Logger.getLogger(DataParser.class);
    
    
    /** 
     * This method starts a new element
     * 
     * @param namesapceURI String;
     * @param localName String;
     * @param qName String;
     * @param Attributes attributes;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void startElement(String namesapceURI, String localName, String qName, Attributes attributes) throws SAXException {
        if (log.isDebugEnabled()) {
            String tag = "";
            if (namesapceURI != null && namesapceURI.length() > 0) {
                tag = namesapceURI + ":";
            }
            tag += localName;
            log.debug("startElement: " + tag);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // Level 0 means this start tag is the data element itself, so it decides which parser
        // handles everything inside.
        if (getNestedLevel() == 0) {
            String typeName = attributes.getValue(TRANSACTION_1_0_TYPE);
            
            if (typeName == null) {
                log.error("mandatory type attribute is missing");
                
                throw new SAXException("AttributeMissing");
            }
            
            TypeParser nested = TypeParserFactory.getInstance().getParser(typeName);
            
            if (nested == null) {
                log.error("invalid data type: " + typeName);
                
                throw new SAXException("InvalidType");
            }
            
            // For a start tag named price, "price" is kept as the data name.
            this.itemName = localName;
            setNested(nested);
            
            // The array and simple type parsers throw IllegalStateException on elements until
            // startDocument has run.
            forwardStartDocument();
        }
        
        forwardStartElement(namesapceURI, localName, qName, attributes);
    }

    /** 
     * This method endes an element
     * 
     * @param namesapceURI String;
     * @param localName String;
     * @param qName String;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void endElement(String namesapceURI, String localName, String qName) throws SAXException {
        if (log.isDebugEnabled()) {
            String tag = "";
            if (namesapceURI != null && namesapceURI.length() > 0) {
                tag = namesapceURI + ":";
            }
            tag += localName;
            log.debug("endElement: " + tag);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // Forwarding lowers the level, so the check below sees 0 right after the data element's
        // own end tag is passed on.
        if (getNestedLevel() > 0) {
            forwardEndElement(namesapceURI, localName, qName);
        }
        if (getNestedLevel() == 0) {
            forwardEndDocument();
            
            // Read only after endDocument, when the nested parser has seen the whole element;
            // setNested(null) also resets the level.
            itemObject = ((TypeParser) getNested()).getValue();
            setNested(null);
        }
    }

    /** 
     * This method handles characters
     * 
     * @param chars char[];
     * @param start int;
     * @param length int;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        if (log.isDebugEnabled()) {
            String characters = getThumbnail(chars, start, length, isWhitespace(chars, start, length));
            log.debug("characters: " + characters);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // Even whitespace is rejected here, unlike in the event parsers.
        if (getNestedLevel() == 0) {  
            log.error("the deserializer cannot accept character data at this moment");
            
            throw new SAXException("IllegalContent");
        }
        
        forwardCharacters(chars, start, length);
    }

    /**
     * This method gets name of data 
     * 
     * @return String itemname;
     */
    public String getDataName() {
        return itemName;
    }
    
    /**
     * This method gets object
     * 
     * @return Object itemObject;
     */
    public Object getDataObject() {
        return itemObject;
    }
}
