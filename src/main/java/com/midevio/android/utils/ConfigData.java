package com.midevio.android.utils;

import android.R;

import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.beans.HomeScreenButtonBean;
import com.midevio.android.beans.MenuItemBean;
import com.midevio.android.beans.SocialNetworkDetailBean;
import com.midevio.android.beans.YouTubeVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * This class for detail data take from application configuration file
 * 
 * 
 */
public class ConfigData {

	/**
	 * Home Pages links which is redirected to from home pages buttons
	 * 
	 */
	public static ArrayList<HomeScreenButtonBean> homePageButtonsList;

	/**
	 * Store Main Menu options bean
	 */
	public static ArrayList<MenuItemBean> menuItemList;

	/**
	 * Store Global selected country social network data
	 */
	public static List<ArrayList<SocialNetworkDetailBean>> mGlobalCountryData;

	/**
	 * Store Selected Country Name
	 */
	public static String CONFIG_COUNTRY_NAME = "";

	/**
	 * Follow us social network id list
	 */
	public static ArrayList<R.integer> followUsImageList = new ArrayList<R.integer>();

	/**
	 * CONFIG_CLIENT_KEY is hosted site midevio client key for midevio mobile
	 */
	public static String CONFIG_CLIENT_KEY = "";

	/**
	 * CONFIG_BOOL_USER_PROFILE for Hide/Display Profile button.
	 */
	public static boolean CONFIG_BOOL_USER_PROFILE = true;

	/**
	 * CONFIG_BOOL_SHARE_ON_LINKEDIN for Hide/Display linkedIn button.
	 */
	public static boolean CONFIG_BOOL_SHARE_ON_LINKEDIN = false;

	/**
	 * CONFIG_BOOL_SHARE_ON_VIADEO for Hide/Display viadeo option.
	 */
	public static boolean CONFIG_BOOL_SHARE_ON_VIADEO = false;

	/**
	 * To define the amount of time we are willing to wait for a GPS fix. For
	 * e.g. two and a half minutes = 150000 millisecond.
	 */
	public static long CONFIG_GPS_LOC_TIME_OUT = 30000;

	/**
	 * CONFIG_BOOL_REDO_SEARCH for Hide/Display Default location.
	 */
	public static boolean CONFIG_BOOL_REDO_SEARCH = false;

	/**
	 * CONFIG_BOOL_HOME_EXTRA_BUTTON for Hide/Display Home Screen Extral button.
	 */
	public static boolean CONFIG_BOOL_HOME_EXTRA_BUTTON = false;

	/**
	 * Date format
	 */
	public static String CONFIG_DATE_FORMAT = "";

	/**
	 * Screen Button Color Code
	 */
	public static int CONFIG_BUTTON_COLOR = 0;

	/**
	 * Home Screen Button Color Code
	 */
	public static int CONFIG_HOME_BUTTON_COLOR = 0;

	/**
	 * Color Code of Text added in Search Field
	 */
	public static int CONFIG_SEARCH_FIELD_TEXT_COLOR = 0;

	/**
	 * Title text Foreground Color Code
	 */
	public static int CONFIG_TITLE_TEXT_FORGROUND_COLOR = 0;

	/**
	 * Title text Background Color Code
	 */
	public static int CONFIG_TITLE_TEXT_BACKGROUND_COLOR = 0;

	/**
	 * Midevio Title Background Color Code
	 */
	public static int CONFIG_ADDECO_TITLE_BACKGROUND_COLOR = 0;

	/**
	 * Sender Email name
	 */
	public static String EMAIL_USERNAME = "";

	/**
	 * Send Email Password
	 */
	public static String EMAIL_PASSWORD = "";

	/**
	 * The URL ends in "key=", so an API key is expected to be appended directly after it.
	 */
	public static String GOOGLE_MAP_URL = "http://maps.google.com/maps/geo?key=";

	/**
	 * Empty until set from configuration, like the other URL and key fields here.
	 */
	public static String GOOGLE_API_KEY = "";
	public static String YOUTUBE_FEED_URL = "";

	/**
	 * These static lists are shared across the whole process and keep their contents until
	 * cleared. They start empty.
	 */
	public static ArrayList<String> youTubeLinks = new ArrayList<String>();

	public static ArrayList<YouTubeVideoBean> youTubeBeans = new ArrayList<YouTubeVideoBean>();

	public static String CONFIG_GLOBAL_SERVICE_DIRECTORY_URL = "";

	/**
	 * Stays 0 until the configuration sets it.
	 */
	public static int PAGE_SIZE_VAL = 0;

	public static String JOB_APPLY_URL = "";

	public static String JOB_SEARCH_URL = "";

	public static String JOB_DETAIL_URL = "";

	public static String JOB_CATEGORY_URL = "";

	/**
	 * A job id is appended directly, e.g. id 12345 gives "...JobDetails.aspx?jobid=12345".
	 */
	public static String JOB_SHARE_LINK = "http://www.jobsite.example/JobSeekers/JobSearch/Pages/JobDetails.aspx?jobid=";

	public static String SEARCH_BRANCHES_URL = "";

	public static String BRANCH_DETAIL_URL = "";

	public static String REFERENCE_URL = "";

	public static String CAREER_NEWS_FEED_URL = "";

	public static ArrayList<CareerNewsBean> carrerNewsList = new ArrayList<CareerNewsBean>();

	public static String GOOGLE_ANALYTICS_ACCOUNT_ID = "";

	/**
	 * On by default. When true, NotificationService adds an analytics extra to the intents behind
	 * its notifications.
	 */
	public static boolean CONFIG_BOOL_ENABLE_ANALYTICS = true;

	public static boolean TwitterShareURL = false;

}
