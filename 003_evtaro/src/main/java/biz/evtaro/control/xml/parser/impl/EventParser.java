/*
 * Builds one Event from an event element and its parameter children. The first start tag creates
 * the Event. Each child at nesting level 0 gets a fresh DataParser, and events are forwarded to it
 * until the level returns to 0. At that point the child's document is closed and its name and
 * value become a parameter of the Event; a name the Event already holds is rejected. getEvent
 * returns the Event, which holds all parameters only after the event element's end tag.
 */
package biz.evtaro.control.xml.parser.impl;

import biz.evtaro.control.event.Event;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @see Parser
 */
public class EventParser extends Parser {
    
    /**
     * Null until the event element's start tag; once it is set, every later start tag is treated
     * as a parameter element or something inside one.
     */
    protected Event event = null;
    
    private static final Logger LOG = Logger.getLogger(EventParser.class);
    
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
        
        if (event == null) {
            String version = attributes.getValue(TRANSACTION_1_0_VERSION);
            if (LOG.isDebugEnabled()) {
                LOG.debug("version = " + version);
            }
            
            // Without a version attribute the event gets the standard version string held in
            // TRANSACTION_1_0_STD.
            if (version == null) {
                version = TRANSACTION_1_0_STD;
            }
            
            String eventAddress = "";
            String family = attributes.getValue(TRANSACTION_1_0_FAMILY);
            if (LOG.isDebugEnabled()) {
                LOG.debug("family = " + family);
            }
            
            if (family != null) {
                eventAddress = family + ":";
            }
            // For example, a start tag login with family="user" gives the address "user:login";
            // without family it is just "login".
            eventAddress += localName;
            
            event = new Event(eventAddress, version);
        } else {
            // Level 0 means no parameter is open, so this start tag begins a new parameter and
            // needs its own DataParser.
            if (getNestedLevel() == 0) {
                setNested(new DataParser());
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
        // The null check tells a parameter's end tag, after which the DataParser is still set,
        // from the event element's own end tag, which arrives with no nested parser.
        if (getNestedLevel() == 0 && getNested() != null) {
            forwardEndDocument();
            
            DataParser nested = (DataParser) getNested();
            
            String paramName = nested.getDataName();
            Object paramValue = nested.getDataObject();
            
            // A second parameter with the same name raises SAXException; the check relies on
            // getParameter returning non-null for a name already set.
            if (event.getParameter(paramName) == null) {
            event.setParameter(paramName, paramValue);
            
            setNested(null);
            } else {
                String errorStr = "parameter '" + paramName + "' found more than one time";
                
                LOG.error(errorStr);
                
                throw new SAXException(errorStr);
            }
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
        
        // Whitespace between parameter elements is allowed at level 0; any other text there is an
        // error.
        if (getNestedLevel() == 0) {
            if (!whitespace) { 
                LOG.error("the deserializer cannot accept character data at this moment");
                
                throw new SAXException("IllegalContent");
            }
        } else {
            forwardCharacters(chars, start, length);
        }
    }
    
    /**
     * This method gets Event
     * 
     * @return Event event
     */
    public Event getEvent() {
        return event;
    }
}
