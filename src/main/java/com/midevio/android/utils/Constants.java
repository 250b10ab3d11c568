/*
 * Central store of fixed values shared across the app: header values for web service calls, keys
 * for bundles and stored preferences, tokens for text substitution, date patterns, request and
 * notification ids, share and map address prefixes, and the category, action and label texts used
 * for analytics tracking. Nothing here runs logic. Callers read the fields by name, so a sender
 * and a receiver agree on a key only by using the same constant. APP_START_FLAG is the one field
 * that is not final, so its value is shared mutable state for the whole process. APP_CONFIG_FILE
 * holds the generated id of a raw resource, not its contents, and reading it needs a Context's
 * Resources.
 */
package com.midevio.android.utils;

import com.midevio.android.R;

/**
 * Every member is static and read as Constants.NAME. Values that come back from bundles, intents
 * or storage are new String objects, so compare them against these fields with equals rather than
 * ==.
 */
public class Constants {
	
	//Trace Tag for the entire application
	public static final String TAG = "BrightworkAndroid";
	
	/*WebServices*/
	
	public static final String ACCEPT_LANG_NAME = "en-US";
	/**
	 * "en-US" is a standard language tag for an Accept-Language style header. Charset names are
	 * matched without regard to case, so "utf-8" is accepted by Charset.forName just like "UTF-8".
	 */
	public static final String CHAR_SET_NAME = "utf-8";
	public static final String APP_TYPE_NAME = "Brightwork.Mobile.iPhone";
	
	/*WebServices End*/
	
	public static final String DOUBLE_QUOTE_CONSTANT = "\"";
	public static final String NEW_LINE = "\n";
	public static final String EMPTY_STRING = "";
	/**
	 * DEFAULT and EMPTY_STRING hold the same empty text, so equals holds between them and
	 * isEmpty() is true for both.
	 */
	public static final String DEFAULT = "";
	/**
	 * This is the four-letter text "null", which is what string concatenation or String.valueOf
	 * produces for a null object. Testing against it catches a null that was already turned into
	 * text, not a real null reference.
	 */
	public static final String DEFAULT_NULL = "null";
	public static final String SPACE = " ";
	public static final String UNDERSCORE_CONSTANT = "_";
	/**
	 * The job detail tokens further down are wrapped in this same '#' character on both sides.
	 */
	public static final String LOCATION_HASH_SEPRATER = "#";
	/**
	 * A history joined with this two-character separator splits back into entries. For example
	 * "nurse::driver" gives two entries. An entry that itself contains "::" would come back as
	 * extra pieces.
	 */
	public static final String HISTORY_DELIMETER = "::";
	public static final String URL_STRING = "url";
	/**
	 * The host name carries no scheme. HTTPS holds the scheme on its own, and no constant here
	 * supplies the "://" between them.
	 */
	public static final String HOST_NAME_STR = "mobile.staffing-app.example";
	
	public static final String HTTPS = "https";
	/**
	 * The string values from here on act as lookup keys. Changing a value breaks the match with
	 * any reader using the old text, and for stored preferences it leaves earlier saved data
	 * unreachable.
	 */
	public static final String JOB_TITLE = "JOB_TITLE";
	public static final String JOB_ID = "JOB_ID";
	public static final String HOME_SCREEN_SETTING = "home_screen_setting";
	public static final String FROM_SETTING = "FROM_SETTING";
	public static final String USER_PROFILE = "USER_PROFILE";
	public static final String WEB_VIEW_HEADER = "webHeader";
	
	/**
	 * Every screen name below is distinct and readable, spaces included, so anything keyed by them
	 * keeps each screen separate.
	 */
	public static final String ACTIVITY_HOME_SCREEN = "Home Screen";
	public static final String ACTIVITY_SPLASH_SCREEN = "Splash Screen";
	public static final String ACTIVITY_JOBSEARCHRESULTACTVITY_SCREEN = "Job Search Result Screen";
	public static final String ACTIVITY_BRANCH_LOCATION_SCREEN = "Branch Location Results Screen";
	public static final String ACTIVITY_CAREERNEWSACTIVITY_SCREEN = "Career News Screen";
	public static final String ACTIVITY_VIDEOACTIVITY_SCREEN = "Videos Screen";
	public static final String ACTIVITY_SETTINGACTIVITY_SCREEN = "Settings Screen";
	public static final String ACTIVITY_FOLLOWUSACTIVITY_SCREEN = "Follow Us Screen";
	public static final String ACTIVITY_JOBSEARCHCATEGORYACTIVITY_SCREEN = "Job Search Category Screen";
	public static final String ACTIVITY_FAVORITEACTIVITY_SCREEN = "Favorites List Screen";
	public static final String ACTIVITY_ACCOUNTLOGINACTVITY_SCREEN = "Brightwork Profile Job Apply/Save Screen";
	public static final String ACTIVITY_JOBAPPLYACTVITYALERTTHEME_SCREEN = "Job Apply Method Alert";
	public static final String ACTIVITY_JOBDETAILACTIVITY_SCREEN = "Job Details Screen";
	public static final String ACTIVITY_POSITIONLOCATORMAPACTIVITY_SCREEN = "Map Locator Screen";
	public static final String ACTIVITY_BRANCHLOCATIONDETAILACTIVITY_SCREEN = "Branch Location Details Screen";
	public static final String ACTIVITY_USERLOCATIONACTIVITY_SCREEN = "User Location Finder Screen";


	
	/*generic Constants*/
	public static final String MAIL_TYPE = "plain/text";
	public static final int ENTER_KEY = 66;
	
	/**
	 * These three request codes are distinct, so a result handler comparing against them can tell
	 * which request a returned result belongs to.
	 */
	public static final int JOB_SEARCH_CHANGE_LOCATION_REQUEST = 1;
	public static final int JOB_SEARCH_JOB_DETAIL_REQUEST = 2;
	public static final int JOB_SEARCH_MAP_REQUEST = 3;
	/**
	 * The two status markers differ in text, so an equals check picks exactly one of them. Any
	 * other value matches neither.
	 */
	public static final String NORESULTFOUND = "NO_RESULT_FOUND";
	public static final String RESULT_FOUND = "RESULT_FOUND";
	
	/**
	 * This is the only field without final. It starts false, any code can change it, and the
	 * change lasts as long as the class stays loaded.
	 */
	public static boolean APP_START_FLAG = false;
	
	/*End*/
	
	/*Google Map Direction*/
	public static final String DIRECTION_TO_HERE_URL = "http://maps.google.co.in/maps?daddr=";
	/**
	 * Both prefixes end in "=". An address appended after either one becomes the destination
	 * (daddr) or start (saddr) parameter. Spaces and '&' in the address need URL-encoding, or they
	 * would cut the parameter short.
	 */
	public static final String DIRECTION_FROM_HERE_URL = "http://maps.google.co.in/maps?saddr=";
	public static final String DIRECTION_TEXT = "Direction";
	/*End*/
	
	public static final int APP_CONFIG_FILE = R.raw.app_configuration;
	
	/*User Profile*/
	public static final String PROFILE_ON = "PROFILE_ON";
	/**
	 * These hold key names, not credentials.
	 */
	public static final String LOGIN_NAME = "LOGIN_NAME";
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
	
	/*Profile Error Messages*/
	public static final String PROFILE_ERROR_MESSAGE = "Profile Error";
	public static final String PROFILE_ERROR_TITLE = "Profile Error Title";
	
	
	/*Job Details*/
	public static final String JOB_ID_KEY = "#keyJobID#";
	/**
	 * Each token is a literal '#'-wrapped marker meant to be found in text and replaced. Replacing
	 * one token leaves the others intact, because no token contains another.
	 */
	public static final String JOB_TITLE_KEY = "#keyTitle#";
	public static final String JOB_ID_URL_KEY = "#keyJobIDURI#";
	public static final String JOB_LOCATION_KEY = "#keyAddress#";
	public static final String JOB_ID_SENDER_KEY = "#keySender#";
	/*End*/
	
	/*Job Search List*/
	public static final String PAGE_INDEX_VAL = "1";
	/**
	 * These are stored as text, not numbers. Arithmetic needs a parse first, for example
	 * Integer.parseInt(RADIOUS_VAL) gives 25.
	 */
	public static final String DISTANCE_ORDER_VAL = "1";
	public static final String RADIOUS_VAL = "25";

	/*Job Search Result List*/
	public static final String JOB_SEARCH_KEYWORD = "JobSearchKeyword";
	public static final String JOB_LOCATION_TITLE = "JobLocationTitle";
	public static final String JOB_LOCATION_KEYWORD = "JobLocationKeyword";
	public static final String JOB_PARCEABLE_LIST = "JobParceableList";
	public static final String JOB_CATEGORY_NAME = "JobCategoryName";
	public static final String JOB_CATEGORY_ID = "jobCategoryID";
	public static final String JOB_SEARCH_CATEGORY_FLAG = "JobSearchByCategory";
	/**
	 * This entry name is paired with the preference name on the next line. The location history
	 * below follows the same pairing.
	 */
	public static final String JOB_SEARCH_HISTORY_STRING = "job_search_history";
	public static final String JOB_SEARCH_HISTORY_PREFERENCE = "job_search_history_pref";
	
	/*Last Job Search*/
	public static final String LAST_JOB_SEARCH_KEYWORD = "LastJobSearchKeyword";
	public static final String LAST_JOB_SEARCH_CATEGORY_ID = "LastJobSearchCategoryId";
	public static final String LAST_JOB_SEARCH_CATEGORY_NAME = "LastJobSearchCategoryName";
	
	/*preference name for last job search keyword */
	public static final String LAST_JOB_SEARCH_KEYWORD_PREF ="LastJobSearchKeywordPreference";
	/* Preference name for last Search Location */
	public static final String LAST_BRANCH_SEARCH_LOCATION_PREF ="LastBranchLocationPreference";
	/* String for Last Branch Search Location */
	public static final String LAST_BRANCH_SEARCH_LOCATION = "LastBranchLocation";
	
	/* Location Search String */
	public static final String LOCATION_SEARCH_HISTORY_STRING = "location_search_history";
	public static final String LOCATION_SEARCH_HISTORY_PREFERENCE= "location_search_history_pref";
	
	
	/*End*/
	public static final String CONTENT_TYPE_NAME	=	"application/json";
	public static final String QUICK_SEARCH = "QuickSearch";

	/*Video Format Change*/
	public static final String YOUTUBE_ERROR_ONE = "&";
	/**
	 * Joined in order, the two strings spell the query fragment "&feature=youtube_gdata".
	 */
	public static final String YOUTUBE_ERROR_TWO = "feature=youtube_gdata";
	public static final String PLAY_VIDEO_TITLE = "video_title";
	public static final String PLAY_VIDEO_LINK = "video_link";
	public static final String PLAY_VIDEO_DATE = "video_date";
	public static final String PLAY_VIDEO_THUMB = "video_thumb";
	/**
	 * This is one fixed file name. Anything saved under it in the same directory occupies a single
	 * file, and each write replaces the last.
	 */
	public static final String VIDEO_THUMB_FILE_SAVE = "image.jpg";
	/*end*/
	
	public static final String LAST_TIME_STAMP_PREF = "LastNewsTimeStampPreference";
	/**
	 * The preference name and the entry name inside it are separate values. Both must match
	 * between the code that saves the timestamp and the code that reads it.
	 */
	public static final String LAST_NEWS_TIME_STAMP_TAG = "LastNewsPostedDate";
	
	/**
	 * This is fallback text paired by name with the sender token above.
	 */
	public static final String JOB_ID_SENDER_DEFUALT = "A friend";
	/**
	 * The leading space lets it be appended straight after a count, for example "3 days" + AGO
	 * gives "3 days ago".
	 */
	public static final String AGO = " ago";
	/**
	 * These are pattern strings in the standard date-format letters: MMM is the short month name,
	 * d is the day without padding, and yyyy is the four-digit year. The three differ only in the
	 * order of the parts.
	 */
	public static final String DATE_MMM_D_YYYY = "MMM d, yyyy";
	public static final String DATE_YYYY_D_MMM = "yyyy, d MMM";
	public static final String DATE_D_MMM_YYYY = "d MMM, yyyy";
	/**
	 * The separators carry their own spacing: COLON has none, while SINGLE_HYPHEN and
	 * SINGLE_COMMA_WITH_SPACE include the spaces around them.
	 */
	public static final String COLON = ":";
	public static final String SINGLE_HYPHEN = " - ";
	public static final String SINGLE_COMMA_WITH_SPACE = ", ";
	/**
	 * "%i" is not a conversion Java's Formatter knows, so String.format on text containing it
	 * throws. The token has to be substituted with String.replace.
	 */
	public static final String VALUE_PLACE_HOLDER = "%i";
	/**
	 * The three notification ids are distinct, so each kind of notification keeps its own id.
	 */
	public static final int NEWS_NOTIFICATION_ID = 100;
	public static final int JOBS_NOTIFICATION_ID = 101;
	public static final int JOB_APPLY_NOTIFICATION_ID = 102;
	
	/**
	 * These are key names for stored user settings, not the settings themselves.
	 */
	public static final String NOTIFICATION_FREQUENCY_PREF_STRING = "NotificationFrequency";
	public static final String IS_REDO_LAST_SEARCH_PREF_STRING = "isRedoLastSearch";
	public static final String USER_FIRST_NAME_PREF_STRING = "USER_FIRST_NAME";
	public static final String USER_LAST_NAME_PREF_STRING = "USER_LAST_NAME";
	/**
	 * These two keys differ, so favorite jobs and favorite news are kept under separate names.
	 */
	public static final String FAVORITE_JOB_STRING = "favorite_adapter_job";
	public static final String FAVORITE_CAREER_NEWS_STRING = "favorite_adapter_career_news";
	
	/*
	 * Bundle Keys of Branch Location
	 */
	public static final String BRANCH_LOCATION_ID = "branchId";
	/**
	 * These keys pass branch location data between screens. Latitude and longitude travel under
	 * separate keys, and both are needed to place a point.
	 */
	public static final String BRANCH_LOCATION_TITLE = "BranchLocationTitle";
	public static final String MAP_SEARCH_KEYWORD = "SearchKeyword";
	public static final String BRANCH_LOCATION_LATITUDE = "BranchLocationLatitude";
	public static final String BRANCH_LOCATION_LONGITUDE = "BranchLocationLongitude";
	public static final String BRANCH_LOCATION_PARCEABLE_LIST = "BranchLocationParceableList";
	public static final String MAP_RESPONSE = "MapResponse";
	public static final String MAP_HEADER_TEXT_KEY = "MapHeaderTextKey";
	public static final String CALLING_ACTIVITY = "callingActivity";
	public static final String BRANCH_LOCATION = "branchLocation";
	public static final String MAP_SEARCH_KEY = "MapSearchKey";
	/**
	 * Matching with equals is case-sensitive, so "id" would not match ID.
	 */
	public static final String ID = "Id";
	public static final String NAME = "Name";
	public static final String PARENT_ID = "ParentId";
	/**
	 * Splitting on this bare comma leaves the space in text built with SINGLE_COMMA_WITH_SPACE.
	 * For example "a, b" splits to "a" and " b".
	 */
	public static final String COMMA_SEPERATOR = ",";
	/*
	 * End 
	 */
	
	/*
	 * Home MenuOptions
	 */
	
	public static final String MENU_OPTION_FIND_JOBS = "Find Job";
	/**
	 * The menu labels use mixed capitalisation ("Find Job" versus "Find branch"), so a comparison
	 * must use the exact text.
	 */
	public static final String MENU_OPTION_FIND_BRANCH = "Find branch";
	public static final String MENU_OPTION_FAVORITE = "Favorites";
	public static final String MENU_OPTION_CAREER_NEWS = "Career news";
	public static final String MENU_OPTION_SETTINGS = "Settings";
	
	/*End*/
	/* Constants for Home Button */
	public static final String HOME_SCREEN_BUTTON_JOB_SEARCH = "MIDEVIO_ACTION_JOB_SEARCH";
	/**
	 * All seven action strings share one prefix and differ only in the suffix, so each button maps
	 * to a distinct value.
	 */
	public static final String HOME_SCREEN_BUTTON_FAVORITE = "MIDEVIO_ACTION_FAVORITES";
	public static final String HOME_SCREEN_BUTTON_SETTINGS = "MIDEVIO_ACTION_SETTINGS";
	public static final String HOME_SCREEN_BUTTON_VIDEOS = "MIDEVIO_ACTION_VIDEOS";
	public static final String HOME_SCREEN_BUTTON_CAREER_NEWS = "MIDEVIO_ACTION_CAREER_NEWS";
	public static final String HOME_SCREEN_BUTTON_SOCIAL = "MIDEVIO_ACTION_SOCIAL";
	public static final String HOME_SCREEN_BUTTON_BRANCH_LOCATOR = "MIDEVIO_ACTION_BRANCH_LOCATOR";
	
	// Share job by social network
	public static final String JOB_POST_TWITTER = "twitter";
	/**
	 * The share target names are lowercase, while the follow-us names further down are
	 * capitalised. The two sets are not equal under equals.
	 */
	public static final String JOB_POST_LINKED_IN = "linkedin";
	public static final String JOB_POST_FACEBOOK = "facebook";
	//Twitter Share
	public static final String TWITTER_COM = "twitter.com";
	/**
	 * The shared text goes after "status=" and has to be URL-encoded so that spaces or '&' do not
	 * end the parameter.
	 */
	public static final String TWITTER_SHARE_URL = "http://twitter.com/home?status=";
	public static final String TWITTER_SHARE_TITLE = "POST";
	
	///Facebook Share
	public static final String FACEBOOK_SHARE_URL = "http://m.facebook.com/sharer.php?u=";
	/**
	 * This is appended after the encoded link to start a second parameter, as in
	 * FACEBOOK_SHARE_URL + link + FACEBOOK_SHARE_TITLE + title.
	 */
	public static final String FACEBOOK_SHARE_TITLE = "&t=";
	
	//Viadeo share
	public static final String VIADEO_SHARE_URL = "http://www.viadeo.com/shareit/share/?url=";
	
	//LinkedIn Share
	
	public static final String LINKED_IN_SHARE_URL = "http://www.linkedin.com/shareArticle?mini=true&url=";
	/**
	 * This works the same way as the Facebook pair: the encoded link follows the URL prefix, then
	 * this suffix, then the encoded title.
	 */
	public static final String LINKED_IN_SHARE_TITLE = "&title=";
	
	// Follow Us Constants
	
	public static final String FOLLOW_US_FACEBOOK = "Facebook";
	public static final String FOLLOW_US_TWITTER = "Twitter";
	public static final String FOLLOW_US_YOUTUBE = "YouTube";
	public static final String FOLLOW_US_LINKEDIN = "LinkedIn";
	
	// Tags Of Tracking For Analytics
	
	// Category Tag
	
	public static final String CATEGORY_JOB_SEARCH = "Job Search";
	/**
	 * These category texts form the top level for tracking events. The ACTION_ and LABEL_ texts
	 * below are the finer levels.
	 */
	public static final String CATEGORY_QUICK_SEARCH = "Quick Search";
	public static final String CATEGORY_JOB_DETAIL = "Job Detail";
	public static final String CATEGORY_JOB_APPLY = "Job Apply";
	public static final String CATEGORY_BRANCH_DETAIL = "Branch Detail";
	public static final String CATEGORY_NEWS = "News Category";
	public static final String CATEGORY_VIDEOS = "Video Category";
	public static final String CATEGORY_MIDEVIO_PROFILE = "Brightwork Profile";
	public static final String CATEGORY_BRANCH_SEARCH = "Branch Search";
	public static final String CATEGORY_JOB_SHAREH = "Job Share";
	public static final String NOTIFICATION_CATEGORY = "Notification View";
	public static final String CONTACT_CATEGORY = "Contact Tracking";
	public static final String FAVORITE = "Favorite";
	public static final String CATEGORY_FAVORITE = "Favorite Category";
	public static final String CATEGORY_FOLLOW_US = "Follow us button selection";
	public static final String CATEGORY_SETTING = "Setting";
	public static final String CATEGORY_HOME_ICON = "Quick access button selection";
	public static final String CATEGORY_LOCATION_HOME = "Set Location";
	public static final String CATEGORY_LOCATION_SAVE = "Location Save";
	public static final String CATEGORY_LOCATION_SEARCH = "Location Search";
	public static final String CATEGORY_FOLLOW_US_EVENT = "Follow Us Event";
	
	// JOB SEARCH CATEGORY
	
	public static final String ACTION_JOB_SEARCH_START = "Job Search Start";
	/**
	 * These are action texts recorded under a category. Each value is a distinct literal.
	 */
	public static final String ACTION_JOB_SEARCH_DETAIL = "View Job Detail";
	public static final String ACTION_JOB_SEARCH_DONE = "Job Search Done";
	public static final String ACTION_JOB_SEARCH_MAP = "Job Search On Map";
	public static final String ACTION_JOB_SELECT_CATEGORY = "Category Selected";
	public static final String ACTION_QUICK_SEARCH = "Quick Search Start";
	
	// JOB DETAIL CATEGORY
	
	public static final String ACTION_JOB_SHAREH_FACEBOOK = "FaceBook Sharing";
	public static final String ACTION_JOB_SHAREH_TWITTER = "Twitter Sharing";
	public static final String ACTION_JOB_SHAREH_LINKDIN = "LinkedIn Sharing";
	public static final String ACTION_JOB_SHAREH_MAIL = "Mail Sharing";
	public static final String ACTION_JOB_APPLY_MAIL = "Email Forwarding";
	public static final String ACTION_JOB_APPLY_PROFILE = "Brightwork Profile Apply";
	public static final String ACTION_JOB_APPLY_CANCEL = "Apply cancel";
	
	// CAREER NEWS CATEGORY
	
	public static final String ACTION_NEWS_SELECTED = "News View";
	
	// VIDEOS CATEGORY
	public static final String ACTION_VIDEOS_SELECTED = "Video Action - Play";
	
	//Account Setting
	public static final String ACTION_ACCOUNT_SETTING = "Start Account Setting";
	
	// Branch Search Setting
	public static final String ACTION_BRANCH_SEARCH_LIST = "Branch Search in List";
	public static final String ACTION_BRANCH_SEARCH_MAP = "Branch Search in Map";
	
	//Branch Action
	public static final String ACTION_BRANCH_DETAIL_TEXT = "Branch Detail in Text";
	public static final String ACTION_BRANCH_DETAIL_MAP = "Branch Detail in Map";
	
	// Notification Labels 
	public static final String NOTIFICATION_CAREER_NEWS_INTENT = "Add Notfi Career News";
	/**
	 * The notification texts are split into an "Add" label for creating the notification and a
	 * "View" or action label for following it.
	 */
	public static final String NOTIFICATION_JOB_APPLY_INTENT = "Add Notfi Job Apply";
	public static final String NOTIFICATION_CAREER_NEWS_ACTION = "View Career News";
	public static final String NOTIFICATION_JOB_APPLY_ACTION = "Job Apply";

    public static final String NOTIFICATION_JOB_FOUND_INTENT = "Add Notfi Job Found";
    public static final String NOTIFICATION_JOB_LIST_ACTION = "View Job List";

	// Location Tracking Action
	
	public static final String ACTION_LOCATION_SETTING = "Start Location Setting";
	public static final String ACTION_LOCATION_SEARCH = "Action Location Search";
	public static final String ACTION_LOCATION_SAVE = "Save Selected Location";
	
	// Followus Action
	
	public static final String ACTION_START_ACTVITY = "Start Follow Us";
	public static final String ACTION_FOLLOW_US_EVENT = "Select Follow us Option";
	
	// Tracking labels
	
	public static final String LABEL_JOB_APPPLIED_ID = "Applied Job ID:";
	/**
	 * Most labels end in a colon with no space, so appending an id gives, for example, "Job ID:" +
	 * "123" = "Job ID:123".
	 */
	public static final String LABEL_JOB_SHAREH_MAIL = "Shared Job:";
	public static final String LABEL_JOB_ID = "Job ID:";
	public static final String LABEL_BRANCH_DETAIL = "Branch Key:";
	public static final String LABEL_QUICK_SEARCH = "Job Search Key:";
	public static final String LABEL_NEWS_TITLE = "News Title:";
	public static final String LABEL_VIDEO_TITLE = "Video Name:";
	public static final String LABEL_ACCOUNT_SETTING = "Account Setting";
	public static final String LABEL_BRANCH_SEARCH = "Branch Search Key:";
	public static final String LABEL_CONTACT_PHONE = "Phone Number:";
	public static final String ACTION_FAVORITE_SENDMAIL = "Favorites email sharing";
	
	public static final String LABEL_CONTACT_MAIL = "Mail ID:";
	
	public static final String LABEL_LOCATION_SEARCH_KEY = "Location Search Key:";
	public static final String LABEL_LOCATION_SAVE = "Location Saved:";
	/**
	 * This has the same text as ACTION_LOCATION_SETTING, so the two are equal under equals.
	 */
	public static final String LABEL_LOCATION_SETTING = "Start Location Setting";
	public static final String ACTION_CONTACT_PHONE = "Dial branch phone number";
	public static final String ACTION_CONTACT_MAIL = "Send mail to branch";
	/**
	 * This follows the same colon form: "Category ID:" directly followed by the id.
	 */
	public static final String LABEL_CATEGORY_ID = "Category ID:";
}
