package com.midevio.android.parse;

import android.graphics.Color;

import com.midevio.android.beans.HomeScreenButtonBean;
import com.midevio.android.beans.MenuItemBean;
import com.midevio.android.beans.SocialNetworkDetailBean;
import com.midevio.android.utils.ConfigData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Define a XML parser handler.
 * 
 */
public class XmlParseHandler extends DefaultHandler {
	/** Define a boolean type mConfigurationFlag for configuration data. */
	private boolean mConfigurationFlag = false;
	/** Define a boolean type file_version. */
	private boolean file_version = false;
	/** Define a boolean type ActionHomeIncludesExtraButton for leading button on home page. */
	private boolean ActionHomeIncludesExtraButton = false;
	/** Define a boolean type ChangeButtonTextColor for button color. */
	private boolean ChangeButtonTextColor = false;
	/** Define a boolean type HomeButtonTextColor for button color. */
	private boolean HomeButtonTextColor = false;
	/** Define a boolean type SearchFieldTextColor for search button color text. */
	private boolean SearchFieldTextColor = false;
	/** Define a boolean type TitleTextForgroundColor for search button title text foreground color. */
	private boolean TitleTextForgroundColor = false;
	/** Define a boolean type TitleTextBackgroundColor for search button title text background color. */
	private boolean TitleTextBackgroundColor = false;
	/**Define a boolean type AddecoTitleBackgroundColor for Midevio title text background color. */
	private boolean AddecoTitleBackgroundColor = false;
	/** Define a boolean type DateFormat for date format. */	
	private boolean DateFormat = false;
	/** Define a boolean type ClientKey for Client key. */
	private boolean ClientKey = false;
	/** Define a boolean type DefaultLocation for default location. */
	private boolean DefaultLocation = false;
	/** Define a boolean type EnableAnalytics for analytics. */
	private boolean EnableAnalytics = false;
	/** Define a boolean type EnableShareOnLinkedIn for linked in. */
	private boolean EnableShareOnLinkedIn = false;
	/** Define a boolean type EnableShareOnViadeo for Viadeo. */
	private boolean EnableShareOnViadeo = false;
	/** Define a boolean type GlobalServiceDirectoryUrl for global data URL. */
	private boolean GlobalServiceDirectoryUrl = false;
	/** Define a boolean type GoogleAnalyticsAccountID for google analytics id. */
	private boolean GoogleAnalyticsAccountID = false;
	/** Define a boolean type GoogleApiKey for google map Api Key. */
	private boolean GoogleApiKey = false;
	/** Define a boolean type GpsLocationTimeout for location time out. */
	private boolean GpsLocationTimeout = false;
	/** Define a boolean type IsProfileActive */
	private boolean IsProfileActive = false;
	/** Define a boolean type NumResultsPerPage */
	private boolean NumResultsPerPage = false;
	/** Define a boolean type RedoSearchFunctionAvailable */
	private boolean RedoSearchFunctionAvailable = false;
	/** Define a boolean type YahooPipeUrl */
	private boolean YahooPipeUrl = false;
	/** Define a boolean type YouTubeFeedUrl */
	private boolean YouTubeFeedUrl = false;
	/** Define a boolean type homeScreenButtonCount */
	private boolean homeScreenButtonCount = false;
	/** Define a boolean type homeScreenFlag */
	private boolean homeScreenFlag = false;
	/** Define a boolean type homeScreenButtonFlag */
	private boolean homeScreenButtonFlag = false;
	/** Define a boolean type buttonNameFlag */
	private boolean buttonNameFlag = false;
	/** Define a boolean type buttonDisplayOrderFlag */
	private boolean buttonDisplayOrderFlag = false;
	
	/** Define a SocialNetworkDetailBean Object type dataSet. */
	private SocialNetworkDetailBean dataSet;

	/** Define a boolean type inRootSocialNetworks */
	public boolean inRootSocialNetworks;
	/** Define a boolean type inSocialNetwork */
	public boolean inSocialNetwork;
	
	/** Define a boolean type inMidevio */
	public boolean inMidevio;
	/** Define a boolean type inName */
	public boolean inName;
	/** Define a boolean type inEnable */
	public boolean inEnable;
	/** Define a boolean type inDescription */
	public boolean inDescription;
	/** Define a boolean type inUrl */
	public boolean inUrl;
	/** Define a boolean type inLogo */
	public boolean inLogo;
	
	/** Define a ArrayList type Object type midevioCountyDependentList. */
	private ArrayList<SocialNetworkDetailBean> midevioCountyDependentList;
	/** Define a List type Object type midevioGlobalSocialNetworkList. */
	private List<ArrayList<SocialNetworkDetailBean>> midevioGlobalSocialNetworkList;

	/** Define a String type countryName. */
	private String countryName;
	
	/** Define a boolean type menuFlag */
	private boolean menuFlag = false;
	/** Define a boolean type menuOptionFlag */
	private boolean menuOptionFlag = false;
	/** Define a boolean type menuOptionNameFlag */
	private boolean menuOptionNameFlag = false;
	/** Define a boolean type menuDisplayOrderFlag */
	private boolean menuDisplayOrderFlag = false;
	
	/** Define a MenuItemBean Object type menuItemBean. */
	private MenuItemBean menuItemBean;
	/** Define a ArrayList type Object type menuBeanListSet. */
	private ArrayList<MenuItemBean> menuBeanListSet;
	
	/** Define a HomeScreenButtonBean Object type mHomeScreenButtonBean. */
	private HomeScreenButtonBean mHomeScreenButtonBean;
	/** Define a ArrayList type Object type homeScreenButtonList. */
	private ArrayList<HomeScreenButtonBean> homeScreenButtonList;
	
	/**
	 * SAX may deliver one element's text in several chunks, and each chunk is trimmed on its own.
	 * Most fields are assigned, so the last chunk wins. The two feed URLs are appended, which is
	 * why startDocument resets them. Whitespace between tags reaches here as an empty string but
	 * hits no branch, because the matching field flag is not set at that point.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		String chars = new String(ch, start, length).trim();
		/** This section for configuration file elements. */
		/******************************************************************************************/
		/** Check "configuration" tag boolean mark. */
		if (mConfigurationFlag && !file_version) {
			/** Set Boolean to display or hide leading button */
			if (ActionHomeIncludesExtraButton) {
				try {
					// Boolean.valueOf yields true only for "true" in any letter case. Any other
					// text, including an empty chunk, gives false rather than an exception.
					ConfigData.CONFIG_BOOL_HOME_EXTRA_BUTTON = Boolean
							.valueOf(chars.trim().toLowerCase());
				} catch (Exception e) { }
			} /** If the button color is setting. */
			else if (ChangeButtonTextColor) {
				try {
					// Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a color name. For example,
					// "#FF0000" becomes 0xFFFF0000. Text it cannot parse throws, and black is used
					// instead.
					ConfigData.CONFIG_BUTTON_COLOR = Color.parseColor(chars);
				} catch (Exception e) {
					ConfigData.CONFIG_BUTTON_COLOR = Color.BLACK;
				}
			} /** If the home text color is setting. */
			else if (HomeButtonTextColor) {
				try {
					ConfigData.CONFIG_HOME_BUTTON_COLOR = Color.parseColor(chars);
				} catch (Exception e) {
					ConfigData.CONFIG_HOME_BUTTON_COLOR = Color.WHITE;
				}
			} /** If the search text color is setting. */
			else if (SearchFieldTextColor) {
				try {
					ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR = Color
							.parseColor(chars);
				} catch (Exception e) {
					ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR = Color.BLACK;
				}
			} /** If the title text foreground color is setting. */
			else if (TitleTextForgroundColor) {
				try {
					ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR = Color.parseColor(chars);
				} catch (Exception e) {
					ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR = Color.WHITE;
				}
			} /** If the title text background color is setting. */
			else if (TitleTextBackgroundColor) {
				try {
					ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR = Color
							.parseColor(chars);
				} catch (Exception e) {
					ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR = Color.GRAY;
				}
			} /** If the Midevio title background color is setting. */
			else if (AddecoTitleBackgroundColor) {
				try {
					ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR = Color
							.parseColor(chars);
				} catch (Exception e) {
					ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR = Color.WHITE;
				}
			} /** If the date format is setting. */
			else if (DateFormat) {
				ConfigData.CONFIG_DATE_FORMAT = chars;
			} /** If the default location is setting. */
			else if (DefaultLocation) {
				ConfigData.CONFIG_COUNTRY_NAME = chars;
			} /** If the analytics is enable. */
			else if (EnableAnalytics) {
				try {
					// As above, any text other than "true" sets analytics off. The true fallback
					// applies only if an exception is thrown.
					ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS = Boolean
							.valueOf(chars.trim().toLowerCase());
				} catch (Exception e) {
					ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS = true;
				}
			} /** If share on linked in is enable. */
			else if (EnableShareOnLinkedIn) {
				try {
					ConfigData.CONFIG_BOOL_SHARE_ON_LINKEDIN = Boolean
							.valueOf(chars.trim().toLowerCase());
				} catch (final Exception exception) {
				}
			} /** If share on Viadeo is enable. */
			else if (EnableShareOnViadeo) {
				try {
					ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO = Boolean
							.valueOf(chars.trim().toLowerCase());
				} catch (Exception e) {
				}
			} /** If location time out is received. */
			else if (GpsLocationTimeout) {
				try {
					// The file gives seconds and the stored value is milliseconds, so "30" becomes
					// 30000. Non-numeric text falls back to 30000, which is 30 s.
					ConfigData.CONFIG_GPS_LOC_TIME_OUT = 1000 * Integer
							.parseInt(chars.trim());
				} catch (Exception e) {
					ConfigData.CONFIG_GPS_LOC_TIME_OUT = 30000;
				}
			} /** If the user profile is received. */
			else if (IsProfileActive) {
				try {
					ConfigData.CONFIG_BOOL_USER_PROFILE = Boolean
							.valueOf(chars.trim().toLowerCase());
				} catch (Exception e) {
					ConfigData.CONFIG_BOOL_USER_PROFILE = true;
				}
			} /** If the number of search result per page is received. */
			else if (NumResultsPerPage) {
				// There is no fallback here. Non-numeric text throws NumberFormatException out of
				// characters, and that ends the parse.
				ConfigData.PAGE_SIZE_VAL = Integer.parseInt(chars);
			} /** If the re-do search function availability is received. */
			else if (RedoSearchFunctionAvailable) {
				try {
					ConfigData.CONFIG_BOOL_REDO_SEARCH = Boolean
							.valueOf(chars.trim().toLowerCase());
				} catch (Exception e) {
					ConfigData.CONFIG_BOOL_REDO_SEARCH = false;
				}
			} /** If the client key is received. */
			else if (ClientKey) {
				ConfigData.CONFIG_CLIENT_KEY = chars;
			} /** If the global service directory URL is received. */
			else if (GlobalServiceDirectoryUrl) {
				ConfigData.CONFIG_GLOBAL_SERVICE_DIRECTORY_URL = chars;
			} /** If the google analysis account ID is received. */
			else if (GoogleAnalyticsAccountID) {
				ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID = chars;
			} /** If the google API key is received. */
			else if (GoogleApiKey) {
				ConfigData.GOOGLE_API_KEY = chars;
			} /** If the yahoo pipe URL is received. */
			else if (YahooPipeUrl) {
				// Appended rather than assigned so that split chunks join into one URL. This
				// relies on startDocument having reset the field to "".
				ConfigData.CAREER_NEWS_FEED_URL += chars;
			} /** If the You tube feed URL is received. */
			else if (YouTubeFeedUrl) {
				ConfigData.YOUTUBE_FEED_URL += chars;
			} /** If the home screen button count is received. */
			else if (homeScreenButtonCount) {
				// Same rule as the page size: the text must be a plain integer or the parse stops.
				ConfigFileParser.mTotalNumberHomeScreenButton=Integer.parseInt(chars);
			} /** If the home screen button tag is received from the configuration file. */
			else if (homeScreenButtonFlag) {
				/** If button name is true. */
				if (buttonNameFlag) {
					// mHomeScreenButtonBean exists only between the start and end of
					// "HomeScreenButton". Text seen outside that window has no bean to receive it.
					mHomeScreenButtonBean.setButtonName(chars);
				} /** If button display order is true. */
				else if (buttonDisplayOrderFlag) {
					// The display order decides the sort in getHomeScreenDataList. Non-numeric
					// text throws out of the parse.
					mHomeScreenButtonBean.setButtonPosition(Integer.parseInt(chars));
				}
			} /** Check social news or country tag. */
			else if (inRootSocialNetworks) {
				if (inName) {
					// dataSet is the bean created at the latest "SocialNetworkDetail" start. Its
					// fields are overwritten until that element closes.
					dataSet.setName(chars);
				} /** If enable is true. */
				else if (inEnable) {
					try {
						dataSet.setEnabledFlag(Boolean
								.valueOf(chars.trim().toLowerCase()));
					} catch (final Exception exception) {
					}
				} /** If description is true. */
				else if (inDescription) {
					dataSet.setDescription(chars);
				} /** If the url is true. */
				else if (inUrl) {
					// Appended: a URL's text can arrive in chunks split at an escaped ampersand.
					dataSet.setUrl(dataSet.getUrl() == null ? chars : dataSet.getUrl() + chars);
				} /** If logo name is true. */
				else if (inLogo) {
					dataSet.setLogoName(chars);
				}
			} /** If menu name tag is received. */
			else if (menuOptionNameFlag) {
				// menuItemBean is non-null only between the start and end of "MenuOption".
				menuItemBean.setMenuName(chars);
			} /** If display order tag is received. */
			else if (menuDisplayOrderFlag) {
				// The position read here drives the sort in getmenuItemDataList. Non-numeric text
				// throws out of the parse.
				menuItemBean.setMenuPosition(Integer.parseInt(chars));
			}
		}
		/********************************************************************************************/
	}

	/**
	 * Each closing tag clears its flag. Matching uses localName only, so a same-named element
	 * anywhere in the file, such as "Name" or "URL", clears the same flag.
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		/** This section for configuration file elements. */
		/******************************************************************************************/
		/** If the configuration tag is closed. */
		if (localName.equals("configuration")) {
			mConfigurationFlag = false;
		} /** If the file_version tag is closed. */
		else if (localName.equals("file_version")) {
			file_version = false;
		} /** If the ActionHomeIncludesExtraButton tag is false. */
		else if (localName.equals("ActionHomeIncludesExtraButton")) {
			ActionHomeIncludesExtraButton = false;
		} /** If the ChangeButtonTextColor tag is false. */
		else if (localName.equals("ChangeButtonTextColor")) {
			ChangeButtonTextColor = false;
		} /** If the HomeButtonTextColor tag is false. */
		else if (localName.equals("HomeButtonTextColor")) {
			HomeButtonTextColor = false;
		} /** If the SearchFieldTextColor tag is false. */
		else if (localName.equals("SearchFieldTextColor")) {
			SearchFieldTextColor = false;
		} /** If the TitleTextForgroundColor tag is false. */
		else if (localName.equals("TitleTextForgroundColor")) {
			TitleTextForgroundColor = false;
		} /** If the TitleTextBackgroundColor tag is false. */
		else if (localName.equals("TitleTextBackgroundColor")) {
			TitleTextBackgroundColor = false;
		} /** If the AddecoTitleBackgroundColor tag is false. */
		else if (localName.equals("AddecoTitleBackgroundColor")) {
			AddecoTitleBackgroundColor = false;
		} /** If the DateFormat tag is false. */
		else if (localName.equals("DateFormat")) {
			DateFormat = false;
		} /** If the DefaultLocation tag is false. */
		else if (localName.equals("DefaultLocation")) {
			DefaultLocation = false;
		} /** If the EnableAnalytics tag is false. */
		else if (localName.equals("EnableAnalytics")) {
			EnableAnalytics = false;
		} /** If the EnableShareOnLinkedIn tag is false. */
		else if (localName.equals("EnableShareOnLinkedIn")) {
			EnableShareOnLinkedIn = false;
		} /** If the EnableShareOnViadeo tag is false. */
		else if (localName.equals("EnableShareOnViadeo")) {
			EnableShareOnViadeo = false;
		} /** If the GpsLocationTimeout tag is false. */
		else if (localName.equals("GpsLocationTimeout")) {
			GpsLocationTimeout = false;
		} /** If the IsProfileActive tag is false. */
		else if (localName.equals("IsProfileActive")) {
			IsProfileActive = false;
		} /** If the NumResultsPerPage tag is false. */
		else if (localName.equals("NumResultsPerPage")) {
			NumResultsPerPage = false;
		} /** If the RedoSearchFunctionAvailable tag is false. */
		else if (localName.equals("RedoSearchFunctionAvailable")) {
			RedoSearchFunctionAvailable = false;
		} /** If the ClientKey tag is false. */
		else if (localName.equals("ClientKey")) {
			ClientKey = false;
		} /** If the GlobalServiceDirectoryUrl tag is false. */
		else if (localName.equals("GlobalServiceDirectoryUrl")) {
			GlobalServiceDirectoryUrl = false;
		} /** If the GoogleAnalyticsAccountID tag is false. */
		else if (localName.equals("GoogleAnalyticsAccountID")) {
			GoogleAnalyticsAccountID = false;
		} /** If the GoogleApiKey tag is false. */
		else if (localName.equals("GoogleApiKey")) {
			GoogleApiKey = false;
		} /** If YahooPipeUrl tag is false. */
		else if (localName.equals("YahooPipeUrl")) {
			YahooPipeUrl = false;
		} /** If the YouTubeFeedUrl tag is false. */
		else if (localName.equals("YouTubeFeedUrl")) {
			YouTubeFeedUrl = false;
		} /** If the HomeScreenButtonCount tag is false. */
		else if (localName.equals("HomeScreenButtonCount")) {
			homeScreenButtonCount = false;
		} /** If the HomeScreen tag is false. */
		else if (localName.equals("HomeScreen")) {
			homeScreenFlag = false;
		} /** If the HomeScreenButton tag is false. */
		else if (localName.equals("HomeScreenButton")) {
			homeScreenButtonFlag = false;
			// The list is created only when "HomeScreen" starts, so "HomeScreenButton" must sit
			// inside "HomeScreen". The bean is dropped afterwards so that stray text cannot alter
			// the stored button.
			homeScreenButtonList.add(mHomeScreenButtonBean);
			mHomeScreenButtonBean=null;
		} /** If the ButtonName tag is false. */
		else if (localName.equals("ButtonName")) {
			buttonNameFlag = false;
		} /** If the ButtonDisplayOrder tag is false. */
		else if (localName.equals("ButtonDisplayOrder")) {
			buttonDisplayOrderFlag = false;
		} /** If SocialNetworks tag is closed. */
		else if (localName.equals("SocialNetworks")) {
			inRootSocialNetworks = false;
		} /** If Midevio tag is closed. */
		else if (localName.equals("Midevio")) {
			// One inner list is added per "Midevio" element, in document order. It may be empty
			// when every network under it is disabled.
			midevioGlobalSocialNetworkList.add(midevioCountyDependentList);
			inMidevio = false;
		} /** If SocialNetworkDetail tag is closed. */
		else if (localName.equals("SocialNetworkDetail")) {
			// Only entries whose Enabled text was "true" are kept. Disabled ones are discarded
			// when the element closes.
			if (dataSet.isEnabledFlag())
				midevioCountyDependentList.add(dataSet);
			inSocialNetwork = false;
		} /** If Name tag is closed. */
		else if (localName.equals("Name")) {
			inName = false;
		} /** If Enabled tag is closed. */
		else if (localName.equals("Enabled")) {
			inEnable = false;
		} /** If DescriptionKey tag is closed. */
		else if (localName.equals("DescriptionKey")) {
			inDescription = false;
		} /** If URL tag is closed. */
		else if (localName.equals("URL")) {
			inUrl = false;
		} /** If the Logo tag is closed. */
		else if (localName.equals("Logo")) {
			inLogo = false;
		} /** If menu tag is false. */
		else if (localName.equals("Menu")) {
			menuFlag = false;
		} /** If menu option tag is false. */
		else if (localName.equals("MenuOption")) {
			menuOptionFlag = false;
			// Same pattern as the home buttons: "MenuOption" must sit inside "Menu", whose start
			// creates menuBeanListSet.
			menuBeanListSet.add(menuItemBean);
			menuItemBean=null;
		} /** If menu name tag is false. */
		else if (localName.equals("MenuName")) {
			menuOptionNameFlag = false;
		} /** If menu display order tag is false. */
		else if (localName.equals("MenuDisplayOrder")) {
			menuDisplayOrderFlag = false;
		}
		/********************************************************************************************/
	}
	
	/**
	 * Define method to get home screen data list.
	 * 
	 * @return home screen button list, sorted by position.
	 */
	public ArrayList<HomeScreenButtonBean> getHomeScreenDataList() {
		// The list is sorted in place by ascending position and returned as the handler's own
		// list. Collections.sort is stable, so equal positions keep document order. The result is
		// null if no "HomeScreen" element was parsed.
		if(homeScreenButtonList != null && homeScreenButtonList.size() > 0){
			Comparator<HomeScreenButtonBean> comp = new Comparator<HomeScreenButtonBean>() {
				@Override
				public int compare(HomeScreenButtonBean object1,
						HomeScreenButtonBean object2) {
					return (object1.getButtonPosition()-object2.getButtonPosition());
				}
			};
			Collections.sort(homeScreenButtonList, comp);
		}
		return homeScreenButtonList;
	}
	
	/**
	 * Define method to get social data list.
	 * 
	 * @return social data list.
	 */
	public List<ArrayList<SocialNetworkDetailBean>> getSocialDataList() {
		// The result is null if no "SocialNetworks" element was parsed. The outer list follows
		// document order of the "Midevio" elements.
		return midevioGlobalSocialNetworkList;
	}
	
	/**
	 * Define method to get menu data list.
	 * 
	 * @return menu data list.
	 */
	public ArrayList<MenuItemBean> getmenuItemDataList() {
		// Same as the home screen list: the sort is in place, the result is null without a "Menu"
		// element, and equal positions keep file order.
		if(menuBeanListSet != null && menuBeanListSet.size() > 0){
			Comparator<MenuItemBean> comp = new Comparator<MenuItemBean>() {
				@Override
				public int compare(MenuItemBean object1,
						MenuItemBean object2) {
					return (object1.getMenuPosition()-object2.getMenuPosition());
				}
			};
			Collections.sort(menuBeanListSet, comp);
		}
		return menuBeanListSet;
	}
	
	/**
	 * The two feed URLs are built by appending in characters, so they must be emptied before each
	 * parse. Without this, a second parse would append onto the first result.
	 */
	public void startDocument() throws SAXException {
		ConfigData.CAREER_NEWS_FEED_URL="";
		ConfigData.YOUTUBE_FEED_URL="";
		super.startDocument();
	}	

	/**
	 * Container tags create fresh lists. A repeated "HomeScreen", "SocialNetworks" or "Menu"
	 * element therefore discards whatever the earlier one collected.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);

		/** This section for configuration file elements. */
		/*****************************************************************************************/
		/** If the "configuration" tag is found. Set its boolean mark mConfigurationFlag true. */
		if (localName.equals("configuration")) {
			mConfigurationFlag = true;
		} /** If the "file_version" tag is found. Set its boolean mark file_version true. */
		else if (localName.equals("file_version")) {
			file_version = true;
		} /** If the "ActionHomeIncludesExtraButton" tag is found. Set its boolean mark
		 * ActionHomeIncludesExtraButton true. */
		else if (localName.equals("ActionHomeIncludesExtraButton")) {
			ActionHomeIncludesExtraButton = true;
		} /** If the "ChangeButtonTextColor" tag is found. Set its boolean mark
		 * ChangeButtonTextColor true. */
		else if (localName.equals("ChangeButtonTextColor")) {
			ChangeButtonTextColor = true;
		} /** If the "HomeButtonTextColor" tag is found. Set its boolean mark
		 * HomeButtonTextColor true. */
		else if (localName.equals("HomeButtonTextColor")) {
			HomeButtonTextColor = true;
		} /** If the "SearchFieldTextColor" tag is found. Set its boolean mark
		 * SearchFieldTextColor true. */
		else if (localName.equals("SearchFieldTextColor")) {
			SearchFieldTextColor = true;
		} /** If the "TitleTextForgroundColor" tag is found. Set its boolean mark
		 * TitleTextForgroundColor true. */
		else if (localName.equals("TitleTextForgroundColor")) {
			TitleTextForgroundColor = true;
		} /** If the "TitleTextBackgroundColor" tag is found. Set its boolean mark
		 * TitleTextBackgroundColor true. */
		else if (localName.equals("TitleTextBackgroundColor")) {
			TitleTextBackgroundColor = true;
		} /** If the "AddecoTitleBackgroundColor" tag is found. Set its boolean mark
		 * AddecoTitleBackgroundColor true. */
		else if (localName.equals("AddecoTitleBackgroundColor")) {
			AddecoTitleBackgroundColor = true;
		} /** If the "DateFormat" tag is found. Set its boolean mark DateFormat true. */
		else if (localName.equals("DateFormat")) {
			DateFormat = true;
		} /** If the "DefaultLocation" tag is found. Set its boolean mark DefaultLocation true. */
		else if (localName.equals("DefaultLocation")) {
			DefaultLocation = true;
		} /** If the "EnableAnalytics" tag is found. Set its boolean mark EnableAnalytics true. */
		else if (localName.equals("EnableAnalytics")) {
			EnableAnalytics = true;
		} /** If the "EnableShareOnLinkedIn" tag is found. Set its boolean mark
		 * EnableShareOnLinkedIn true. */
		else if (localName.equals("EnableShareOnLinkedIn")) {
			EnableShareOnLinkedIn = true;
		} /** If the "EnableShareOnViadeo" tag is found. Set its boolean mark EnableShareOnViadeo
		 * true. */
		else if (localName.equals("EnableShareOnViadeo")) {
			EnableShareOnViadeo = true;
		} /** If the "GpsLocationTimeout" tag is found. Set its boolean mark GpsLocationTimeout
		 * true. */
		else if (localName.equals("GpsLocationTimeout")) {
			GpsLocationTimeout = true;
		} /** If the "IsProfileActive" tag is found. Set its boolean mark IsProfileActive true. */
		else if (localName.equals("IsProfileActive")) {
			IsProfileActive = true;
		} /** If the "NumResultsPerPage" tag is found. Set its boolean mark NumResultsPerPage true. */
		else if (localName.equals("NumResultsPerPage")) {
			NumResultsPerPage = true;
		} /** If the "RedoSearchFunctionAvailable" tag is found. Set its boolean mark
		 * RedoSearchFunctionAvailable true. */
		else if (localName.equals("RedoSearchFunctionAvailable")) {
			RedoSearchFunctionAvailable = true;
		} /** If the "ClientKey" tag is found. Set its boolean mark ClientKey true. */
		else if (localName.equals("ClientKey")) {
			ClientKey = true;
		} /** If the "GlobalServiceDirectoryUrl" tag is found. Set its boolean mark
		 * GlobalServiceDirectoryUrl true. */
		else if (localName.equals("GlobalServiceDirectoryUrl")) {
			GlobalServiceDirectoryUrl = true;
		} /** If the "GoogleAnalyticsAccountID" tag is found. Set its boolean mark
		 * GoogleAnalyticsAccountID true. */
		else if (localName.equals("GoogleAnalyticsAccountID")) {
			GoogleAnalyticsAccountID = true;
		} /** If the "GoogleApiKey" tag is found. Set its boolean mark GoogleApiKey true. */
		else if (localName.equals("GoogleApiKey")) {
			GoogleApiKey = true;
		} /** If the "YahooPipeUrl" tag is found. Set its boolean mark YahooPipeUrl true. */
		else if (localName.equals("YahooPipeUrl")) {
			YahooPipeUrl = true;
		} /** If the "YouTubeFeedUrl" tag is found. Set its boolean mark YouTubeFeedUrl true. */
		else if (localName.equals("YouTubeFeedUrl")) {
			YouTubeFeedUrl = true;
		} /** If the "HomeScreenButtonCount" tag is found. Set its boolean mark homeScreenButtonCount true. */
		else if (localName.equals("HomeScreenButtonCount")) {
			homeScreenButtonCount = true;
		} /** If the "HomeScreen" tag is found. Set its boolean mark homeScreenFlag true. */
		else if (localName.equals("HomeScreen")) {
			homeScreenFlag = true;
			homeScreenButtonList = new ArrayList<HomeScreenButtonBean>();
		} /** If the "HomeScreenButton" tag is found. Set its boolean mark homeScreenButtonFlag true. */
		else if (localName.equals("HomeScreenButton")) {
			homeScreenButtonFlag = true;
			mHomeScreenButtonBean = new HomeScreenButtonBean();
		} /** If the "ButtonName" tag is found. Set its boolean mark buttonNameFlag true. */
		else if (localName.equals("ButtonName")) {
			buttonNameFlag = true;
		} /** If the "ButtonDisplayOrder" tag is found. Set its boolean mark buttonDisplayOrderFlag true. */
		else if (localName.equals("ButtonDisplayOrder")) {
			buttonDisplayOrderFlag = true;
		} /** If the "SocialNetworks" tag is found. Set its boolean mark inRootSocialNetworks true. */
		else if (localName.equals("SocialNetworks")) {
			// The outer list exists only once "SocialNetworks" starts. Any "Midevio" element before
			// it would have nowhere to be added.
			midevioGlobalSocialNetworkList = new ArrayList<ArrayList<SocialNetworkDetailBean>>();
			inRootSocialNetworks = true;
		} /** If the "Midevio" tag is found. Set its boolean mark inMidevio true. */
		else if (localName.equals("Midevio")) {
			midevioCountyDependentList = new ArrayList<SocialNetworkDetailBean>();
			// SAX getValue returns null when the attribute is absent, so the beans under this
			// element then carry a null country.
			countryName = atts.getValue("country");
			inMidevio = true;
		} /** If the "SocialNetworkDetail" tag is found. Set its boolean mark inSocialNetwork true. */
		else if (localName.equals("SocialNetworkDetail")) {
			dataSet = new SocialNetworkDetailBean();
			// The country comes from the enclosing "Midevio" element. A "SocialNetworkDetail"
			// outside one gets whatever country was read last, or null.
			dataSet.setCountry(countryName);
			inSocialNetwork = true;
		} /** If the "Name" tag is found. Set its boolean mark inName true. */
		else if (localName.equals("Name")) {
			inName = true;
		} /** If the "Enabled" tag is found. Set its boolean mark inEnable true. */
		else if (localName.equals("Enabled")) {
			inEnable = true;
		} /** If the "DescriptionKey" tag is found. Set its boolean mark inDescription true. */
		else if (localName.equals("DescriptionKey")) {
			inDescription = true;
		} /** If the "URL" tag is found. Set its boolean mark inUrl true. */
		else if (localName.equals("URL")) {
			inUrl = true;
		} /** If the "Logo" tag is found. Set its boolean mark inLogo true. */
		else if (localName.equals("Logo")) {
			inLogo = true;
		} /** If the "Menu" tag is found. Set its boolean mark menuFlag true. */
		else if (localName.equals("Menu")) {
			menuFlag = true;
			menuBeanListSet = new ArrayList<MenuItemBean>();
		} /** If the "MenuOption" tag is found. Set its boolean mark menuOptionFlag true. */
		else if (localName.equals("MenuOption")) {
			menuOptionFlag = true;
			// The bean is created here and filled by characters. The "MenuOption" end adds it to
			// the list.
			menuItemBean=new MenuItemBean();
		} /** If the "MenuName" tag is found. Set its boolean mark menuOptionNameFlag true. */
		else if (localName.equals("MenuName")) {
			menuOptionNameFlag = true;
		} /** If the "MenuDisplayOrder" tag is found. Set its boolean mark menuDisplayOrderFlag true. */
		else if (localName.equals("MenuDisplayOrder")) {
			menuDisplayOrderFlag = true;
		}
		/********************************************************************************************/
	}
}
