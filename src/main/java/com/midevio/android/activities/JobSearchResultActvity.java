package com.midevio.android.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.midevio.android.R;
import com.midevio.android.adapters.JobListAdaptor;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

/**
 * 
 * 
 * Class to be used to search result according to Search Criteria which user has
 * entered or selected.
 * 
 */

@SuppressWarnings("unused")
public class JobSearchResultActvity extends BaseActivity {

	private String mListHeader = "";
	private static int currentSelectedJobIdPosition;
	private JsonParser mJsonParserObject;

	private RelativeLayout mJobSearchResultLayout;
	private RelativeLayout mNoRecordFoundLayout;

	// Site Header Layout
	private RelativeLayout midevioTitleLayout;
	private SharedPreferences favoriteJobPreference;

	// List View Header Layout object
	private View headerView;
	// ListView Footer Layout Object
	private View footerView;

	// Progress bar shown while searching
	private ProgressBar mProgressbar;

	// Number of jobs found TextView
	private TextView numberOfJobsFound_TextView;

	private String searchKey = "";
	private String oldSearchKey = "";
	private String jobCategoryID = "";
	private String jobCategoryName = "";

	private LocationDetailBean currentLocation = null;

	private JobListAdaptor searchJobAdapter;
	private AutoCompleteTextView editTextView;
	private TextView changeLocation;

	private int totalNumberOfJobsFound = 0;
	private int pageIndex = 0;
	private boolean isJobSearchDataFetechingDone = false;

	private static final int SELECT_LOCATION = 1;
	private static final int JOB_DETAIL = 2;
	private static final int MAP_CALL = 3;

	// List View to display Jobs list for corresponding search key.
	private ListView jobListView;
	private ImageView quickSearchButton;
	private GoogleAnalyticsTracker tracker;

	/**
	 * Each new search gets a new ListView, so setListView again finds no adapter and builds a
	 * header for the new criteria. Nulling currentLocation makes onPreExecute reload it from
	 * MidevioContentProvider. Resetting pageIndex restarts paging at page 1.
	 */
	private ListView getNewListView() {

		// Clear the current job list
		searchJobAdapter.clearList();

		currentLocation = null;
		pageIndex = 0;

		RelativeLayout.LayoutParams listViewParam = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		listViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		ListView jobListView = new ListView(this);
		jobListView.setHorizontalFadingEdgeEnabled(false);
		jobListView.setHorizontalScrollBarEnabled(false);
		jobListView.setVerticalFadingEdgeEnabled(false);
		jobListView.setVerticalScrollBarEnabled(true);
		jobListView.setScrollContainer(false);
		jobListView.setScrollContainer(false);
		jobListView.setCacheColorHint(0x00000000);
		jobListView.setBackgroundColor(0x00000000);
		jobListView.setSelectionAfterHeaderView();
		jobListView.setLayoutParams(listViewParam);
		jobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long resourceID) {

				// Check That Item position is > 0 , because 0 item is head of
				// list.
				if (position > 0 && position <= pageIndex * ConfigData.PAGE_SIZE_VAL) {

					if (searchJobAdapter.getItem(position - 1).getJobID() != null) {
						// This is stored so onActivityResult can find the same adapter item when
						// JobDetailActivity returns.
						currentSelectedJobIdPosition = position - 1;
						Intent intent = new Intent(getApplicationContext(), JobDetailActivity.class);
						if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
							tracker.trackEvent("Job Detail", "View Job Detail", "Job ID:"
							        + searchJobAdapter.getItem(currentSelectedJobIdPosition).getJobID(), 0);
						}

						intent.putExtra("JOB_ID", searchJobAdapter.getItem(currentSelectedJobIdPosition).getJobID());
						startActivityForResult(intent, JOB_DETAIL);
					}
					// If You Hit Footer of JOB search result
				} else if (position > pageIndex * ConfigData.PAGE_SIZE_VAL) {

					startAsyncTask();
				}
			}
		});
		return jobListView;
	}

	/**
	 * Method to store user current search Criteria
	 * 
	 * @param categoryId
	 *            , Job Category id for current search criteria
	 * @param categoryName
	 *            , name of job category for current search criteria
	 * @param searchKeyword
	 *            Job search keyword.
	 */
	private void saveJobSearchCriteria(String categoryId, String categoryName, String searchKeyword) {

		SharedPreferences JobSearchCriteriaPref = getSharedPreferences("LastJobSearchKeywordPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = JobSearchCriteriaPref.edit();
		editor.putString("LastJobSearchCategoryId", categoryId);
		editor.putString("LastJobSearchCategoryName", categoryName);
		editor.putString("LastJobSearchKeyword", searchKeyword);
		editor.commit();

	}

	/**
	 * 
	 * AsyncTask to be used to add data into ListView asynchronously.
	 */

	private class JobSearchListAsyncTask extends AsyncTask<Void, Integer, Void> {

		private Context context;

		public JobSearchListAsyncTask(Context context) {

			this.context = context;
			// Only the first task registers itself in runningTask. A task built while another
			// is registered cancels itself, so at most one task fetches at a time.
			if (runningTask == null) {
				runningTask = this;
			} else {
				cancel(true);
				System.gc();
			}
		}

		protected void onPreExecute() {

			isJobSearchDataFetechingDone = false;
			// The flag is reset before each fetch, so noResultFound reports only a timeout from
			// this request.
			JsonParser.networkTimeOutFlag = false;
			mListHeader = "";
			// The search key is read from the field on the UI thread before doInBackground uses
			// it.
			searchKey = editTextView.getText().toString();
			if (null == currentLocation) {
				currentLocation = MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());
			}

			editTextView.clearListSelection();
			editTextView.setAdapter(Utils.getJobKeywordSuggestionAdapter(context));

			numberOfJobsFound_TextView.setText(R.string.Job_Listings_Searching);
			// The map button shows as disabled while a search runs; setListView restores it once
			// jobs arrive.
			title_Right_Button.setBackgroundResource(R.drawable.button_map_disabled);

			mNoRecordFoundLayout.setVisibility(View.GONE);
			jobListView.setVisibility(View.GONE);
			mProgressbar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Record job search event when user enter new job search key
			if (!JobSearchResultActvity.this.searchKey.trim().equals("")
			        && !searchKey.equals(JobSearchResultActvity.this.oldSearchKey)) {

				oldSearchKey = searchKey;
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Job Search", "Job Search Start", "Job Search Key:" + searchKey, 0);
				}

			}

			// The first request asks for page 1, and pageIndex always equals the number of pages
			// loaded into the adapter. The request uses oldSearchKey, which changes only for a
			// non-blank new key. A blank or repeated key therefore fetches the next page of the
			// last non-blank search.
			ArrayList<JobSearchResultBean> jobs = mJsonParserObject.keywordJobSearch(oldSearchKey, favoriteJobPreference,
			        currentLocation, jobCategoryID, pageIndex + 1);
			// A task that onStop cancelled adds no page: the task that onStart starts fetches it.
			if (!isCancelled()) {
				searchJobAdapter.addListToJobList(jobs);
				pageIndex++;
				totalNumberOfJobsFound = mJsonParserObject.totalSearchJobs();
			}

			return null;
		}

		protected void onProgressUpdate(Integer... progress) {

		}

		protected void onPostExecute(Void result) {

			// The count covers all pages loaded so far. A later page that adds nothing still shows
			// the list rather than the no-result layout.
			if (searchJobAdapter.getCount() > 0) {

				searchJobAdapter.notifyDataSetChanged();
				// The criteria are saved only after a search returns at least one job.
				saveJobSearchCriteria(jobCategoryID, jobCategoryName, oldSearchKey);
				setListView();

				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					if (!searchKey.equals("")) {
						tracker.trackEvent("Job Search", "Job Search Done", "Job Search Key:" + searchKey, 0);
					}
				}
			} else {

				noResultFound();
			}
			// Tag Asynctask as null showing no task going on
			runningTask = null;
			isJobSearchDataFetechingDone = true;
			System.gc();
		}
	}

	/**
	 * Method to set response if there is no jobs found for user search keyword.
	 */
	public void noResultFound() {

		title_Right_Button.setBackgroundResource(R.drawable.button_map_disabled);
		numberOfJobsFound_TextView.setText("" + getResources().getString(R.string.Job_Listings_Search_Results_None));
		if (!searchKey.equals("")) {
			mListHeader = getResources().getString(R.string.Job_Listings_Search_Results_Keywords) + " "
			        + jobCategoryID;
		}
		mNoRecordFoundLayout.setVisibility(View.VISIBLE);
		jobListView.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		try {
			if (JsonParser.networkTimeOutFlag) {
				JsonParser.networkTimeOutFlag = false;
				Utils.getAlertDialog(JobSearchResultActvity.this, null,
				        getString(R.string.No_Connection_Error_Message), true);
			}
		} catch (Exception e) {
			// Intentional Blank
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The title button is looked up again before the result handlers change its background.
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		switch (requestCode) {
		case JOB_DETAIL:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String jobId = data.getStringExtra("JOB_ID");
					if (null != jobId) {
						// The item at the stored position is updated only if it still holds the
						// returned job ID.
						if (searchJobAdapter.getItem(currentSelectedJobIdPosition).getJobID().equals(jobId)) {

							// If user added the job to favorites, update
							// the view accordingly without making req to db
							// again.
							// Select the job ID based on currently selected
							// position, as job id remains same in different job
							// category.
							if (MidevioContentProvider.isJobExistInFavorite(getApplication(), jobId)) {

								searchJobAdapter.getItem(currentSelectedJobIdPosition).setFavoriteFlagOn(true);
							} else {

								searchJobAdapter.getItem(currentSelectedJobIdPosition).setFavoriteFlagOn(false);
							}
						}
						searchJobAdapter.notifyDataSetChanged();
						setListView();
					}
				}
			}

			break;
		case SELECT_LOCATION:

			if (resultCode == RESULT_OK) {

				LocationDetailBean newLocation = MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());
				if (currentLocation == null && newLocation == null
				        || (currentLocation == null || newLocation != null)
				        && newLocation.compareTo(currentLocation) == 0) {
					break;
				}
				// When the location changes, the list is rebuilt so the new header shows it, and
				// results are fetched again.
				mJobSearchResultLayout.removeView(jobListView);
				mJobSearchResultLayout.addView(jobListView = getNewListView());
				System.gc();
				startAsyncTask();
			}
			break;

		case MAP_CALL:
			if (resultCode == RESULT_OK) {
				if (data != null) {

					editTextView.setText(data.getStringExtra("SearchKeyword"));
					editTextView.setCursorVisible(false);
					String mapResponse = data.getStringExtra("MapResponse");

					// if response is no job found, show the no result layout,
					// else restart the search with a new list view
					if (mapResponse.trim().equals("NO_RESULT_FOUND")) {

						noResultFound();
					} else {

						if (searchJobAdapter != null) {

							// A map result other than NO_RESULT_FOUND restarts the search with the
							// keyword just placed in the field.
							mJobSearchResultLayout.removeView(jobListView);
							mJobSearchResultLayout.addView(jobListView = getNewListView());
							System.gc();
							startAsyncTask();
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);

		}
		setContentView(R.layout.job_search_result_screen);

		// Site Header Layout
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Job Search Result Screen");
		}

		// Remove job saved and found notification from taskbar
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(Constants.JOBS_NOTIFICATION_ID);

		mJsonParserObject = new JsonParser();

		mJobSearchResultLayout = (RelativeLayout) findViewById(R.id.job_search_bottom_layout);
		mNoRecordFoundLayout = (RelativeLayout) findViewById(R.id.No_result_Layout);

		TextView noRecordLayoutDetailText = (TextView) findViewById(R.id.NO_Record_Detail_text);
		noRecordLayoutDetailText.setText(R.string.Job_Listings_NoResults_Description);
		mProgressbar = (ProgressBar) findViewById(R.id.job_list_progress_bar);

		numberOfJobsFound_TextView = (TextView) findViewById(R.id.generic_title_bar);
		numberOfJobsFound_TextView.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		numberOfJobsFound_TextView.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);

		searchJobAdapter = new JobListAdaptor(this, R.layout.generic_job_career_search_result_list_item);
		favoriteJobPreference = getSharedPreferences("Favorite", Context.MODE_PRIVATE);
		ime = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		Intent intent = getIntent();
		jobCategoryID = intent.getStringExtra("jobCategoryID");
		jobCategoryName = intent.getStringExtra("JobCategoryName");

		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);
		title_Left_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
				onBackPressed();
			}
		});

		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button.setVisibility(View.VISIBLE);
		title_Right_Button.setBackgroundResource(R.drawable.selector_button_map);
		title_Right_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
				// Open the map only if there are search results.
				if (!searchJobAdapter.isEmpty()) {
					Intent intent = new Intent(getApplicationContext(), PositionLocatorMapActivity.class);
					intent.putExtra("callingActivity", JobSearchResultActvity.class.getName());
					intent.putExtra("MapSearchKey", editTextView.getText().toString());
					intent.putExtra("MapHeaderTextKey", numberOfJobsFound_TextView.getText().toString());
					intent.putParcelableArrayListExtra("JobParceableList", searchJobAdapter.getJobList());
					startActivityForResult(intent, MAP_CALL);
				}
			}
		});

		editTextView = (AutoCompleteTextView) findViewById(R.id.search_field_textView);
		editTextView.setHint(R.string.Job_Search_Placeholder);
		editTextView.setText(intent.getStringExtra("JobSearchKeyword"));
		editTextView.setTextColor(ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR);
		// Hide the soft keyboard for the search field
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
		editTextView.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
				        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					startSearch();
				}
				// Only the keyboard's search action (no key event) is reported as handled, so no Enter key follows it.
				return event == null && actionId == EditorInfo.IME_ACTION_SEARCH;
			}
		});

		changeLocation = (TextView) findViewById(R.id.change_location_button);
		changeLocation.setTextColor((ConfigData.CONFIG_BUTTON_COLOR));
		changeLocation.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent SetLocationActivityIntent = new Intent(getApplicationContext(), UserLocationActivity.class);
				SetLocationActivityIntent.putExtra("callingActivity", JobSearchResultActvity.class.getName());

				startActivityForResult(SetLocationActivityIntent, SELECT_LOCATION);
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
			}
		});

		quickSearchButton = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startSearch();
			}
		});
		mJobSearchResultLayout.addView(jobListView = getNewListView());
		headerView = getLayoutInflater().inflate(R.layout.job_list_header_footer, null, true);
		footerView = getLayoutInflater().inflate(R.layout.job_list_header_footer, null, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		isJobSearchDataFetechingDone = false;
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {

			tracker.dispatch();
			tracker.stop();
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if ((searchJobAdapter != null) && !searchJobAdapter.isEmpty()) {
			// The adapter's own list is set back into it and redrawn when the activity becomes
			// visible again.
			ArrayList<JobSearchResultBean> jobList = searchJobAdapter.retriveJobList();
			searchJobAdapter.setNewList(jobList);
			searchJobAdapter.notifyDataSetChanged();
		}
		// A fetch starts when none has completed: on first start, or after onStop cancelled a
		// running task and reset the flag.
		if (!isJobSearchDataFetechingDone) {
			startAsyncTask();
		}

		// Record job found event if user opened the job list from a notification
		try {
			if (this.getIntent().getBooleanExtra("Add Notfi Job Found", false)) {
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Notification View", "View Job List", "", 0);
				}
			}
		} catch (Exception e) {
			// Intentional Blank
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// If a task is running then cancel it
		if (null != runningTask) {
			runningTask.cancel(true);
			runningTask = null;
			isJobSearchDataFetechingDone = false;
			System.gc();
		}
	}

	/**
	 * 
	 * When job search is complete, the result received should be call to this
	 * method to fill up the list view row with job details.
	 */
	public void setListView() {

		title_Right_Button.setBackgroundResource(R.drawable.selector_button_map);
		// Zero and one both take the singular string.
		if (totalNumberOfJobsFound > 1) {
			numberOfJobsFound_TextView.setText(totalNumberOfJobsFound + " "
			        + getResources().getString(R.string.Job_Listings_Search_Results_Multiple));

		} else {
			numberOfJobsFound_TextView.setText(totalNumberOfJobsFound + " "
			        + getResources().getString(R.string.Job_Listings_Search_Results_Single));
		}

		// checking instance of adapter
		if (null == jobListView.getAdapter()) {

			// Setting header of list if no footer view added yet
			if (jobListView.getFooterViewsCount() == 0) {
				// The header is keyword plus category, keyword alone, or category alone. It ends
				// with the selected location's address, or CONFIG_COUNTRY_NAME when no location is
				// set.
				if (null != jobCategoryName && !jobCategoryName.trim().equals("")) {
					if (!searchKey.equals("")) {
						mListHeader = getResources().getString(R.string.Job_Listings_Search_Results_Keywords) + " "
						        + "\"" + searchKey + "\""
						        + " ";
					}
					mListHeader += getResources().getString(R.string.Job_Listings_Search_Results_Category) + " "
					        + jobCategoryName;
				} else {
					if (!searchKey.equals("")) {
						mListHeader = getString(R.string.Job_Listings_Search_Results_Keywords) + " "
						        + "\"" + searchKey + "\"";
					}
				}

				if (null != currentLocation) {
					mListHeader += ", " + getString(R.string.Job_Listings_Search_Results_Location) + " "
					        + currentLocation.getAddress();
				} else {
					mListHeader += ", " + ConfigData.CONFIG_COUNTRY_NAME;
				}

				// If Current search result has jobs then show header to top of
				// Job list.
				TextView headerText = (TextView) headerView.findViewById(R.id.header_footer_textView);
				headerText.setText(mListHeader);

				headerView.setTag(headerText);
				jobListView.addHeaderView(headerView);
			}

			// Setting footer of list if footer view not already added
			if (jobListView.getFooterViewsCount() == 0 && totalNumberOfJobsFound > ConfigData.PAGE_SIZE_VAL) {

				TextView footerText = (TextView) footerView.findViewById(R.id.header_footer_textView);

				String value = getString(R.string.Job_Listings_More_Jobs);
				// This is the number of jobs not yet loaded, capped at one page. For example, with
				// 45 jobs, a page size of 20 and one page loaded, 25 remain and the footer shows
				// 20. After two pages it shows 5.
				if (totalNumberOfJobsFound - pageIndex * ConfigData.PAGE_SIZE_VAL >= ConfigData.PAGE_SIZE_VAL) {

					value = value.replace("%i", String.valueOf(ConfigData.PAGE_SIZE_VAL));
				} else {

					value = value.replace("%i",
					        String.valueOf((totalNumberOfJobsFound - pageIndex * ConfigData.PAGE_SIZE_VAL)));
				}
				footerText.setText(value);
				footerText.setTextColor(Color.RED);
				footerView.setTag(footerText);

				// If Current search result has jobs then show footer to bottom
				// of Job list.
				jobListView.addFooterView(footerView);
			}

			// Attach the adapter to the list.
			jobListView.setAdapter(searchJobAdapter);
		} else {

			// Once every job is loaded (for example 45 jobs after three pages of 20, where 45 - 60
			// <= 0), there is no next page, so the footer is removed; else it shows what is left.
			if ((totalNumberOfJobsFound - pageIndex * ConfigData.PAGE_SIZE_VAL) <= 0) {
				jobListView.removeFooterView(footerView);
			} else {
				((TextView) footerView.findViewById(R.id.header_footer_textView)).setText(getString(R.string.Job_Listings_More_Jobs).replace("%i",
				        String.valueOf(Math.min(ConfigData.PAGE_SIZE_VAL, totalNumberOfJobsFound - pageIndex * ConfigData.PAGE_SIZE_VAL))));
			}

		}
		mNoRecordFoundLayout.setVisibility(View.GONE);
		jobListView.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
	}

	public void startSearch() {

		ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);

		// Only an empty field is rejected with a toast; any other text is saved to history and
		// searched.
		if (editTextView.getText() == null || editTextView.getText().toString().equals("")) {

			Toast.makeText(getBaseContext(), R.string.Invalid_Search_Criteria, Toast.LENGTH_SHORT).show();
		} else {
			Utils.saveJobKeywordToSearchHistory(getApplicationContext(), editTextView.getText().toString());

			mJobSearchResultLayout.removeView(jobListView);
			mJobSearchResultLayout.addView(jobListView = getNewListView());
			System.gc();
			pageIndex = 0;
			startAsyncTask();
		}
	}

	private void startAsyncTask() {
		// Without connectivity no task is created, so pageIndex and the list stay as they are.
		if (Utils.checkNetworkConnectivity(this)) {
			new JobSearchListAsyncTask(JobSearchResultActvity.this).execute();
		} else {
			Utils.getAlertDialog(JobSearchResultActvity.this, null,
			        getString(R.string.No_Connection_Error_Message), true);
		}
	}
}
