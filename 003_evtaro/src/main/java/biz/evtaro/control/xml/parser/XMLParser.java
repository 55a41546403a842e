/*
 * Contract for parsers that read transactions from an input stream.
 */
package biz.evtaro.control.xml.parser;

import java.io.IOException;
import java.io.InputStream;

public interface XMLParser {
    void parse(InputStream txInputStream) throws IOException;
}
