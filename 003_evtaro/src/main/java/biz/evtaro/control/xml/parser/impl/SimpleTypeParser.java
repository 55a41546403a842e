package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @see TypeParser
 */

public abstract class SimpleTypeParser extends TypeParser {

    /**
     * Name of the element, captured on its start tag.
     */
    protected String namespaceURI = null;
    protected String localName = null;
    /**
     * Collected content; null until the element opens or characters arrive.
     */
    protected StringBuffer text = null;
    
    private static final Logger log = Logger.getLogger(SimpleTypeParser.class);
    
    
    /**
     * This method creates a new instance of the parser
     * 
     * @return TypeParser new instance of TypeParser class
     */
    @Override
    public abstract TypeParser newInstance();
    
    /**
     * This method define parsed value
     * 
     * @throws SAXException;
     * @return Object;
     */
    @Override
    protected abstract Object parseValue() throws SAXException;
    
    /** 
     * This method starts a new element
     * 
     * @param namespaceURI String;
     * @param localName String;
     * @param qName String;
     * @param Attributes attributes;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
        if (log.isDebugEnabled()) {
            String tag = "";
            if (namespaceURI != null && namespaceURI.length() > 0) {
                tag = namespaceURI + ":";
            }
            tag += localName;
            log.debug("startElement: " + tag);
        }
        
        if (!inside) {
            log.error("the parser is in an illegal state to start an element");
            
            throw new IllegalStateException();
        }
        
        // A non-null text means the element is already open, so a child element is rejected.
        if (text != null) {
            log.error("a simple type element cannot contain inner elements");
            
            throw new SAXException("IllegalContent");
        }
        
        this.namespaceURI = namespaceURI;
        this.localName = localName;
        
        text = new StringBuffer();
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
            log.debug("endElement " + tag);
        }
        
        if (!inside) {
            log.error("the parser is in an illegal state to end an element");
            
            // Parsing the value is left to parseValue, which the surrounding TypeParser calls.
            throw new IllegalStateException();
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
            log.error("the parser is in an illegal state to accept characters");
            
            throw new IllegalStateException();
        }
        
        // Characters that arrive before any start tag still create the buffer.
        if (text == null) {
            text = new StringBuffer();
        }
        
        text.append(chars, start, length);
    }
}
