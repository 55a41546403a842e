/*
 * Converts the text collected by SimpleTypeParser for one element into a Double when the value is
 * requested.
 */
package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see SimpleTypeParser
 */

public class DoubleParser extends SimpleTypeParser {

    private Double value = null;
    
    private static final Logger log = Logger.getLogger(DoubleParser.class);
    
    
    /**
     * This method creates new DoubleParser
     * 
     * @return TypeParser DoubleParser()
     */
    @Override
    public TypeParser newInstance() {
        return new DoubleParser();
    }
    
    /**
     * This method parses value of double
     * 
     * @return Double value
     */
    @Override
    protected Object parseValue() throws SAXException {
        // Empty text is rejected here with the same IllegalContent error as text that is not a
        // number.
        if (text == null || text.length() == 0) {
            log.error("null or empty content cannot be parsed into a double value");
            
            throw new SAXException("IllegalContent");
        }
        
        try {
            // Double.valueOf ignores surrounding whitespace and accepts forms such as "1e3"
            // (1000.0) or "NaN"; an out-of-range "1e400" yields Infinity rather than an error.
            value = Double.valueOf(text.toString());
        } catch (NumberFormatException ex) {
            log.error("the content cannot be parsed into a double value", ex);
            
            throw new SAXException("IllegalContent");
        }
        
        return value;
    }
}
