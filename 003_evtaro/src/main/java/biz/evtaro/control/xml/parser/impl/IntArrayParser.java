package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see ArrayTypeParser
 */

public class IntArrayParser extends ArrayTypeParser {

    private static final Logger LOG = Logger.getLogger(IntArrayParser.class);
    
    
    /**
     * This methos creates new ArrayTypeParser
     * 
     * @return ArrayTypeParser new instance of ArrayTypeParser class
     */
    @Override
    public TypeParser newInstance() {
        return new IntArrayParser();
    }
    
    /**
     * This method defines the type of item
     * 
     * @return int.class
     */
    @Override
    protected Class getItemClass() {
        return int.class;
    }
    
    /**
     * This method parses internal value
     * 
     * @return Integer value
     */
    @Override
    protected Object parseValueImpl() throws SAXException {
        // Called once for each item end tag, with text holding that item's content.
        Object value = null;
        if (text == null || text.length() == 0) {
            LOG.error("null or empty content cannot be parserd into an integer value");
            
            throw new SAXException("IllegalContent");
        }
        
        try {
            // Integer.valueOf rejects surrounding whitespace and values outside the int range.
            value = Integer.valueOf(text.toString());
        } catch (NumberFormatException ex) {
            LOG.error("the content cannot be parsed into an integer value", ex);
            
            throw new SAXException("IllegalContent");
        }
        
        return value;
    }
}
