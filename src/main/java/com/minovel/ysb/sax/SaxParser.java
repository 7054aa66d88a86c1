/*
 * Feeds an XML string through a fresh namespace-aware SAX parser into the caller's handler. The
 * handler gathers the result while parsing and is handed back afterwards.
 */
package com.minovel.ysb.sax;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.minovel.ysb.Utils.Utils;

/**
 * Runs a SaxHandler over an answer XML held in a String.
 */
public class SaxParser {

	/**
	 * Parses xml with handler and returns the same handler, whose getResultObject() then holds the
	 * answer. When the XML cannot be parsed the exception is logged, not thrown, and the handler
	 * holds what was read before the error (no result object if the root was never reached).
	 * <p>
	 * The parser is namespace-aware: SaxHandler matches element names on localName, which a
	 * parser that is not namespace-aware leaves empty.
	 */
	public static SaxHandler parserByString(String xml, SaxHandler handler) {
		try {
			// A new factory and parser on each call, so calls share no parser state.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			// A Reader hands the parser characters, so the encoding named in the XML declaration
			// plays no part.
			parser.parse(new InputSource(new StringReader(xml)), handler);
		} catch (ParserConfigurationException e) {
			Utils.Log("parserByString: " + e);
		} catch (SAXException e) {
			Utils.Log("parserByString: " + e);
		} catch (IOException e) {
			Utils.Log("parserByString: " + e);
		}
		// Callers always get back the handler they passed in, never a new one.
		return handler;
	}
}
