/*
 * Converts the text collected by SimpleTypeParser for one element into an Integer when the value
 * is requested.
 */
package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see SimpleTypeParser
 */

public class IntParser extends SimpleTypeParser {
    
    private Integer value = null;
    
    private static final Logger log = Logger.getLogger(IntParser.class);
    
    
    /**
     * This method creates a new instance of IntParser
     * 
     * @return TypeParser - IntParser
     */
    @Override
    public TypeParser newInstance() {
        return new IntParser();
    }
    
    /**
     * This method parses Integer
     * 
     * @return Integer value
     */
    @Override
    protected Object parseValue() throws SAXException {
        // An empty element leaves the buffer empty; it is rejected with the same IllegalContent
        // error as bad digits.
        if (text == null || text.length() == 0) {
            log.error("null or empty content cannot be parserd into an integer value");
            
            throw new SAXException("IllegalContent");
        }
        
        try {
            // Integer.valueOf does not trim, so " 42" fails while "-42" gives -42; "2147483648"
            // overflows int and also ends as IllegalContent.
            value = Integer.valueOf(text.toString());
        } catch (NumberFormatException ex) {
            log.error("the content cannot be parsed into an integer value", ex);
            
            throw new SAXException("IllegalContent");
        }
        
        return value;
    }
}
