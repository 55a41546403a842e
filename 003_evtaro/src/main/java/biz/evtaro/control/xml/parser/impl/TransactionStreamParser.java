package biz.evtaro.control.xml.parser.impl;

import biz.evtaro.control.xml.parser.AbstractXMLParser;

/**
 * Stream parser for transactions of the 1.0 format, as TransactionStreamSerializerImpl writes them:
 * zero-terminated documents, the last of which may end with the stream instead.
 */
public class TransactionStreamParser extends AnotherTransactionStreamParser {

    @Override
    protected AbstractXMLParser newXMLParser() {
        // Each call gives a new parser of this same class, so every document in the stream is read
        // as 1.0.
        return new TransactionStreamParser();
    }
}
