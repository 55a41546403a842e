package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see ArrayTypeParser
 */
public class LongArrayParser extends ArrayTypeParser {

    private static final Logger LOG = Logger.getLogger(LongArrayParser.class);
    
    
    /**
     * This methos creates new ArrayTypeParser
     * 
     * @return ArrayTypeParser new instance of ArrayTypeParser class
     */
    @Override
    public TypeParser newInstance() {
        return new LongArrayParser();
    }
    
    /**
     * This method defines the type of item
     * 
     * @return long.class
     */
    
    @Override
    protected Class getItemClass() {
        return long.class;
    }
    
    /**
     * This method parses internal value
     * 
     * @return Long value
     */
    @Override
    protected Object parseValueImpl() throws SAXException {
        // Called once for each item end tag, with text holding that item's content.
        Object value = null;
        if (text == null || text.length() == 0) {
            LOG.error("null or empty content cannot be parsed into a long value");
            
            throw new SAXException("IllegalContent");
        }
        
        try {
            // Long.valueOf rejects surrounding whitespace and values outside the long range.
            value = Long.valueOf(text.toString());
        } catch (NumberFormatException ex) {
            LOG.error("the content cannot be parsed into a long value", ex);
            
            throw new SAXException("IllegalContent");
        }
        
        return value;
    }
}
