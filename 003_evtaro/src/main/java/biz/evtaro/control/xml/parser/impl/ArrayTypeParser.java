package biz.evtaro.control.xml.parser.impl;

import java.lang.reflect.Array;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @see TypeParser
 */
public abstract class ArrayTypeParser extends TypeParser {

    /**
     * Name and namespace of the top level array element, recorded on the first startElement; a
     * non-null localName marks that the array element has been opened.
     */
    protected String namespaceURI = null;
    protected String localName = null;
    /**
     * Text of the item being read; non-null only between an item start tag and its end tag.
     */
    protected StringBuffer text = null;
    /**
     * Declared item count from the size attribute, or -1 when the attribute is absent.
     */
    protected int size = -1;
    /**
     * Holds a primitive or String array built via reflection; it starts empty and grows as items
     * arrive.
     */
    protected Object array = null;
    /**
     * Number of items stored so far, which is also the slot the next item goes into.
     */
    protected int currentIndex = 0;
    private static final Logger log = Logger.getLogger(ArrayTypeParser.class);

    
    /**
     * This methos creates new ArrayTypeParser
     * 
     * @return ArrayTypeParser new instance of ArrayTypeParser class
     */
    @Override
    public abstract TypeParser newInstance();
    
    /**
     * This method returns the parsed array
     * 
     * @return Object array
     */
    @Override
    protected Object parseValue() throws SAXException {
        // Returns null when no size attribute was given, because only a declared size creates the
        // array.
        return array;
    }

    /**
     * This method defines the type of item
     * 
     * @return Class Class
     */
    protected abstract Class getItemClass();
    
    /**
     * This method parses the value of a single item
     * 
     * @return Object parsed item
     */
    protected abstract Object parseValueImpl() throws SAXException;
    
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
        if (!inside) {
            throw new IllegalStateException();
        }
        
        if (log.isDebugEnabled()) {
            String tag = "";
            if (namesapceURI != null && namesapceURI.length() > 0) {
                tag = namesapceURI + ":";
            }
            tag += localName;
            log.debug("startElement: " + tag);
        }
        
        // The first element seen is the array element itself; every later element must be an item.
        if (this.localName == null) {
            this.namespaceURI = namesapceURI;
            this.localName = localName;
            
            String sizeString = attributes.getValue(TRANSACTION_1_0_SIZE);
            
            if (sizeString != null) {
                try {
                    size = Integer.parseInt(sizeString);
                    
                    if (size < 0) {
                        log.error("size attribute is negative");
                        throw new SAXException("Error parsing size attribute");
                    }
                    
                    // Starts at length zero even when a size is declared, so a large declared size
                    // allocates nothing until items actually arrive.
                    array = Array.newInstance(getItemClass(), 0);
                } catch (NumberFormatException ex) {
                    log.error("size attribute is not an integer");
                    throw new SAXException("Error parsing size attribute");
                }
            }
        } else if (text == null && TRANSACTION_1_0_ITEM.equals(localName)) {
                text = new StringBuffer();
        } else {
            throw new SAXException("UnexpectedElement");
        }
    }

    /** 
     * This method ends an element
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
            
            throw new IllegalStateException();
        }
        
        // Every end tag that closes an item passes through here, because text is cleared only
        // after the item is stored.
        if (text != null) { // text == null for top level array element,
                            // text != null for array items
            Object item = parseValueImpl();
            
            // With no size attribute, size stays -1 and array is null, so the first item always
            // fails this check.
            if (currentIndex >= size) {
                String errorMsg = "unexpected element, expected " + size + " elements";
                
                log.error(errorMsg);
                
                throw new SAXException(errorMsg);
            }
            // Grow before Array.set, since the array is only as long as the items already stored.
            ensureCapacity(currentIndex + 1);
            Array.set(array, currentIndex, item);
            
            currentIndex ++;
            
            // Clearing text marks the item closed, so the next end tag is read as the end of the
            // array element.
            text = null;
        } else { // end of the top level array element
            if (log.isDebugEnabled()) {
                log.debug("array.size() = " + (array == null ? "null" : String.valueOf(Array.getLength(array))) + ", this.size = " + size);
            }
            
            // checking size
            if (size != -1 && currentIndex != size) {
                String errorMsg = "expected " + size + " elements, found " + currentIndex;
                
                log.error(errorMsg);
                
                throw new SAXException(errorMsg);
            }
        }
    }
    
    /**
     * Grows the array as items arrive, never beyond the declared size
     * 
     * @param minCapacity int;
     */
    private void ensureCapacity(int minCapacity) {
        int length = Array.getLength(array);
        if (minCapacity > length) {
            // Doubles the length but caps it at size; for example, with size 5 the lengths go 0,
            // 1, 2, 4, 5. The long arithmetic keeps length * 2 from overflowing int.
            int newLength = (int) Math.min((long) size, Math.max((long) minCapacity, (long) length * 2));
            Object grown = Array.newInstance(getItemClass(), newLength);
            // Copies the old items before swapping, so items already stored keep their slots.
            System.arraycopy(array, 0, grown, 0, length);
            array = grown;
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
        boolean whitespace = isWhitespace(chars, start, length);
        if (log.isDebugEnabled()) {
            String characters = getThumbnail(chars, start, length, whitespace);
            
            log.debug("characters: " + characters);
        }
        
        if (!inside) {
            log.error("the parser is in an illegal state to accept characters");
            
            throw new IllegalStateException();
        }
        
        if (text != null) {
            text.append(chars, start, length);
        } else {
            // Whitespace between items is ignored, but any other text outside an item is rejected.
            if (!whitespace) {
                throw new SAXException("UnexpectedData");
            }
        }
    }
}
