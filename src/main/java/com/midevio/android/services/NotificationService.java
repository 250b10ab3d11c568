/*
 * Started as a Service, this code checks on a background thread for career news newer than a
 * stored timestamp and then reruns the last saved job search. It posts a notification for each
 * check that finds results, then stops itself. onCreate builds the JsonParser that both checks
 * share. Before the job check reads the three search fields, getJobSearchCriteria fills them from
 * preferences. Binding is not supported, so the service only runs through start requests.
 */
package com.midevio.android.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.midevio.android.R;
import com.midevio.android.activities.CareerNewsActivity;
import com.midevio.android.activities.JobSearchResultActvity;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;

public class NotificationService extends Service {

	/**
	 * This count and the two fields below are overwritten on each run; the zero initial values
	 * only matter before the first check.
	 */
	private int numberOfNewNews = 0;

	private int numberOfJobsFound = 0;

	private long lastNewsViewedTime = 0;

	private String tickerText = null;

	private JsonParser jsonParser;

	private String searchCategoryId;
	private String searchCategoryName;
	private String searchKeyword;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The checks call the network, so they run on a worker thread, not on the main thread.
		// News is checked before jobs, and stopSelf() runs only after both checks have returned.
		new Thread() {
			public void run() {
				showNewsNotification();
				showJobsNotification();
				stopSelf();
			}
		}.start();
	}

	/**
	 * Show notification for new job search results.
	 */
	private void showJobsNotification() {
		getJobSearchCriteria();
		// The search runs only when the category id or the keyword is non-blank after trimming.
		// Both default to "" in getJobSearchCriteria, so they are never null here, and with no
		// saved search the whole step is skipped.
		if (!searchCategoryId.trim().equalsIgnoreCase("")
				|| !searchKeyword.trim().equalsIgnoreCase("")) {
			SharedPreferences sp = getSharedPreferences("Favorite",
					MODE_PRIVATE);
			LocationDetailBean currentLoc = MidevioContentProvider
					.getCurrentSelectedLocation(this);

			jsonParser.keywordJobSearch(searchKeyword, sp, currentLoc,
					searchCategoryId, 1);
			// The total is read from the same parser right after the search call.
			numberOfJobsFound = jsonParser.totalSearchJobs();
			if (numberOfJobsFound > 0) {
				Intent intent = new Intent(this, JobSearchResultActvity.class);
				intent.putExtra("jobCategoryID", searchCategoryId);
				intent.putExtra("JobCategoryName", searchCategoryName);
				intent.putExtra("JobSearchKeyword", searchKeyword);

				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					intent.putExtra("Add Notfi Job Found", true);
				}

				// This flag is needed because the activity is launched from a Service context
				// rather than an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// FLAG_CANCEL_CURRENT replaces any earlier pending intent for this activity, so
				// the notification carries the current search extras instead of stale ones.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
						intent, PendingIntent.FLAG_CANCEL_CURRENT);
				String notificationText;
				// The plural or singular title is chosen by count, and the literal "%i" is
				// replaced, not formatted. For example, 3 jobs turns "%i" into "3" in
				// Jobs_Notification_Title, while exactly 1 uses Single_Job_Notification_Title.
				if (numberOfJobsFound > 1) {
					notificationText = getString(R.string.Jobs_Notification_Title)
							.replace("%i", String.valueOf(numberOfJobsFound));
				} else {
					notificationText = getString(
							R.string.Single_Job_Notification_Title).replace(
							"%i", String.valueOf(numberOfJobsFound));
				}
				// The jobs notification uses its own ID, separate from the news one, so both can
				// be shown at the same time.
				Utils.showNotification(getApplicationContext(),
						getString(R.string.Jobs_Notification_Ticker_Text),
						notificationText, getResources().getString(
								R.string.Jobs_Notification_Content_Text),
						pendingIntent, Constants.JOBS_NOTIFICATION_ID);
			}
		}

	}

	/**
	 * Show notification for new news added.
	 */
	private void showNewsNotification() {
		SharedPreferences preference = getSharedPreferences(
				"LastNewsTimeStampPreference", MODE_PRIVATE);
		// Defaults to 0 when no timestamp has been stored yet, and that 0 is passed to the parser.
		lastNewsViewedTime = preference.getLong("LastNewsPostedDate", 0);

		numberOfNewNews = jsonParser.getNumberOfLatestNews(lastNewsViewedTime);
		if (numberOfNewNews > 0) {
			Intent intent = new Intent(this, CareerNewsActivity.class);

			if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
				intent.putExtra("Add Notfi Career News", true);
			}

			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					intent, 0);
			Utils.showNotification(getApplicationContext(),
					getString(R.string.News_Notification_Ticker_Text),
					getResources().getString(R.string.News_Notification_Title)
							.replace("%i",
									String.valueOf(numberOfNewNews)),
					getResources().getString(
							R.string.News_Notification_Content_Text),
					pendingIntent, Constants.NEWS_NOTIFICATION_ID);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null rejects binding; the service is meant only to be started.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		// One parser is created per service instance, before onStart runs, and both checks use it.
		jsonParser = new JsonParser();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Method to get last search criteria.
	 */
	private void getJobSearchCriteria() {
		// All three values come from one preferences file. Each has a default of "", so the fields
		// are never null after this call.
		SharedPreferences preferences = getSharedPreferences(
				"LastJobSearchKeywordPreference", MODE_PRIVATE);

		searchCategoryId = preferences.getString("LastJobSearchCategoryId",
				"");
		searchCategoryName = preferences.getString(
				"LastJobSearchCategoryName", "");
		searchKeyword = preferences.getString("LastJobSearchKeyword", "");
	}
}
