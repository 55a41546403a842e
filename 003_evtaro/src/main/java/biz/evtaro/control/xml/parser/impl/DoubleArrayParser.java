package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see ArrayTypeParser
 */
public class DoubleArrayParser extends ArrayTypeParser {

    private static final Logger LOG = Logger.getLogger(DoubleArrayParser.class);
    
    
    /**
     * This method creates instance of DoubleArrayParser
     * 
     * @return TypeParser new DoubleArrayParser()
     */
    @Override
    public TypeParser newInstance() {
        return new DoubleArrayParser();
    }
    
    /**
     * This method gets class of item
     * 
     * @return double.class
     */
    @Override
    protected Class getItemClass() {
        return double.class;
    }
    
    /**
     * This method parses value of double
     * 
     * @return Double value
     */
    @Override
    protected Object parseValueImpl() throws SAXException {
        // Called once for each item end tag, with text holding that item's content.
        Object value = null;
        if (text == null || text.length() == 0) {
            LOG.error("null or empty content cannot be parsed into a double value");
            
            throw new SAXException("IllegalContent");
        }
        try {
            // Double.valueOf accepts forms such as "1e3", "NaN" and "Infinity"; surrounding
            // whitespace is trimmed.
            value = Double.valueOf(text.toString());
        } catch (NumberFormatException ex) {
            LOG.error("the content cannot be parsed into a double value", ex);
            
            throw new SAXException("IllegalContent");
        }
        
        return value;
    }
}
