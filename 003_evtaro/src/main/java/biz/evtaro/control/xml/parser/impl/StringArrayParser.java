package biz.evtaro.control.xml.parser.impl;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * @see ArrayTypeParser
 */

public class StringArrayParser extends ArrayTypeParser {

    private static final Logger LOG = Logger.getLogger(StringArrayParser.class);
    
    
    /**
     * This methos creates new ArrayTypeParser
     * 
     * @return ArrayTypeParser new instance of ArrayTypeParser class
     */
    @Override
    public TypeParser newInstance() {
        return new StringArrayParser();
    }
    
    /**
     * This method defines the type of item
     * 
     * @return String.class
     */
    @Override
    protected Class getItemClass() {
        return String.class;
    }
    
    /**
     * This method gets string
     * 
     * @return text.toString();
     */
    @Override
    protected Object parseValueImpl() throws SAXException {
        // An empty item produces an empty string; only a missing buffer fails.
        if (text == null) {
            LOG.error("null content cannot be deserialized into a string value");
            
            throw new SAXException("IllegalContent");
        }
        
        return text.toString();
    }
}
