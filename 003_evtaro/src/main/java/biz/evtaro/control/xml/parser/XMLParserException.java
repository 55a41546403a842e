/*
 * Unchecked exception for parse failures, built from either a message or a cause.
 */
package biz.evtaro.control.xml.parser;

public class XMLParserException extends RuntimeException{
    public XMLParserException(String message) {
        super(message);
    }

    public XMLParserException(Exception e) {
        super(e);
    }
}
