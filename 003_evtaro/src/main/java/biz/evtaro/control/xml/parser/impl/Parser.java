package biz.evtaro.control.xml.parser.impl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @see DefaultHandler
 */

public class Parser extends DefaultHandler {
    
    public static final String NS_TRANSACTION_1_0 = "http://www.evtaro.ru/transaction/1.0"; 
    public static final String NS_TRANSACTION_2_0 = "http://www.evtaro.ru/transaction/2.0"; 
    public static final String TRANSACTION_1_0_TRANSACTION = "transaction";
    
    public static final String TRANSACTION_1_0_VERSION = "version";
    
    public static final String TRANSACTION_1_0_STD = "1.0";
    
    public static final String TRANSACTION_1_0_FAMILY = "family";
    
    public static final String TRANSACTION_1_0_DEFAULT = "default";
    
    public static final String TRANSACTION_1_0_ITEM = "item";
    
    public static final String TRANSACTION_1_0_SIZE = "size";
    
    public static final String TRANSACTION_1_0_TYPE = "type";
    /**
     * Set between startDocument and endDocument; element and text handlers throw outside that
     * window.
     */
    protected boolean inside = false;
    
    /**
     * The child parser that receives forwarded events; level counts how deep the forwarded
     * elements are still open.
     */
    private Parser nested;
    private int level;
    
    /**
     * This method starts the document
     * 
     * @throws IllegalStateException if the document is already started
     */
    
    @Override
    public void startDocument() throws IllegalStateException {
        if (inside) {
            throw new IllegalStateException();
        }
        
        inside = true;
    }

    /**
     * This method ends the document
     * 
     * @throws IllegalStateException if the document is not started
     */
    
    @Override
    public void endDocument() throws IllegalStateException {
        if (!inside) {
            throw new IllegalStateException();
        }
        
        inside = false;
    }
    
    /**
     * This method gets boolean result
     * 
     * @param chars char[];
     * @param start int;
     * @param length int;
     * @return result boolean;
     */
    
    protected boolean isWhitespace(char[] chars, int start, int length) {
        boolean result = true;
        
        for (int i = 0, c = start; i < length; i++, c++) {
            // Stays true for length 0, so an empty chunk counts as whitespace.
            result &= Character.isWhitespace(chars[c]);
        }
        
        return result;
    }
    
    /**
     * This method gets characters thumbnail
     * 
     * @param chars char[];
     * @param start int;
     * @param length int;
     * @param whitespace boolean;
     * @return String;
     */
    
    protected String getThumbnail(char[] chars, int start, int length, boolean whitespace) {
        if (whitespace) {
            return "<whitespace>";
        }
        
        // Keeps the first 5 characters, so "abcdefg" is shown as "abcde..." in the log.
        String thumbnail = String.copyValueOf(chars, start, (length > 5) ? 5 : length).replaceAll("\n", " ");
        if (length > 5 && !whitespace) {
            thumbnail += "...";
        }
        
        return "\"" + thumbnail + "\"";
    }
    
    /**
     * This method sets nested Parser and resets the nested level
     * 
     * @param nested Parser;
     */
    
    protected void setNested(Parser nested) {
        // Resetting level here assumes every element forwarded to the previous child parser has
        // already closed.
        this.nested = nested;
        
        level = 0;
    }
    
    /**
     * This method gets nested Parser
     * 
     * @return nested Parser;
     */
    
    protected Parser getNested() {
        return nested;
    }

    /**
     * This method gets nested level
     * 
     * @return level int;
     */
    
    protected int getNestedLevel() {
        return level;
    }
    
    /**
     * This method updates nested document
     * 
     */
    
    protected void forwardStartDocument() {
        nested.startDocument();
    }
    
    /**
     * This method updates nested document
     * 
     */
    
    protected void forwardEndDocument() {
        nested.endDocument();
    }
    
    /**
     * This method start new element
     * 
     * @param namespaceURI String;
     * @param localName String;
     * @param qName String;
     * @param attributes Attributes;
     * @throws SAXException;
     */
    
    protected void forwardStartElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
        // Incremented before forwarding, so the child parser's own checks see the element as open.
        level ++;
        
        nested.startElement(namespaceURI, localName, qName, attributes);
    }

    /**
     * This method ends element
     * 
     * @param namespaceURI String;
     * @param localName String;
     * @param qName String;
     * @throws SAXException;
     */
    
    protected void forwardEndElement(String namespaceURI, String localName, String qName) throws SAXException {
        nested.endElement(namespaceURI, localName, qName);
        
        // Decremented only after the child parser returns; if the child throws, level is left
        // unchanged.
        level --;
    }
    
    /**
     * This method updates characters
     * 
     * @param chars char[];
     * @param start int;
     * @param length int;
     * @throws SAXException;
     */
    
    protected void forwardCharacters(char[] chars, int start, int length) throws SAXException {
        nested.characters(chars, start, length);
    }
}
