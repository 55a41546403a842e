/*
 * Base for XML parsers that hold a transaction listener and an exception listener. clone() copies
 * no fields. It asks the subclass for a new instance through newXMLParser and gives it the same
 * two listener objects, so the copy starts with fresh parsing state but reports to the same
 * receivers.
 */
package biz.evtaro.control.xml.parser;

import biz.evtaro.control.handler.TransactionListener;

public abstract class AbstractXMLParser implements XMLParser {

    protected TransactionListener transactionListener = null;
    protected XMLParserExceptionListener exceptionListener = null;

    @Override
    public Object clone() {
        AbstractXMLParser clone = newXMLParser();
        if (transactionListener != null) {
            clone.setTransactionListener(transactionListener);
        }
        if (exceptionListener != null) {
            clone.setExceptionListener(exceptionListener);
        }
        return clone;
    }

    protected abstract AbstractXMLParser newXMLParser();

    public void setTransactionListener(TransactionListener listener) {
        transactionListener = listener;
    }

    public void setExceptionListener(XMLParserExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }
}
