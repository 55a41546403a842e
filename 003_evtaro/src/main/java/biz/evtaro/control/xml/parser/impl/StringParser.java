package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see SimpleTypeParser
 */

public class StringParser extends SimpleTypeParser {
    
    private static final Logger log = Logger.getLogger(StringParser.class);
    
    /**
     * This method creates a new instance of StringParser
     * 
     * @return TypeParser StringParser()
     */
    @Override
    public TypeParser newInstance() {
        return new StringParser();
    }
    
    /**
     * This method gets String
     * 
     * @return text.toString()
     */
    @Override
    protected Object parseValue() throws SAXException {
        // Empty content produces an empty string, unlike the numeric parsers, which reject it.
        if (text == null) {
            log.error("null content cannot be deserialized into a string value");
            
            throw new SAXException("IllegalContent");
        }
        
        return text.toString();
    }
}
