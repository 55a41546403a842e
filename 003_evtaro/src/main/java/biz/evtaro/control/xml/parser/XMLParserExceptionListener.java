/*
 * Callback that receives the parse failures a parser reports instead of logging them.
 */
package biz.evtaro.control.xml.parser;

public interface XMLParserExceptionListener {
    
    void onException(XMLParserException e);
}
