package com.midevio.android.parse;

import com.midevio.android.beans.YouTubeVideoBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Define a RSS parser handler.
 * 
 */
public class YouTubeXMLParseHandler extends DefaultHandler {
	/** Define a boolean type check XML tag. */
	private boolean rss = false;
	/** Define a boolean type check XML tag. */
	private boolean description = false;
	/** Define a boolean type check XML tag. */
	private boolean channel = false;
	/** Define a boolean type check XML tag. */
	private boolean item = false;
	/** Define a boolean type check XML tag. */
	private boolean link = false;
	/** Define a boolean type check XML tag. */
	private boolean pubDate = false;
	/** Define a boolean type check XML tag. */
	private boolean title = false;
	/** Collected description text of the current item. */
	private String descriptionText;

	/** Define a YouTubeVideoBean Object type youTubeVideoBean. */
	private YouTubeVideoBean youTubeVideoBean;
	/** Define a ArrayList type Object type youTubeBeans. */
	ArrayList<YouTubeVideoBean> youTubeBeans = new ArrayList<YouTubeVideoBean>();
	
	/**
	 * Description chunks are joined. Date, title and link are overwritten by each chunk, so the
	 * last chunk wins for them.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		String chars = new String(ch, start, length);
		chars = chars.trim();
		// A description outside an item, such as the channel's own, is not collected.
		if (item&&description) {
			descriptionText+=chars;
		}
		if (item && pubDate) {
			youTubeVideoBean.setPostingDate(chars);
		}
		if (item && title) {
			youTubeVideoBean.setVideoTitle(chars);
		}
		// Link text can arrive split at the ampersand. Skipping these two chunks keeps the earlier
		// chunk as the video link.
		if (item && link && !"&".equals(chars) && !"feature=youtube_gdata".equals(chars)) {
			youTubeVideoBean.setVideoLink(chars);
    	} 
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals("rss")) {
			rss = false;
		} else if (localName.equals("channel")) {
			channel = false;
		} else if (localName.equals("item")) {
			// The thumbnail comes from the collected description HTML. An item with no
			// description has none, since each item starts with no text.
			youTubeVideoBean.setVideoThumbLink(getImageLink(descriptionText));
			youTubeBeans.add(youTubeVideoBean);
			item = false;
		} else if (localName.equals("description")) {
			description = false;
		} else if (localName.equals("link")) {
			link = false;
		} else if (localName.equals("pubDate")) {
			pubDate = false;
		} else if (localName.equals("title")) {
			title = false;
		}
	}
	
	/**
	 * Define a method to get the thumbnail link from an item description.
	 *  
	 * @param htmlText
	 *            the description HTML.
	 * @return the last quoted value of the first "img alt" tag, or an empty string.
	 */
	public String getImageLink(String htmlText) {
		// Example: the text `<img alt="x" src="thumb.jpg"` is one ">"-separated piece. Its
		// quote-separated tokens are `<img alt=`, `x`, ` src=` and `thumb.jpg`, so "thumb.jpg" is
		// returned. StringTokenizer skips empty tokens, so alt="" still works.
		String link="";
		StringTokenizer stringTokenizer=new StringTokenizer(htmlText, ">");
		while (stringTokenizer.hasMoreTokens()) {
			String htmlPiece=stringTokenizer.nextToken();
			if (htmlPiece.contains("img alt")) {
				StringTokenizer quoteTokenizer=new StringTokenizer(htmlPiece,"\"");
				while (quoteTokenizer.hasMoreTokens()) {
					link=quoteTokenizer.nextToken();
					
				}
				// Only the first piece containing "img alt" is used, and later images are ignored.
				break;
			}
		}
		return link;
	}
	
	/**
	 * Define a method to get YouTube videos.
	 * 
	 * @return youTubeBeans.
	 */
	public ArrayList<YouTubeVideoBean> getYouTubeBeans() {
		return youTubeBeans;
	}

	/**
	 * Define a method to set YouTube videos.
	 * 
	 * @param youTubeBeans
	 *            the youTubeBeans to set
	 */
	public void setYouTubeBeans(ArrayList<YouTubeVideoBean> youTubeBeans) {
		// This replaces the collected list. The next "rss" start clears whichever list is held at
		// that time.
		this.youTubeBeans = youTubeBeans;
	}
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);

		if (localName.equals("rss")) {
			// The list is cleared in place rather than replaced. A list returned by an earlier
			// parse is the same object, so it is emptied too.
			youTubeBeans.clear();
			rss = true;
		} else if (localName.equals("channel")) {
			channel = true;
		} else if (localName.equals("item")) {
			youTubeVideoBean = new YouTubeVideoBean();
			descriptionText = "";
			item = true;
		} else if (localName.equals("description")) {
			// Description text is reset per description so that one item's HTML does not join onto
			// the next.
			descriptionText= "";
			description = true;
		} else if (localName.equals("link")) {
			link = true;
		} else if (localName.equals("pubDate")) {
			pubDate = true;
		} else if (localName.equals("title")) {
			title = true;
		}
	}

	
	/**
	 * Define a method to start parsing xml file.
	 * 
	 * @param inputStream
	 *            Define a InputStream object type of InputStream.
	 * @return the parsed videos.
	 */
	public ArrayList<YouTubeVideoBean> startParsing(InputStream inputStream) {
		/** Define and initialize a ArrayList object innerYouTubeBeansList. */
		ArrayList<YouTubeVideoBean> innerYouTubeBeansList = new ArrayList<YouTubeVideoBean>();
		try {
			/** Define and initialize a SAXParserFactory object saxParserFactory. */
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setNamespaceAware(true);
			/** Define a SAXParser object sp. */
			SAXParser sp = saxParserFactory.newSAXParser();
			/** Define a XMLReader object xmlReader. */
			XMLReader xmlReader = sp.getXMLReader();
			/** Resolve every external entity to empty content. */
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			xmlReader.setContentHandler(this);
			// The reader uses the platform default charset. The parser then receives characters,
			// so an encoding declared in the XML does not change decoding.
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			xmlReader.parse(new InputSource(inputStreamReader));
			// This returns the handler's own list, not a copy, so a later parse on this handler
			// changes it.
			innerYouTubeBeansList = getYouTubeBeans();
			// The stream is closed here only after a successful parse.
			inputStream.close();
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		} catch (IOException e) {
		}
		// On a parser or I/O exception, the empty list created above is returned, not the items
		// parsed before the failure.
		return innerYouTubeBeansList;
	}
}
