/*
 * Validates an XML document against the XML Schema in shema.xml on the classpath and logs each
 * warning, error and fatal error with its line number; nothing is built from the document. run
 * with no argument checks the bundled import.xml, and run(String) checks any URI.
 */
package biz.evtaro.utmutils.control.importing;

import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlTester {
	static Logger log = Utils.getLogger();

	public static void main(String[] args) throws IOException, SAXException, ParserConfigurationException {
		new XmlTester().run();
	}

	public void run() throws IOException, SAXException, ParserConfigurationException {
		// toString keeps the resource as a URI string, which parse(String) treats as a URI.
		run(getClass().getResource("/biz/evtaro/projects/utmadmin/utils/importing/import.xml").toString());
	}
	
	public void run(String uri) throws IOException, SAXException, ParserConfigurationException {
		test(uri);
	}

	private void test(String documentUri) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory documentBuilderFactory = 
				DocumentBuilderFactory.newInstance();
		// setValidating, combined with the schemaLanguage attribute below, makes the parser
		// validate against XML Schema rather than a DTD; schema validation needs namespace
		// awareness.
		documentBuilderFactory.setNamespaceAware(true);
		documentBuilderFactory.setValidating(true);
		// external entities are not resolved
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		documentBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
		documentBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", getClass().getResource("/biz/evtaro/utmutils/control/importing/shema.xml").toString());
		DocumentBuilder documentBuilder = 
				documentBuilderFactory.newDocumentBuilder();
		documentBuilder.setErrorHandler(new SimpleErrorHandler());
		// The parsed document is discarded; only the messages passed to the error handler matter.
		documentBuilder.parse(documentUri);
	}

	/**
	 * error and warning return without throwing, so parsing continues past them and one run can
	 * report several problems.
	 */
	class SimpleErrorHandler implements ErrorHandler {
		@Override
		public void error(SAXParseException e) {
			log.log(2, "Line: "+e.getLineNumber());
			log.log(2, "Error: "+e.getMessage());
		}

		@Override
		public void fatalError(SAXParseException e) {
			log.log(2, "Line: "+e.getLineNumber());
			log.log(2, "FatalError: "+e.getMessage());
		}
	 
		@Override
		public void warning(SAXParseException e) {
			log.log(2, "Line: "+e.getLineNumber());
			log.log(2, "Warning: "+e.getMessage());
		}
	}
}
