package biz.evtaro.control.xml.parser.impl;

import org.xml.sax.SAXException;

/**
 * Reads one transaction document of the 2.0 format: a transaction element in the 2.0 namespace
 * whose attributes are the header, holding one events element with the events.
 * 
 * @see TransactionParser
 */
public class TransactionParser_v2 extends TransactionParser {
    
    /**
     * This method constructs new TransactionParser_v2
     * 
     */
    public TransactionParser_v2() throws SAXException {
        super();
    }
    
    /**
     * This method gets the namespace of the root element
     * 
     * @return String;
     */
    @Override
    protected String getNamespace() {
        // Only a root element in this namespace is read by this parser.
        return NS_TRANSACTION_2_0;
    }
    
    /**
     * This method creates the parser of the child of the root: the events element, read by an
     * EventsParser
     * 
     * @return Parser;
     * @throws SAXException;
     */
    @Override
    protected Parser createNested() throws SAXException {
        // Each call gives a new EventsParser for the single events element under the root.
        return new EventsParser();
    }
    
    /**
     * This method adds the events the nested parser read to the transaction
     * 
     * @param nested Parser;
     */
    @Override
    protected void addNested(Parser nested) {
        // The cast holds because createNested only ever makes EventsParser instances.
        transaction.addEvents(((EventsParser) nested).getEvents());
    }
}
