/*
 * Collects the Event objects of an events document into a list. The constructor creates a SAX2
 * reader and registers this object as its content handler. The root element must be events in the
 * 2.0 transaction namespace. Each child at nesting level 0 gets a fresh EventParser, and events
 * are forwarded to it until the level returns to 0, when its Event is appended. The list therefore
 * keeps document order.
 */
package biz.evtaro.control.xml.parser.impl;

import biz.evtaro.control.event.Event;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * @see Parser
 */
public class EventsParser extends Parser {
    
    /**
     * Null until the root element is accepted; afterwards it holds one Event per completed child,
     * in the order their end tags arrived.
     */
    protected ArrayList<Event> events = null;
    
    private XMLReader xmlReader = null;
    private static final Logger LOG = Logger.getLogger(EventsParser.class);
    
    
    /**
     * This method constructs new EventsParser
     * 
     */
    public EventsParser() throws SAXException {
        // Failure to create the reader is logged and rethrown, so no parser is built without one.
        try {
            xmlReader = XMLReaderFactory.createXMLReader();
        } catch (SAXException ex) {
            LOG.error("cannot create a SAX2 XML reader", ex);
            
            throw ex;
        }
        
        xmlReader.setContentHandler(this);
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
        if (LOG.isDebugEnabled()) {
            String tag = "";
            if (namesapceURI != null && namesapceURI.length() > 0) {
                tag = namesapceURI + ":";
            }
            tag += localName;
            LOG.debug("startElement: " + tag);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // A null list means this is the document's first element, so it is checked as the root
        // instead of being forwarded.
        if (events == null) {
            if (!NS_TRANSACTION_2_0.equals(namesapceURI) || !"events".equals(localName)) {
                // For example, an events element in the 1.0 namespace fails here, with the message
                // naming its namespace and local name.
                throw new SAXException("UnexpectedElement " + namesapceURI + ":" + localName);
            }
            events = new ArrayList<Event>();
        } 
        else {
            // Level 0 means no event element is open, so this start tag begins a new event.
            if (getNestedLevel() == 0) {
                setNested(new EventParser());
                forwardStartDocument();
            }
            forwardStartElement(namesapceURI, localName, qName, attributes);
        }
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
        
        if (getNestedLevel() > 0) {
            forwardEndElement(namesapceURI, localName, qName);
        }
        // The root's end tag arrives with no nested parser, so only a child event's end tag
        // reaches the code below.
        if (getNestedLevel() == 0 && getNested() != null) {
            forwardEndDocument();
            
            EventParser nested = (EventParser) getNested();
            // Added after endDocument so the EventParser has finished processing its parameters.
            events.add(nested.getEvent());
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
        boolean whitespace = isWhitespace(chars, start, length);
        if (LOG.isDebugEnabled()) {
            String characters = getThumbnail(chars, start, length, whitespace);
            
            LOG.debug("characters: " + characters);
        }
        
        if (!inside) {
            throw new IllegalStateException();
        }
        
        // Whitespace between event elements is allowed; other text directly under the root raises
        // SAXException.
        if (getNestedLevel() == 0) {
            if (!whitespace) {
                LOG.error("the parser cannot accept character data at this moment");
                
                throw new SAXException("IllegalContent");
            }
        } else {
            forwardCharacters(chars, start, length);
        }
    }
    
    /**
     * This method gets the parsed events
     * 
     * @return ArrayList events
     */
    public ArrayList<Event> getEvents() {
        return events;
    }
    
}
