/*
 * Converts the text collected by SimpleTypeParser for one element into a Long when the value is
 * requested.
 */
package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see SimpleTypeParser
 */

public class LongParser extends SimpleTypeParser {

    private Long value = null;
    
    private static final Logger log = Logger.getLogger(LongParser.class);
    
    
    /**
     * This method creates a new instance of LongParser
     * 
     * @return TypeParser - LongParser
     */
    @Override
    public TypeParser newInstance() {
        return new LongParser();
    }
    
    /**
     * This method parses Long
     * 
     * @return Long value
     */
    @Override
    protected Object parseValue() throws SAXException {
        // An empty element leaves the buffer empty; it is rejected with the same IllegalContent
        // error as malformed digits.
        if (text == null || text.length() == 0) {
            log.error("null or empty content cannot be parsed into a long value");
            
            throw new SAXException("IllegalContent");
        }
        
        try {
            // Long.valueOf does not trim, so " 7" fails; "9223372036854775808" is one past the
            // long maximum and also ends as IllegalContent.
            value = Long.valueOf(text.toString());
        } catch (NumberFormatException ex) {
            log.error("the content cannot be parsed into a long value", ex);
            
            throw new SAXException("IllegalContent");
        }
        
        return value;
    }
}
