/*
 * Holds the constant names used to build and address a content provider's database: its authority
 * and base content URI, the database file name and version, and, for each of three tables, the
 * table name, column names, MIME types and CREATE TABLE statement. Each nested table class
 * implements BaseColumns and builds its MIME types and SQL by joining its own name constants.
 * Renaming a column constant therefore changes both the schema string and any code that refers to
 * that constant. Nothing here runs; the strings are only read by other code.
 */
package com.midevio.android.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class MidevioTableInformation {

	/**
	 * Private so the class is never instantiated and is used only through its static constants.
	 */
	private MidevioTableInformation() {
		
	}

	public static final String AUTHORITY = "com.midevio.android.providers.MidevioContentProvider";
	public static final String DATABASE_NAME = "midevio.db";
	public static final int DATABASE_VERSION = 1;
	public static final String TAG = "MidevioContentProvider";

	public static final Uri CONTENT_URI = Uri
			.parse("content://" + AUTHORITY + "/");

	/**
	 * Favorite career news table.
	 * 
	 */
	public static final class CareerNewsTable implements BaseColumns {

		/**
		 * Private for the same reason as the outer constructor; this class only holds constants.
		 */
		private CareerNewsTable() {
		}

		/**
		 * name of table.
		 */
		public static final String FAVORITE_CAREER_NEWS_TABLE_NAME = "favorite_career_news";

		/**
		 * id field.
		 */
		public static final String _ID = "_id";

		/**
		 * career news unique id.
		 */
		public static final String FAVORITE_CAREER_NEWS_ID = "careerNews_ID";

		/**
		 * career news posted date.
		 */
		public static final String FAVORITE_CAREER_NEWS_DATE = "news_posting_date";

		/**
		 * career news title.
		 */
		public static final String FAVORITE_CAREER_NEWS_TITLE = "career_news_title";

		/**
		 * career news url.
		 */
		public static final String FAVORITE_CAREER_NEWS_URL = "career_news_URL";

		/**
		 * MIME types follow the Android cursor convention of item for one row and dir for a set,
		 * e.g. "vnd.android.cursor.dir/vnd.midevio.android.favorite_career_news".
		 */
		public static final String FAVORITE_CAREER_NEWS_CONTENT_TYPE_ONE_ITEM = "vnd.android.cursor.item/vnd.midevio.android."
				+ FAVORITE_CAREER_NEWS_TABLE_NAME;

		public static final String FAVORITE_CAREER_NEWS_CONTENT_TYPE_COLLECTIONS = "vnd.android.cursor.dir/vnd.midevio.android."
				+ FAVORITE_CAREER_NEWS_TABLE_NAME;

		/**
		 * Built once when the class loads, from the name constants above. Because of IF NOT EXISTS
		 * the statement can run again without error, but a table that already exists keeps its old
		 * columns. Only the URL column is NOT NULL, so an insert without a URL is rejected while
		 * the other columns may be null. _id values come from AUTOINCREMENT.
		 */
		public static final String CREATE_TABLE_CAREER_NEWS = "CREATE TABLE IF NOT EXISTS "
				+ FAVORITE_CAREER_NEWS_TABLE_NAME + " (" + " " + _ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + " "
				+ FAVORITE_CAREER_NEWS_ID + " VARCHAR(20)," + " "
				+ FAVORITE_CAREER_NEWS_TITLE + " VARCHAR(50)," + " "
				+ FAVORITE_CAREER_NEWS_DATE + " DATE," + " "
				+ FAVORITE_CAREER_NEWS_URL + " VARCHAR(400) NOT NULL" + ");";
	}

	/**
	 * Table for favorite jobs.
	 * 
	 */
	public static final class FavoriteJobTable implements BaseColumns {

		private FavoriteJobTable() {
		}

		/**
		 * name of table.
		 */
		public static final String FAVORITE_JOB_TABLE_NAME = "favorite_job";

		/**
		 * id field.
		 */
		public static final String _ID = "_id";

		/**
		 * job id field.
		 */
		public static final String FAVORITE_JOB_ID = "job_id";

		/**
		 * job title field.
		 */
		public static final String FAVORITE_JOB_TITLE = "job_title";

		/**
		 * job address field.
		 */
		public static final String FAVORITE_JOB_ADDRESS = "job_address";

		/**
		 * job post date.
		 */
		public static final String FAVORITE_JOB_POST_DATE = "job_post_date";

		/**
		 * Follows the same item/dir MIME pattern as the news table, with favorite_job as the
		 * suffix.
		 */
		public static final String FAVORITE_JOB_CONTENT_TYPE_ONE_ITEM = "vnd.android.cursor.item/vnd.midevio.android."
				+ FAVORITE_JOB_TABLE_NAME;

		public static final String FAVORITE_JOB_CONTENT_TYPE_COLLECTIONS = "vnd.android.cursor.dir/vnd.midevio.android."
				+ FAVORITE_JOB_TABLE_NAME;

		/**
		 * Only job_id is NOT NULL here; title, address and post date may be left null.
		 */
		public static final String CREATE_TABLE_FAVORITE_JOB = "CREATE TABLE IF NOT EXISTS "
				+ FAVORITE_JOB_TABLE_NAME
				+ " ("
				+ " "
				+ _ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " "
				+ FAVORITE_JOB_ID
				+ " VARCHAR(20) NOT NULL,"
				+ " "
				+ FAVORITE_JOB_TITLE
				+ " VARCHAR(50),"
				+ " "
				+ FAVORITE_JOB_ADDRESS
				+ " VARCHAR(50),"
				+ " "
				+ FAVORITE_JOB_POST_DATE + " DATE" + " );";
	}

	/**
	 * Unlike the other two tables, this one stores latitude and longitude as VARCHAR text rather
	 * than numeric columns.
	 */
	public static final class LocationTable implements BaseColumns {

		private LocationTable() {
		}

		public static final String LOCATION_TABLE_NAME = "location";

		/**
		 * Redeclares BaseColumns._ID with the same "_id" value, so it hides the inherited field
		 * but names the same column.
		 */
		public static final String _ID = "_id";

		public static final String LOCATION_AdMINISTRATIVE_AREA = "administrative_area_name";

		public static final String LOCATION_SUB_AdMINISTRATIVE_AREA = "sub_administrative_area_name";

		public static final String LOCATION_LOCALITY = "locality";

		public static final String LOCATION_COUNTRY_CODE = "countryCode";

		public static final String LOCATION_COUNTRY_NAME = "countryName";

		public static final String LOCATION_ADDRESS = "address";

		public static final String LOCATION_LATITUDE = "latitude";

		public static final String LOCATION_LONGITUDE = "longitude";

		/**
		 * Declared VARCHAR(5) in the schema below, so this flag is stored as text rather than as
		 * an integer.
		 */
		public static final String LOCATION_IS_CURRENT_LOCATION = "currentLocationFlag";

		public static final String LOCATION_CONTENT_TYPE_ONE_ITEM = "vnd.android.cursor.item/vnd.midevio.android."
				+ LOCATION_TABLE_NAME;

		public static final String LOCATION_CONTENT_TYPE_COLLECTIONS = "vnd.android.cursor.dir/vnd.midevio.android."
				+ LOCATION_TABLE_NAME;

		/**
		 * Country code, country name and address are NOT NULL, so an insert missing any of them
		 * fails. All other columns, including the coordinates and the flag, may be null.
		 */
		public static final String CREATE_TABLE_LOCATION = "CREATE TABLE IF NOT EXISTS "
				+ LOCATION_TABLE_NAME
				+ " ("
				+ " "
				+ _ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " "
				+ LOCATION_AdMINISTRATIVE_AREA
				+ " VARCHAR(20),"
				+ " "
				+ LOCATION_SUB_AdMINISTRATIVE_AREA
				+ " VARCHAR(20),"
				+ " "
				+ LOCATION_LOCALITY
				+ " VARCHAR(20),"
				+ " "
				+ LOCATION_COUNTRY_CODE
				+ " VARCHAR(20) NOT NULL,"
				+ " "
				+ LOCATION_COUNTRY_NAME
				+ " VARCHAR(20) NOT NULL,"
				+ " "
				+ LOCATION_ADDRESS
				+ " VARCHAR(200) NOT NULL,"
				+ " "
				+ LOCATION_LATITUDE
				+ " VARCHAR(20),"
				+ " "
				+ LOCATION_LONGITUDE
				+ " VARCHAR(20),"
				+ " "
				+ LOCATION_IS_CURRENT_LOCATION + " VARCHAR(5)" + " );";
	}
}
