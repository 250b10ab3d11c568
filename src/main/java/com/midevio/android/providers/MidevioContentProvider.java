/*
 * A SQLite-backed content provider that stores a location history, favorite jobs and favorite
 * career news, each in its own table, plus static helpers that callers pass a Context to. Each
 * helper builds a URI from MidevioTableInformation.CONTENT_URI plus a table name and goes through
 * the ContentResolver. The static UriMatcher maps that URI to a code, and the overridden query,
 * insert, update and delete methods map the code back to a table on the helper's database. The
 * provider's onCreate must run first, because every override reads mDbHelper. Most helpers catch
 * their own exceptions and report failure as false, -1, 0, null or an empty list.
 */
package com.midevio.android.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.beans.LocationDetailBean;

import java.util.ArrayList;

/**
 * 
 * MidevioContentProvider provides content for database of the application.
 *
 */

public class MidevioContentProvider extends ContentProvider {
	/**
	 * DatabaseHelper - Creates the DB 
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Database Helper constructor
		 */
		DatabaseHelper(Context c) {
			// The file name is fixed, and the version comes from
			// MidevioTableInformation.DATABASE_VERSION. Raising that constant makes
			// SQLiteOpenHelper call onUpgrade the next time the database is opened.
			super(c, "midevio.db", null,
					MidevioTableInformation.DATABASE_VERSION);
		}
		
		/**
		 * Create Database Tables
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every location value is stored as text, including latitude and longitude.
			// currentLocationFlag holds the strings written by Boolean.toString ("true" or
			// "false") and is read back with Boolean.valueOf. countryCode, countryName and address
			// are NOT NULL, so a location missing any of them fails in insertOrThrow.
			String CREATE_TABLE_LOCATION = "CREATE TABLE IF NOT EXISTS "
											+ "location"
											+ " ( "
											+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
											+ "administrative_area_name"
											+ " VARCHAR(20), "
											+ "sub_administrative_area_name"
											+ " VARCHAR(20), "
											+ "locality"
											+ " VARCHAR(20), "
											+ "countryCode"
											+ " VARCHAR(20) NOT NULL, "
											+ "countryName"
											+ " VARCHAR(20) NOT NULL, "
											+ "address"
											+ " VARCHAR(200) NOT NULL, "
											+ "latitude"
											+ " VARCHAR(20), "
											+ "longitude"
											+ " VARCHAR(20), "
											+ "currentLocationFlag" 
											+ " VARCHAR(5) );"; 
			
			// IF NOT EXISTS keeps this harmless when onUpgrade calls onCreate again after its
			// drops.
			db.execSQL(CREATE_TABLE_LOCATION);
			
			// job_id is required but has no UNIQUE constraint, so the same job can be stored
			// twice. isJobExistInFavorite lets a caller check before inserting.
			String CREATE_TABLE_FAVORITEJOBS = "CREATE TABLE IF NOT EXISTS "
											+ "favorite_job"
											+ " ( "
											+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
											+ "job_id"
											+ " VARCHAR(20) NOT NULL, "
											+ "job_title"
											+ " VARCHAR(50), "
											+ "job_address"
											+ " VARCHAR(50), "
											+ "job_post_date"
											+ " DATE );"; 
			
			db.execSQL(CREATE_TABLE_FAVORITEJOBS);
			
			// career_news_URL is the column deleteCareernews matches on. insertIntoCareerNewsTable
			// never puts a value into careerNews_ID, so rows it adds leave that column NULL.
			String CREATE_TABLE_FAVORITE_CAREER_NEWS = "CREATE TABLE IF NOT EXISTS "
											+ "favorite_career_news"
											+ " ( "
											+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
											+ "careerNews_ID"
											+ " VARCHAR(20), "
											+ "career_news_title"
											+ " VARCHAR(50), "
											+ "news_posting_date"
											+ " DATE, "
											+ "career_news_URL"
											+ " VARCHAR(400) NOT NULL);";
			
			db.execSQL(CREATE_TABLE_FAVORITE_CAREER_NEWS);
			
		}
		
		/**
		 * drop the tables if upgradation is done .
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
			// All three tables are dropped whatever oldVer and newVer are, so every stored
			// location and favorite is lost on a version change.
			db.execSQL("DROP TABLE IF EXISTS "
					+ "location");
			
			db.execSQL("DROP TABLE IF EXISTS "
					+ "favorite_job");
			
			db.execSQL("DROP TABLE IF EXISTS "
					+ "favorite_career_news");
			// Rebuilds the three tables empty with the same statements used on first creation.
			onCreate(db);
		}
	}

	/**
	 * Item Matcher Definition 
	 */
	private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Odd codes stand for a whole table and even codes for a single-segment child path. query,
	 * insert, update and delete handle only the odd codes; the even ones are used only by getType.
	 */
	private static final int LOCATION_TABLE_MATCHER_NOTES = 1;
	private static final int LOCATION_ITEM_MATCHER_NOTE = 2;
	private static final int FAVORITE_JOB_TABLE_MATCHER_NOTE = 3;
	private static final int FAVORITE_JOB_ITEM_MATCHER_NOTE = 4;
	private static final int FAVORITE_CAREER_TABLE_MATCHER_NOTES = 5;
	private static final int FAVORITE_CAREER_NEWS_ITEM_MATCHER_NOTES =6;
	/**
	 * Adding to UriMatcher for all tables
	 */
	static {
		// Location table item matchers
		mUriMatcher.addURI("com.midevio.android.providers.MidevioContentProvider",
											"location",
											LOCATION_TABLE_MATCHER_NOTES);
											
		// In UriMatcher, "*" matches any one path segment of any text, so "location/abc" matches
		// as well as "location/5".
		mUriMatcher.addURI("com.midevio.android.providers.MidevioContentProvider",
											"location" + "/*",
											LOCATION_ITEM_MATCHER_NOTE);
		// Favorite Job table item matchers
		mUriMatcher.addURI("com.midevio.android.providers.MidevioContentProvider",
						"favorite_job",
						FAVORITE_JOB_TABLE_MATCHER_NOTE);
		
		mUriMatcher.addURI("com.midevio.android.providers.MidevioContentProvider",
						"favorite_job" + "/*",
						FAVORITE_JOB_ITEM_MATCHER_NOTE);
		
		// Favorite Career news table item matchers
		mUriMatcher.addURI("com.midevio.android.providers.MidevioContentProvider",
				"favorite_career_news",
				FAVORITE_CAREER_TABLE_MATCHER_NOTES);

		mUriMatcher.addURI("com.midevio.android.providers.MidevioContentProvider",
				"favorite_career_news" + "/*",
				FAVORITE_CAREER_NEWS_ITEM_MATCHER_NOTES);
		
	}
	
	/**
	 * Reference to Database.
	 */
	private DatabaseHelper mDbHelper;
	/**
	 * Deletes the oldest entry (lowest _id) from the location table.
	 */
	public static boolean deleteLocationFromDB(Context context) {
		// Queries every location sorted by _id ascending, so the first row is the smallest id.
		// With AUTOINCREMENT that is the oldest insert. That single row is then deleted by its
		// _id.
		Cursor cur = null;
		try {
			cur = context.getContentResolver().query(
					Uri.parse(MidevioTableInformation.CONTENT_URI
							+ "location"), null, null,
					null, BaseColumns._ID + " ASC");

			// An empty table deletes nothing, yet the method still returns true. Only an exception
			// returns false.
			if (cur != null && cur.moveToFirst()) {
				String id = cur.getString(cur.getColumnIndex(BaseColumns._ID));
				context.getContentResolver().delete(
						Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "location"),
						BaseColumns._ID + "=?", new String[] { id });
			}
		} catch (Exception e) {
			// Returning here still runs the finally block, so the cursor is closed on this path
			// too.
			return false;
		}

		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return true;
	}
	
	/**
	 * Deletes the selected Item from Favorite Job Table
	 */
	public static boolean   deleteFavoriteJob(Context context, String jobID) {
		// Removes every row with this job_id, duplicates included. true means the delete did not
		// throw, not that a row existed, because the deleted count is ignored. A null jobID
		// returns false without touching the provider.
		boolean returnFlag = false;
		if (jobID != null) {
			try {
				context.getContentResolver().delete(
						Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "favorite_job"),
						"job_id" + "=?",
						new String[] { jobID });
				returnFlag = true;
			} catch (Exception e) {
				
			}
		}	
		return returnFlag;
	}
	
	/**
	 * Deletes the selected Item from Favorite Career News Table
	 */
	public static boolean deleteCareernews(Context context, String catreernewsURL) {
		// Works the same way as deleteFavoriteJob, but keyed on the exact career_news_URL text. A
		// null URL returns false with no call.
		boolean returnFlag = false;
		if (catreernewsURL != null) {
			try {
				context.getContentResolver().delete(
						Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "favorite_career_news"),
								"career_news_URL" + "=?",
						new String[] { catreernewsURL });
				returnFlag = true;
			} catch (Exception e) {
				
			}
		}
		return returnFlag;
	}
	
	/**
	 * fetch favorite job List
	 * @param context = calling context
	 * @return
	 */

	public static ArrayList<JobSearchResultBean> getFavoriteJobList(Context context) {
		// The returned list is never null. With no rows, or an exception before the first row, it
		// is empty. If an exception happens mid-loop, it holds the rows read so far. The null sort
		// order leaves row order to SQLite.
		ArrayList<JobSearchResultBean> favJobList = new ArrayList<JobSearchResultBean>();
		Cursor cursor = null;
		try {

			cursor = context.getContentResolver()
					.query(Uri
							.parse(MidevioTableInformation.CONTENT_URI
									+ "favorite_job"),
							null,  null, null, null );

			if (cursor != null && cursor.moveToFirst()) {
				do {
					JobSearchResultBean jobObj = new JobSearchResultBean();

					jobObj.setJobID(cursor.getString(cursor.getColumnIndex("job_id")));
					jobObj.setJobTitle(cursor.getString(cursor.getColumnIndex("job_title")));
					jobObj.setJobAddress(cursor.getString(cursor.getColumnIndex("job_address")));
					jobObj.setJobPostingDate(cursor.getString(cursor.getColumnIndex("job_post_date")));
					// Every row in this table is a favorite by definition, so each bean is flagged
					// on.
					jobObj.setFavoriteFlagOn(true);
					favJobList.add(jobObj);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {

			// do nothing
		}

		finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return favJobList;

	}
	
	/**
	 * fetch favorite Career News List
	 * @param context = calling context
	 * @return
	 */

	public static ArrayList<CareerNewsBean> getFavoriteCareernewsList(Context context) {
		// Builds the list the same way as getFavoriteJobList. Only title, date and URL are read
		// back; careerNews_ID is not copied into the bean.
		ArrayList<CareerNewsBean> favCareernewsList = new ArrayList<CareerNewsBean>();
		Cursor cursor = null;
		try {

			cursor = context.getContentResolver()
					.query(Uri
							.parse(MidevioTableInformation.CONTENT_URI
									+ "favorite_career_news"),
							null,  null, null, null );

			if (cursor != null && cursor.moveToFirst()) {
				do {
					CareerNewsBean careerObj = new CareerNewsBean();

					careerObj.setCareerNewsTitle(cursor.getString(cursor.getColumnIndex("career_news_title")));
					careerObj.setCareerNewsDate(cursor.getString(cursor.getColumnIndex("news_posting_date")));
					careerObj.setCareerNewsURL(cursor.getString(cursor.getColumnIndex("career_news_URL")));
					careerObj.setFavoriteFlagOn(true);
					favCareernewsList.add(careerObj);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {

			// do nothing
		}

		finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return favCareernewsList;

	}
	/**
	 * Calls delete on the database once per table, passing each table's
	 * create statement as the table name.
	 */
	public void deleteAllTables(SQLiteDatabase db){
	 // Works on the SQLiteDatabase passed in rather than going through the ContentResolver, so no
	 // change notification is sent for these deletes.
	 String CREATE_TABLE_LOCATION = "CREATE TABLE IF NOT EXISTS "
			+ "location"
			+ " ( "
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "administrative_area_name"
			+ " VARCHAR(20), "
			+ "sub_administrative_area_name"
			+ " VARCHAR(20), "
			+ "locality"
			+ " VARCHAR(20), "
			+ "countryCode"
			+ " VARCHAR(20) NOT NULL, "
			+ "countryName"
			+ " VARCHAR(20) NOT NULL, "
			+ "address"
			+ " VARCHAR(200) NOT NULL, "
			+ "latitude"
			+ " VARCHAR(20), "
			+ "longitude"
			+ " VARCHAR(20), "
			+ "currentLocationFlag"
			+ " VARCHAR(5) );"; 

	// A null where clause makes SQLiteDatabase.delete remove every row while keeping the table and
	// its schema. The same holds for the two calls below.
	db.delete("location",null, null);

	String CREATE_TABLE_FAVORITEJOBS = "CREATE TABLE IF NOT EXISTS "
			+ "favorite_job"
			+ " ( "
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "job_id"
			+ " VARCHAR(20) NOT NULL, "
			+ "job_title"
			+ " VARCHAR(50), "
			+ "job_address"
			+ " VARCHAR(50), "
			+ "job_post_date"
			+ " DATE );"; 

	db.delete("favorite_job",null, null);

	String CREATE_TABLE_FAVORITE_CAREER_NEWS = "CREATE TABLE IF NOT EXISTS "
			+ "favorite_career_news"
			+ " ( "
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "careerNews_ID"
			+ " VARCHAR(20), "
			+ "career_news_title"
			+ " VARCHAR(50), "
			+ "news_posting_date"
			+ " DATE, "
			+ "career_news_URL"
			+ " VARCHAR(400) NOT NULL);";

	db.delete("favorite_career_news",null, null);


	}

	

	/**
	 * Handling the Database table creation tasks. It gives call to DatabaseHelper for opening the database. 
	 */
	@Override
	public boolean onCreate() {
		// Only constructs the helper. The database file is opened, and DatabaseHelper.onCreate or
		// onUpgrade run, lazily on the first getWritableDatabase or getReadableDatabase call.
		// Returning true tells the platform the provider loaded.
		mDbHelper = new DatabaseHelper(getContext());
		return true;
	}
		
	/**
	 * Returns the location flagged as current. If no such location is
	 * found, it returns null.
	 * 
	 * @return
	 */
	public static LocationDetailBean getCurrentSelectedLocation(Context context) {
		Cursor cursor = null;
		try {
			// String.valueOf(true) gives "true", the same text Boolean.toString stores. If several
			// rows carry "true", the first row SQLite returns wins, since no sort order is given.
			// No match or any exception yields null.
			cursor = context.getContentResolver()
					.query(Uri.parse(MidevioTableInformation.CONTENT_URI
									+ "location"),
									null,
									"currentLocationFlag"
									+ "=?",
									new String[] { String
														.valueOf(true) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				LocationDetailBean currentLocation = new LocationDetailBean();
				currentLocation.setSubAdminArea(cursor.getString(cursor
												.getColumnIndex("sub_administrative_area_name")));
				currentLocation.setAdminArea(cursor.getString(cursor
												.getColumnIndex("administrative_area_name")));
				currentLocation.setLocality(cursor.getString(cursor
												.getColumnIndex("locality")));
				currentLocation.setCountryName(cursor.getString(cursor
										.getColumnIndex("countryName")));
				currentLocation.setCountryCode(cursor.getString(cursor
												.getColumnIndex("countryCode")));
				currentLocation.setAddress(cursor.getString(cursor
												.getColumnIndex("address")));
				currentLocation.setLongitude(cursor.getString(cursor
												.getColumnIndex("longitude")));
				currentLocation.setLatitude(cursor.getString(cursor
												.getColumnIndex("latitude")));
				// Boolean.valueOf(String) is true only for "true" in any letter case. A NULL
				// column or any other text becomes false.
				currentLocation.setCurrentLocationFlag(Boolean.valueOf(cursor
														.getString(cursor
																.getColumnIndex("currentLocationFlag"))));
				return currentLocation;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Check the job exists in favorite Job List 
	 * @param context - calling context
	 * @param jobID - user selected jobID
	 * @return true - Job found in favorite list else Return false
	 */
	public static boolean isJobExistInFavorite(Context context, String jobID) {
		Cursor cursor = null;
		boolean returnValue = false;
		if (jobID != null) {
			try {
				cursor = context.getContentResolver().query(
						Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "favorite_job"),
						null, "job_id" + "=?",
						new String[] { jobID }, null);
				// Any count above zero counts as present, so duplicate rows still give true. A
				// null jobID or an exception gives false.
				if (cursor != null && cursor.getCount() > 0) {
					returnValue = true;
				}

			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return returnValue;
	}

	
	
	/**
	 * check the selected Location exists in the database
	 * @param context
	 * @param location
	 * @return
	 */
	public static boolean isLocationExistInDB(Context context,
			LocationDetailBean location) {
		Cursor cursor = null;
		boolean returnValue = false;
		if (location != null) {
			try {

				// Matches on five text columns exactly; the administrative area and locality
				// fields are not compared. A null in any of the five arguments cannot produce a
				// match, either because SQL equality with NULL is never true or because the bind
				// fails and the exception is caught, so the result is false.
				String selectionClause = "countryCode"
						+ "=? AND " + "countryName"
						+ "=? AND " + "address" + "=? AND "
						+ "latitude" + "=? AND "
						+ "longitude" + "=?";

				cursor = context
						.getContentResolver()
						.query(Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "location"),
								null,
								selectionClause,
								new String[] { location.getCountryCode(),
												location.getCountryName(),
												location.getAddress(),
												location.getLatitude(),
												location.getLongitude() }, null);

				if (cursor != null && cursor.getCount() > 0) {
					returnValue = true;
				}

			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return returnValue;
	}

	/**
	 * Retrieve the count of Items exists in location table. 
	 * @param context
	 * @return
	 */

	public static int getLocationCount(Context context) {
		Cursor cursor = null;
		// -1 marks a failed query, kept apart from 0, which means an empty table.
		int count = -1;

		try {
			cursor = context
					.getContentResolver()
					.query(Uri.parse(MidevioTableInformation.CONTENT_URI
							+ "location"),
							null, null, null, null);

			if (cursor != null) {
				count = cursor.getCount();
			}

		} catch (Exception e) {

			// do nothing
		}

		finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return count;

	}

	/**
	 * Returns an array list of all the Items in location table Based on the sort order. if 
	 * no items found, it returns an empty arraylist.
	 * @param context = calling context
	 * @param desc =  descending order flag
	 * @param orderByColumn = column that is to be sorted
	 * @return
	 */
	public static ArrayList<LocationDetailBean> getRecentLocationHistoryList(
			Context context,boolean desc,String orderByColumn) {
		// The sort column is pasted straight into the ORDER BY clause. For example, ("_id", true)
		// gives "_id DESC", newest first. A null column leaves sortOrderBy null and the order to
		// SQLite. The list is never null.
		ArrayList<LocationDetailBean> locationList = new ArrayList<LocationDetailBean>();
		Cursor cursor = null;
		String sortOrderBy = null; 
		try {
			if(orderByColumn != null){
				if (desc){
					sortOrderBy = orderByColumn +" "  + "DESC";	 
				}
				else{
					sortOrderBy = orderByColumn +" "  + "ASC";
				}
			}

				cursor = context.getContentResolver()
						.query(Uri
								.parse(MidevioTableInformation.CONTENT_URI
										+ "location"),
										null,
										null,
										null, sortOrderBy);

			if (cursor != null && cursor.moveToFirst()) {
				do {

					LocationDetailBean addressApp = new LocationDetailBean();

					addressApp.setSubAdminArea(cursor
							.getString(cursor
									.getColumnIndex("sub_administrative_area_name")));
					addressApp.setAdminArea(cursor.getString(cursor
							.getColumnIndex("administrative_area_name")));
					addressApp.setLocality(cursor.getString(cursor
							.getColumnIndex("locality")));
					addressApp.setCountryName(cursor.getString(cursor
							.getColumnIndex("countryName")));
					addressApp.setCountryCode(cursor.getString(cursor
							.getColumnIndex("countryCode")));
					addressApp.setAddress(cursor.getString(cursor
							.getColumnIndex("address")));
					addressApp.setLongitude(cursor.getString(cursor
							.getColumnIndex("longitude")));
					addressApp.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					// A stored "true" becomes true, while "false" or NULL becomes false. This
					// mirrors the Boolean.toString write in insertIntoLocationTable.
					addressApp
							.setCurrentLocationFlag(Boolean.valueOf(cursor.getString(cursor
									.getColumnIndex("currentLocationFlag"))));

					locationList.add(addressApp);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {

			// do nothing
		}

		finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return locationList;

	}

	/**
	 * Function to insert new Career News into the Favorite Career News 
	 * Table.
	 * @param context
	 * @param careerNews
	 * @return
	 */
	public static long insertIntoCareerNewsTable(Context context,CareerNewsBean careerNews){
		// Returns 1 when the provider hands back a row URI. It returns -1 for a null bean or any
		// failure, unlike the job and location inserts, which use 0 for failure.
		long retFlag = -1;
		if (careerNews != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("career_news_title",careerNews.getCareerNewsTitle());
				values.put("news_posting_date",careerNews.getCareerNewsDate());
				values.put("career_news_URL",careerNews.getCareerNewsURL());
				Uri value = context.getContentResolver().insert(
						Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "favorite_career_news"),
								values);
				if(value != null){
					retFlag = 1;
				}

			} catch (Exception e) {

			}

		}
		return retFlag;
	}

	/**
	 * Insert job Item into the Favorite Job Table .
	 * @param context
	 * @param jobItem
	 * @return
	 */
	public static long insertIntoFavoriteJobTable(Context context, JobSearchResultBean jobItem) {
		// 0 means a null bean or a failed insert, and 1 means success. A null job_id violates NOT
		// NULL, and that exception is swallowed here.
		long retFlag = 0;
		if (jobItem != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("job_id",
						jobItem.getJobID());
				values.put("job_title",
						jobItem.getJobTitle());
				values.put("job_address",
						jobItem.getJobAddress());
				values.put("job_post_date",
						jobItem.getJobPostingDate());
				Uri value = context.getContentResolver().insert(
						Uri.parse(MidevioTableInformation.CONTENT_URI
								+ "favorite_job"),
						values);
				if(value != null){
					retFlag = 1;
				}			

			} 
			catch (Exception e) {

			}

		}
		return retFlag;
	}

	/**
	 * Insert a new location into the location table 
	 * @param context
	 * @param location
	 * @param isLocationExistInDB
	 * @return
	 */
	public static long insertIntoLocationTable(Context context,LocationDetailBean location,
			boolean isLocationExistInDB) {
		long retFlag = 0;
		// The count is taken before inserting. Pruning happens only when more than five rows
		// already exist, and then exactly one oldest row goes. Tracing it: at 5 rows, nothing is
		// deleted and the insert makes 6; at 6 rows, one is deleted to 5 and the insert makes 6
		// again, so the table settles at six. A failed count of -1 skips pruning.
		int locationCount = getLocationCount(context);
		
		//check whether count is more than 5, if so delete the oldest entry
		if(locationCount > 5){
			deleteLocationFromDB(context);
		}

		// location must be non-null. These reads sit outside the try, so a null location throws
		// NullPointerException to the caller.
		ContentValues values = new ContentValues();
		values.put(
				"sub_administrative_area_name",
				location.getSubAdminArea());
		values.put("administrative_area_name",
				location.getAdminArea());
		values.put("locality",
				location.getLocality());
		values.put("countryName",
				location.getCountryName());
		values.put("countryCode",
				location.getCountryCode());
		values.put("address", location.getAddress());
		values.put("longitude",
				location.getLongitude());
		values.put("latitude",
				location.getLatitude());
		// The flag is stored as "true" or "false" text, the form that getCurrentSelectedLocation's
		// selection compares against.
		values.put(
				"currentLocationFlag",
				Boolean.toString(location.isCurrentLocationFlag()));

		try {
			Uri value = context.getContentResolver().insert(
					Uri.parse(MidevioTableInformation.CONTENT_URI
							+ "location"),
							values);
			if (value != null) {
				retFlag = 1;
			}


		} catch (Exception e) {

		}

		return retFlag;
	}

	/**
	 * Update the selected Bookmarked Location from the DB.
	 * @param context
	 * @param location
	 * @param currentlocationflag
	 * @return
	 */
	public static boolean updateCurrentLocationFlag(Context context,
			LocationDetailBean location, boolean currentlocationflag) {
		boolean retFlag = false;
		if (location != null) {
			try {

				ContentValues values = new ContentValues();

				values.put("currentLocationFlag",
						Boolean.toString(currentlocationflag));

				// Rows are matched by address, longitude and latitude only, and every matching row
				// gets the new flag. Rows for other locations keep whatever flag they had, so this
				// call alone does not clear a previous current location.
				int affectedRows = context
						.getContentResolver()
						.update(Uri
								.parse(MidevioTableInformation.CONTENT_URI
										+ "location"),
										values,
										"address"
												+ "=? AND "
												+ "longitude"
												+ "=? AND "
												+ "latitude"
												+ "=?",
										new String[] {
												location.getAddress(),
												String.valueOf(location
														.getLongitude()),
												String.valueOf(location
														.getLatitude()) });

				getRecentLocationHistoryList(
						context,true,BaseColumns._ID);

				// true as soon as at least one row was changed. No match or an exception leaves it
				// false.
				if (affectedRows > 0) {
					retFlag = true;
				}

			} catch (Exception e) {

			}

		}
		return retFlag;
	}

	/**
	 * Delete Item from any one of the table of the database based on the Uri passed and return the no 
	 * of rows affected. 
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Only the three whole-table URIs are accepted. Item URIs and unknown URIs throw
		// IllegalArgumentException before the database is touched. A null selection deletes every
		// row of the table.
		String TABLE_NAME = "";
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		switch (mUriMatcher.match(uri)) {
		case FAVORITE_JOB_TABLE_MATCHER_NOTE:
			TABLE_NAME = "favorite_job";
			break;
		case LOCATION_TABLE_MATCHER_NOTES:
			TABLE_NAME = "location";
			break;
		case FAVORITE_CAREER_TABLE_MATCHER_NOTES:
			TABLE_NAME = "favorite_career_news";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		int count = db.delete(TABLE_NAME, selection, selectionArgs);
		// Observers of the URI are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
	
	/**
	 * Returns the type of the uri 
	 */
	@Override
	public String getType(Uri uri) {
		// Whole-table URIs report the cursor.dir type and single-segment URIs report the
		// cursor.item type. Anything else throws.
		switch (mUriMatcher.match(uri)) {
		case LOCATION_TABLE_MATCHER_NOTES:
			return "vnd.android.cursor.dir/vnd.midevio.android.location";
		case LOCATION_ITEM_MATCHER_NOTE:
			return "vnd.android.cursor.item/vnd.midevio.android.location";
		case FAVORITE_JOB_TABLE_MATCHER_NOTE:
			return "vnd.android.cursor.dir/vnd.midevio.android.favorite_job";
		case FAVORITE_JOB_ITEM_MATCHER_NOTE:
			return "vnd.android.cursor.item/vnd.midevio.android.favorite_job";
		case FAVORITE_CAREER_TABLE_MATCHER_NOTES:
			return "vnd.android.cursor.dir/vnd.midevio.android.favorite_career_news";
		case FAVORITE_CAREER_NEWS_ITEM_MATCHER_NOTES:
			return "vnd.android.cursor.item/vnd.midevio.android.favorite_career_news";
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	/**
	 * insert values based on the uri to selected table. 
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {

		// rowId starts at 0 and stays 0 when no case matches, which lands on the
		// IllegalArgumentException below. insertOrThrow throws SQLException on a constraint
		// failure, such as a NULL in a NOT NULL column.
		long rowId = 0;
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		switch (mUriMatcher.match(uri)) {
		case FAVORITE_JOB_TABLE_MATCHER_NOTE:
			rowId = db.insertOrThrow(
					"favorite_job", null, values);
			break;
		case FAVORITE_CAREER_TABLE_MATCHER_NOTES:
			rowId = db.insertOrThrow(
					"favorite_career_news", null, values);
			break;
		case LOCATION_TABLE_MATCHER_NOTES:
			rowId = db.insertOrThrow(
					"location", null, values);
			break;
		}
		if (rowId > 0) {
			// The new row id is appended to the table URI; for example, id 7 on the favorite_job
			// URI gives that URI with "/7" added. Observers are notified on this longer URI.
			Uri _uri = ContentUris.withAppendedId(uri, rowId);
			getContext().getContentResolver().notifyChange(_uri, null);
			return _uri;
		}
		throw new IllegalArgumentException("Unknown URI: " + uri);
	}

	
	
	/**
	 * Runs a SQLiteQueryBuilder query on the table the URI maps to, with caller-supplied
	 * projection, selection, arguments and sort order. A null projection returns all columns. The
	 * returned cursor is registered on the request URI so it hears the notifyChange calls made by
	 * insert, update and delete. The caller owns the cursor and must close it, as every static
	 * helper here does in a finally block.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
		switch (mUriMatcher.match(uri)) {
		case LOCATION_TABLE_MATCHER_NOTES:
			sqlBuilder.setTables("location");
			break;

		case FAVORITE_JOB_TABLE_MATCHER_NOTE:
			sqlBuilder.setTables("favorite_job");
			break;
		case FAVORITE_CAREER_TABLE_MATCHER_NOTES:
			sqlBuilder.setTables("favorite_career_news");
			break;
		}

		Cursor cursor = sqlBuilder.query(db, projection, selection,
				selectionArgs, null, null, sortOrder);

		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	/**
	 * Applies the ContentValues to rows in the mapped table that match selection, and returns how
	 * many changed. A URI with no matching case leaves count at 0 and returns 0 without an
	 * exception, unlike delete. Observers are notified only when at least one row actually
	 * changed.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;

		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		switch (mUriMatcher.match(uri)) {
		case LOCATION_TABLE_MATCHER_NOTES:
			count = db.update("location", values,
					selection, selectionArgs);
			break;

		case FAVORITE_JOB_TABLE_MATCHER_NOTE:
			count = db.update("favorite_job", values,
					selection, selectionArgs);
			break;
		case FAVORITE_CAREER_TABLE_MATCHER_NOTES:
			count = db.update("favorite_career_news", values,
					selection, selectionArgs);
			break;
		}
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

}
