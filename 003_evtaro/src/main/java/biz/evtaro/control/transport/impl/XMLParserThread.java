/*
 * Background thread that parses one connection's input stream over and over until shut down; I/O
 * errors are logged and parsing starts again.
 */
package biz.evtaro.control.transport.impl;

import biz.evtaro.control.xml.parser.XMLParser;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

final class XMLParserThread extends Thread {
	private static final Logger LOGGER = Logger.getLogger(XMLParserThread.class);
	
	XMLParser xmlParser;
	InputStream inputStream;
	boolean finish = false;

	public XMLParserThread(XMLParser xmlParser, InputStream inputStream) {
		this.xmlParser = xmlParser;
		this.inputStream = inputStream;
	}

	/**
	 * Sets the stop flag and interrupts, which also wakes a read waiting on a locked decorator.
	 */
	public void shutdown() {
		finish = true;
		interrupt();
	}

	@Override
	public void run() {
		while (!finish) {
			try {
				xmlParser.parse(inputStream);
			} catch (IOException e) {
				LOGGER.error("IO error in input stream parsing", e);
			}
		}
	}
	
}
