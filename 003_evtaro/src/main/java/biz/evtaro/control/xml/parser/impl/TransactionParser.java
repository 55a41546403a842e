package biz.evtaro.control.xml.parser.impl;

import biz.evtaro.control.event.Transaction;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Reads one transaction document of the 1.0 format: a transaction element in the 1.0 namespace
 * whose attributes are the header and whose child elements are the events.
 * 
 * @see Parser
 */
public class TransactionParser extends Parser {
    
    /**
     * Stays null until the root element is accepted; non-null means the root element is open.
     */
    protected Transaction transaction = null;
    
    /**
     * One reader, reused on every getTransaction. This parser is its content handler, so it reads
     * one document at a time.
     */
    private XMLReader xmlReader = null;
    private static final Logger LOG = Logger.getLogger(TransactionParser.class);
    
    
    /**
     * This method constructs new TransactionParser
     * 
     */
    public TransactionParser() throws SAXException {
        try {
            xmlReader = XMLReaderFactory.createXMLReader();
        } catch (SAXException ex) {
            LOG.error("cannot create a SAX2 XML reader", ex);
            
            throw ex;
        }
        
        xmlReader.setContentHandler(this);
    }
    
    /**
     * This method parses one transaction document
     * 
     * @param txInputStream InputStream;
     * @return Transaction the parsed transaction;
     * @throws SAXException if the document is not a transaction;
     * @throws IOException;
     */
    public Transaction getTransaction(InputStream txInputStream) throws SAXException, IOException {
        // Reset, so a transaction from an earlier document is never returned or added to.
        transaction = null;
        
        xmlReader.parse(new InputSource(txInputStream));
        
        return transaction;
    }
    
    /** 
     * This method starts a new element
     * 
     * @param namesapceURI String;
     * @param localName String;
     * @param qName String;
     * @param Attributes attributes;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void startElement(String namesapceURI, String localName, String qName, Attributes attributes) throws SAXException {
        // The tag string is built only when debug logging is on.
        if (LOG.isDebugEnabled()) {
            String tag = "";
            if (namesapceURI != null && namesapceURI.length() > 0) {
                tag = namesapceURI + ":";
            }
            tag += localName;
            LOG.debug("startElement: " + tag);
        }
        
        // inside comes from Parser. An event while it is false is a misuse of the parser, not bad
        // XML, hence IllegalStateException rather than SAXException.
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // The first element must be the transaction element in getNamespace(). Any other root
        // fails the whole document.
        if (transaction == null) {
            if (!getNamespace().equals(namesapceURI) || !TRANSACTION_1_0_TRANSACTION.equals(localName)) {
                throw new SAXException("UnexpectedElement " + namesapceURI + ":" + localName);
            }
            transaction = new Transaction();
            // The attributes of the root element are the header of the transaction.
            for (int i = 0; i < attributes.getLength(); i++) {
                // Header names are the qualified attribute names, so a prefixed attribute keeps
                // its prefix.
                transaction.setHeader(attributes.getQName(i), attributes.getValue(i));
            }
        } 
        else {
            // Level 0 at a start means a new child of the root begins. A fresh nested parser gets
            // its own start of document first, so each event subtree looks like a whole document
            // to it.
            if (getNestedLevel() == 0) {
                setNested(createNested());
                forwardStartDocument();
            }
            forwardStartElement(namesapceURI, localName, qName, attributes);
        }
    }

    /**
     * This method gets the namespace of the root element
     * 
     * @return String;
     */
    protected String getNamespace() {
        // Protected so a subclass can read another namespace together with its own createNested
        // and addNested.
        return NS_TRANSACTION_1_0;
    }
    
    /**
     * This method creates the parser of a child of the root: each child is an event, read by its
     * own EventParser
     * 
     * @return Parser;
     * @throws SAXException;
     */
    protected Parser createNested() throws SAXException {
        return new EventParser();
    }
    
    /**
     * This method adds what the nested parser read to the transaction
     * 
     * @param nested Parser;
     */
    protected void addNested(Parser nested) {
        // The cast assumes the nested parser came from createNested. A subclass that overrides one
        // of the two must override the other.
        transaction.addEvent(((EventParser) nested).getEvent());
    }

    /** 
     * This method endes an element
     * 
     * @param namesapceURI String;
     * @param localName String;
     * @param qName String;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void endElement(String namesapceURI, String localName, String qName) throws SAXException {
        if (LOG.isDebugEnabled()) {
            String tag = "";
            if (namesapceURI != null && namesapceURI.length() > 0) {
                tag = namesapceURI + ":";
            }
            tag += localName;
            LOG.debug("endElement: " + tag);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // Below the root, each end tag is forwarded to the event's parser.
        if (getNestedLevel() > 0) {
            forwardEndElement(namesapceURI, localName, qName);
        }
        // Back at level 0 with a nested parser means an event just closed. It gets its end of
        // document before its event is taken, and is cleared so the next child gets a new parser.
        // The root's own end tag finds no nested parser and does nothing.
        if (getNestedLevel() == 0 && getNested() != null) {
            forwardEndDocument();
            
            addNested(getNested());
            setNested(null);
        }
    }

    /** 
     * This method handles characters
     * 
     * @param chars char[];
     * @param start int;
     * @param length int;
     * @throws org.xml.sax.SAXException;
     */
    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        // Computed once and used both for the log thumbnail and for the check.
        boolean whitespace = isWhitespace(chars, start, length);
        if (LOG.isDebugEnabled()) {
            String characters = getThumbnail(chars, start, length, whitespace);
            
            LOG.debug("characters: " + characters);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // Directly inside the root, between events, only whitespace is allowed; any other text
        // fails the document.
        if (getNestedLevel() == 0) {
            if (!whitespace) {
                LOG.error("the parser cannot accept character data at this moment");
                
                throw new SAXException("IllegalContent");
            }
        } else {
            forwardCharacters(chars, start, length);
        }
    }
}
