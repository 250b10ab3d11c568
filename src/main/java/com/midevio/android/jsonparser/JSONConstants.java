/*
 * Holds two kinds of shared values: public static fields that are not final and hold map state
 * (viewport text, current latitude and longitude, their spans and a region name), and final string
 * constants that name JSON fields and HTTP headers. The mutable fields start as "" or 0, and any
 * code can overwrite them, so the last writer's values are what every later reader sees. The
 * constants are plain literals matched exactly, so case and spelling in each string must match the
 * data they are compared against.
 */
package com.midevio.android.jsonparser;

/**
 * This is a class for all the constants for JSON request and JSON response
 */
public class JSONConstants {

    /**
     * This constant serves as viewport string which will be used in map view
     */
    public static String MIDEVIO_VIEWPORT = "";

    /**
     * For persisting current latitude of activity after user selected option in
     * the location search map
     */
    public static double MIDEVIO_CURRENT_LATITUDE = 0;

    /**
     * For persisting current longitude of activity after user selected option in
     * the location search map
     */

    public static double MIDEVIO_CURRENT_LONGITUDE = 0;
    /**
     * For persisting current latitude span of activity after user selected
     * option in the location search map
     */
    public static double MIDEVIO_CURRENT_LATITUDE_SPAN = 0;

    /**
     * For persisting current longitude span of activity after user selected
     * option in the location search map
     */

    public static double MIDEVIO_CURRENT_LONGITUDE_SPAN = 0;

    /**
     * For persisting Region name for performing location Search in maps
     */
    public static String MIDEVIO_REGION = "";

    /*
     * Private constructor to prevent instantiation. This class should be
     * treated as static
     */
    private JSONConstants() {
        // Throwing here, rather than leaving the constructor empty, also makes instantiation
        // through reflection fail; an ordinary call to new is already blocked because the
        // constructor is private.
        throw new UnsupportedOperationException();
    }

    /**
     * Accept-Language, Content-Type and Host are standard HTTP header names, while APP_KEY and
     * APP_TYPE below are custom header names with the X- prefix.
     */
    public static final String ACCEPT_LANG = "Accept-Language";
    public static final String ADDRESS = "Address";
    public static final String ADDRS_LINE_1 = "AddressLine1";
    public static final String ADDRS_LINE_2 = "AddressLine2";
    public static final String APPLY_JOB_ID = "jobId";
    public static final String APPLY_LOGIN_ID = "login";
    public static final String APPLY_PASSWORD = "password";
    public static final String APP_KEY = "X-Midevio-ApplicationKey";
    public static final String APP_TYPE = "X-Midevio-ApplicationType";
    public static final String BRANCH_CODE = "BranchCode";
    public static final String BRANCH_SERVICE_STRING = "BranchService";
    public static final String BRANCH_NAME = "BranchName";
    /**
     * The CAREER_NEWS keys are lowercase, unlike most keys here, and JSON key lookup is
     * case-sensitive, so they cannot be swapped for capitalized neighbours such as LINK or TITLE.
     */
    public static final String CAREER_NEWS_DATE_TAG = "pubDate";
    public static final String CAREER_NEWS_ID_TAG = "guid";
    public static final String CAREER_NEWS_ITEM_TAG = "items";
    public static final String CAREER_NEWS_LINK_TAG = "link";
    public static final String CAREER_NEWS_TITLE_TAG = "title";
    public static final String CAREER_NEWS_UTIME_TAG = "utime";
    public static final String CAREER_NEWS_VALUE_TAG = "value";
    /**
     * The colon is part of the key itself, so a lookup must pass the full text "y:published".
     */
    public static final String CAREER_NEWS_YPUBLISHED_TAG = "y:published";
    public static final String CATEGORY_ID = "CategoryId";
    public static final String CHAR_SET = "charset";
    public static final String CITY_STR = "City";
    public static final String COMMON_SERVICES_STRING = "Services";
    public static final String COMMON_SERVICES_TYPE = "Type";
    public static final String COMMON_SERVICES_URI = "Uri";
    public static final String CONTACT = "Contact";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String COUNTRY_STR = "Country";
    public static final String DEFAULT_NOT_APPLICABLE = "N/A";
    public static final String EMAIL = "Email";
    /**
     * EXTENDED_PROPERTIES_STRING and EXTND_PROPERTIES hold the same text, so either names the same
     * field; editing only one would make them differ.
     */
    public static final String EXTENDED_PROPERTIES_STRING = "ExtendedProperties";

    public static final String EXTND_PROPERTIES = "ExtendedProperties";
    public static final String FIELD_ID = "FieldId";
    public static final String FIRST_NAME = "FirstName";
    public static final String HOST_STR = "Host";
    /**
     * The code is held as text, so it must be compared with equals against an error code string,
     * not parsed as a number; PROFILE_WRONG_CODE follows the same rule.
     */
    public static final String JOB_APPLY_ALREADYAPPLIED_CODE = "4004";
    public static final String JOB_APPLY_ERROR_CODE = "Error-Code";
    public static final String JOB_APPLY_ERROR_MESSAGE = "Error-Message";
    public static final String JOB_APPLY_STATUS = "Response_Status";
    /**
     * Success is recognised by exact text, so any change in spacing or case in the compared value
     * stops a match.
     */
    public static final String JOB_APPLY_SUCESS = "1.1 200 OK";
    public static final String JOB_DISCRIPTION = "Description";
    public static final String JOB_ID = "Id";
    public static final String JOB_POSTING_DATE = "PostingDate";

    public static final String JOB_RESULT = "Results";

    public static final String JOB_SERVICE_STRING = "JobService";
    public static final String JOB_TITLE = "Title";
    public static final String KEY_STRING = "Key";
    public static final String KEY_WORDS = "Keywords";
    public static final String LAST_NAME = "LastName";
    public static final String LATITUDE_NORMAL = "Latitude";
    /**
     * The lowercase keys "lattitude" and "longitude" are separate from "Latitude" and "Longitude";
     * with exact matching, each pair only reads a payload that uses that form.
     */
    public static final String LATITUDE_SMALL = "lattitude";
    /**
     * "address" differs only in case from ADDRESS ("Address"), so the two name different fields.
     */
    public static final String LOCATION_ADDRESS = "address";
    public static final String LOCATION_ADDRESS_DETAILS = "AddressDetails";
    public static final String LOCATION_ADMINISTRATIVE_AREA = "AdministrativeArea";
    public static final String LOCATION_ADMINISTRATIVE_AREA_NAME = "AdministrativeAreaName";
    public static final String LOCATION_CLIENT_KEY = "clientKey";
    public static final String LOCATION_COORDINATES = "coordinates";
    public static final String LOCATION_COUNTRY_CODE = "CountryNameCode";
    public static final String LOCATION_COUNTRY_NAME = "CountryName";
    /**
     * LOCATION_COUNTRY_TAG holds the same text as COUNTRY_STR, so both find the same key.
     */
    public static final String LOCATION_COUNTRY_TAG = "Country";
    public static final String LOCATION_LOCALITY_TAG = "Locality";

    /**
     * The _TAG and _VALUE pairs differ by the "Name" suffix, for example "Locality" versus
     * "LocalityName", giving two distinct keys per pair.
     */
    public static final String LOCATION_LOCALITY_VALUE = "LocalityName";
    public static final String LOCATION_PLACEMARK = "Placemark";
    public static final String LOCATION_POINT = "Point";
    public static final String LOCATION_STR = "Location";
    public static final String LOCATION_SUB_ADMINISTRATIVE_AREA_TAG = "SubAdministrativeArea";
    public static final String LOCATION_SUB_ADMINISTRATIVE_AREA_VALUE = "SubAdministrativeAreaName";
    public static final String LONGITUDE_NORMAL = "Longitude";
    public static final String LONGITUDE_SMALL = "longitude";
    public static final String NAME = "Name";
    public static final String NEAR_ADDRS = "NearAddress";
    public static final String ORDER_BY = "OrderBy";
    /**
     * PAGE_INDEX and PAGE_SIZE are separate keys, so a request sets the page position and the page
     * length independently.
     */
    public static final String PAGE_INDEX = "PageIndex";
    public static final String PAGE_SIZE = "PageSize";
    public static final String PARENT_CAT_ID = "parentCategoryId";
    public static final String PHONE = "Phone";

    public static final String PHONE_EXT = "PhoneExtension";
    public static final String PROFILE_WRONG_CODE = "4002";
    
    public static final String PRVNCE_OR_STATE = "ProvinceOrState";
    public static final String PSTL_OR_ZIPCODE = "PostalOrZipCode";
    public static final String RADIUS_STR = "Radius";
    public static final String REFERENCE_SERVICE_STRING = "ReferenceService";
    /**
     * Represents the search criteria field for overall Categories or Field
     * search.
     */
    public static final String SEARCH_CRITERIA = "searchCriteria";
    public static final String SRT_ORDER = "SortOrder";
    /**
     * "TotalNumberOfResults" is a different key from JOB_RESULT ("Results"), so the count and the
     * result list are read separately.
     */
    public static final String TOTAL_JOB = "TotalNumberOfResults";
    /**
     * KEY_STRING and VALUE_STRING form a "Key"/"Value" pair; CAREER_NEWS_VALUE_TAG is the
     * lowercase "value" and is not interchangeable with this one.
     */
    public static final String VALUE_STRING = "Value";

}
