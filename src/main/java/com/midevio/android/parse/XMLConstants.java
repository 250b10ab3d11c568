/*
 * Holds the string names that the XML parsing code compares against: setting names for the app
 * configuration, the repeated entries for home screen buttons, menu options and social networks,
 * and the elements of a YouTube RSS feed. It contains only constants, so there are no methods, no
 * state and no call order to keep.
 */
package com.midevio.android.parse;

/**
 * Fields declared in an interface are implicitly public static final, so the modifiers written
 * here add nothing, and a class that implements this interface can use the names without
 * qualifying them.
 */
public interface XMLConstants {

	// app configuration
	public final String ROOT_CONFIG = "configuration";
	/**
	 * The home screen group pairs a container name and a button count with a per-button element,
	 * each carrying its own name and display order.
	 */
	public final String HOME_SCREEN = "HomeScreen";
	public final String HOME_SCREEN_BUTTON_COUNT = "HomeScreenButtonCount";
	public final String HOME_SCREEN_BUTTON = "HomeScreenButton";
	public final String HOME_SCREEN_BUTTON_NAME = "ButtonName";
	public final String HOME_SCREEN_BUTTON_DISPLAY_ORDER = "ButtonDisplayOrder";
	public final String ACTION_HOME_INCLUDE_EXTRA_BUTTON = "ActionHomeIncludesExtraButton";
	public final String JOB_POST_SOCIAL_NETWORK = "jobShareNetwork";
	public final String FILE_VERSION = "file_version";
	public final String LINKEDIN_URI = "linkedinShare";
	public final String FACEBOOK_URI = "facebookShare";
	public final String TWITTER_URI = "twitterShare";
	public final String EMAIL_URI = "emailShare";
	public final String GPS_LOCATION_TIME_OUT = "GpsLocationTimeout";
	public final String DATE_FORMAT = "DateFormat";
	public final String TITLE_TEXT_FORGROUND_COLOR = "TitleTextForgroundColor";
	public final String TITLE_TEXT_BACKGROUND_COLOR = "TitleTextBackgroundColor";
	public final String HOME_BUTTON_TEXT_COLOR = "HomeButtonTextColor";
	public final String CHANGE_BUTTON_TEXT_COLOR = "ChangeButtonTextColor";
	public final String ADDECO_TITLE_BACKGROUND_COLOR = "AddecoTitleBackgroundColor";
	public final String SEARCH_FIELD_TEXT_COLOR = "SearchFieldTextColor";

	public final String DEFAULT_LOCATION = "DefaultLocation";

	/**
	 * Menu names follow the same pattern as the home screen buttons, with a container, a
	 * per-option element, and a name and display order for each option.
	 */
	public final String MENU = "Menu";
	public final String MENU_NAME = "MenuName";
	public final String MENU_DISPLAY_ORDER = "MenuDisplayOrder";
	public final String MENU_OPTION = "MenuOption";

	public final String CATEGORY_EXPIRY_TIME_OUT = "CategoriesExpiryTimeout";
	public final String JOB_DETAIL_EXPIRY_TIME_OUT = "JobDetailsExpiryTimeout";
	public final String BRANCH_DETAIL_EXPIRY_TIME_OUT = "BranchDetailsExpiryTimeout";
	public final String CACHE_PURGE_FREQUENCY = "CachePurgeFrequency";
	public final String CACHE_MEMORY_CAPACITY = "CacheMemoryCapacity";
	public final String RESULT_PER_PAGE = "NumResultsPerPage";
	public final String ENABLE_ANALYTICS = "EnableAnalytics";
	public final String ENABLE_SHARE_LINKEDIN = "EnableShareOnLinkedIn";
	public final String ENABLE_SHARE_ON_VIADEO = "EnableShareOnViadeo";
	public final String IS_PROFILE_ACTIVE = "IsProfileActive";
	public final String REDO_SEARCH_FUNCTION_AVAILABLE = "RedoSearchFunctionAvailable";
	public final String GOOGLE_ANALYTICS_ACCOUNT_ID = "GoogleAnalyticsAccountID";
	public final String GOOGLE_API_KEY = "GoogleApiKey";
	public final String JOB_DETAIL_ENABLE_LANDSCAPE = "JobDetailsEnableLandscape";
	public final String CLIENT_KEY = "ClientKey";

	// service directory
	public final String GLOBAL_SERVICE_DIRECTORY_URL = "GlobalServiceDirectoryUrl";
	/**
	 * SOCIAL_NETWORKS names the wrapper around repeated SOCIAL_NETWORK entries, and each entry
	 * carries an enabled flag, URL, logo, name and description key.
	 */
	public final String SOCIAL_NETWORKS = "SocialNetworks";
	public final String SOCIAL_NETWORK = "SocialNetworkDetail";
	public final String SOCIAL_NETWORK_ENABLE = "Enabled";
	public final String SOCIAL_NETWORK_URL = "URL";
	public final String SOCIAL_NETWORK_LOGO = "Logo";
	public final String SOCIAL_NETWORK_NAME = "Name";
	public final String SOCIAL_NETWORK_DESCRIPTION_KEY = "DescriptionKey";
	/**
	 * Unlike the capitalised element names around it, this constant is lowercase and is named as
	 * an attribute rather than an element.
	 */
	public final String SOCIAL_NETWORK_COUNTRY_ATTRIBUTE = "country";

	public final String SOCIAL_MIDEVIO = "Midevio";

	// youtube
	public final String YOUTUBE_RSS = "rss";
	/**
	 * These names are lowercase to match the standard RSS 2.0 element names for the channel, its
	 * items and their title, description, pubDate and link.
	 */
	public final String YOUTUBE_CHANNEL = "channel";
	public final String YOUTUBE_ITEM = "item";
	public final String YOUTUBE_VIDEO_TITLE = "title";
	public final String YOUTUBE_DESCRIPTION = "description";
	public final String YOUTUBE_VIDEO_PUBDATE = "pubDate";
	public final String YOUTUBE_LINK = "link";
	public final String YOUTUBE_THUMB_LINK = "img alt";

	public final String YAHOO_PIPE_SHARE_FEED_URL = "YahooPipeUrl";
	public final String YOU_TUBE_SHARE_FEED_URL = "YouTubeFeedUrl";

}
