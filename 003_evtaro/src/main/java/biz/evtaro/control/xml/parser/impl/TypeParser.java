package biz.evtaro.control.xml.parser.impl;

import org.xml.sax.SAXException;

/**
 * Base of the parsers that read the value of one data element; DataParser takes one from
 * TypeParserFactory by the element's type attribute.
 * 
 * @see Parser
 */
public abstract class TypeParser extends Parser {

    /**
     * This method creates a new instance of the parser
     * 
     * @return TypeParser new instance of the concrete parser
     */
    public abstract TypeParser newInstance();
    
    /**
     * This method parses the collected content into the value
     * 
     * @throws SAXException if the content does not fit the type;
     * @return Object;
     */
    protected abstract Object parseValue() throws SAXException;
    
    /**
     * This method gets the value of the element, once the element has ended
     * 
     * @throws SAXException if the content does not fit the type;
     * @return Object value;
     */
    public Object getValue() throws SAXException {
        // Parses the collected content again on every call. Nothing is kept, so a second call
        // repeats the work and any SAXException. Call it only after the element has ended.
        return parseValue();
    }
}
