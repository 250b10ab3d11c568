package com.midevio.android.parse;

import android.content.Context;

import com.midevio.android.R;
import com.midevio.android.utils.ConfigData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ConfigFileParser {

	private SAXParser saxParser;
	private XMLReader xmlReader;

	private XmlParseHandler mXmlHandler;

	// constructor
	public ConfigFileParser() {
		// If no parser can be built, xmlReader stays null and every later call to
		// startAppConfigParsing does nothing.
		try {
			saxParser = getSAXParser();
			if (saxParser != null) {
				xmlReader = saxParser.getXMLReader();
			}
		} catch (SAXException e) {
		}
	}

	public static int mTotalNumberHomeScreenButton = 0;

	private void getAppConfigData() {
		/**
		 * These data content comes from "app_configuration.xml" file
		 */
		ConfigData.homePageButtonsList = mXmlHandler.getHomeScreenDataList();
		ConfigData.mGlobalCountryData = mXmlHandler.getSocialDataList();
		ConfigData.menuItemList = mXmlHandler.getmenuItemDataList();
	}

	/**
	 * This function will return instance of InputStreamReader class
	 * 
	 * @param inputStream
	 * @return instance of InputStreamReader class
	 */
	private InputStreamReader getInputStreamReader(InputStream inputStream) {
		// return instance of InputStreamReader if input stream in not null
		return (inputStream != null) ? new InputStreamReader(inputStream) : null;
	}

	/**
	 * This function will return instance of SAXParser class
	 * 
	 * @return instance of SAXParser class
	 */
	private SAXParser getSAXParser() {
		SAXParserFactory saxParserFactory;
		// Null is the failure signal here, so callers check for it instead of catching
		// configuration errors.
		SAXParser saxParser = null;
		try {
			saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setNamespaceAware(true);
			saxParser = saxParserFactory.newSAXParser();
		} catch (ParserConfigurationException e) {
			saxParser = null;
		} catch (SAXException e) {
			saxParser = null;
		}
		return saxParser;

	}

	/**
	 * This function will parse the xml configuration file using SAX and
	 * store the data in ConfigData
	 * 
	 * @param context
	 */
	public void startAppConfigParsing(Context context) {
		/**
		 * These data content comes from "app_configuration.xml" file
		 */
		try {
			// With no reader, ConfigData keeps whatever values it already held.
			if (xmlReader != null) {
				// Each call gets a new handler, so the lists copied below come only from this
				// parse.
				mXmlHandler = new XmlParseHandler();
				xmlReader.setContentHandler(mXmlHandler);
				InputStreamReader inputStreamReader;
				inputStreamReader = getInputStreamReader(context.getResources()
						.openRawResource(R.raw.app_configuration));
				xmlReader.parse(new InputSource(inputStreamReader));
				// Reached only if parse finished without an exception; a malformed file or read
				// error leaves ConfigData unchanged.
				getAppConfigData();
			}
		} catch (SAXException e) {
		} catch (IOException e) {
		}
	}

}
