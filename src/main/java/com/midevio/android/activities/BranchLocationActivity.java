package com.midevio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevio.android.R;
import com.midevio.android.adapters.BranchListAdapter;
import com.midevio.android.beans.BranchLocatonDetailBean;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

public class BranchLocationActivity extends BaseActivity {

	private Toast setLocationToast;
	private GoogleAnalyticsTracker tracker;
	private Toast invalidSearchToast;
	private JsonParser JsonParserObject;
	private AutoCompleteTextView editTextView;
	private LocationDetailBean locationDetail;
	private ListView branchLocationListView;
	/**
	 * Request codes used to tell apart results in onActivityResult.
	 */
	private final int BRANCH_LIST_MAP_ACTIVITY = 0;
	private final int BRANCH_LIST_CHANGE_LOCATION_ACTIVITY = 1;
	private final int BRANCH_LIST_BRANCH_DETAIL_ACTIVITY = 2;
	private BranchListAdapter mBranchLocationListAdapter;
	private int totalNumberOfBranchesFound = 0;
	private int pageIndex = 0;
	private View footerView;
	private RelativeLayout mProgressbarlayout;
	private TextView changeLocation;
	private ImageView quickSearchButton;
	/**
	 * Set false while a fetch is pending or was interrupted, and true once onPostExecute has run.
	 */
	private boolean isBranchDataFetechingDone = false;
	private String searchKeywordStr = "";
	private RelativeLayout mNoRecordFoundLayout;
	private RelativeLayout midevioTitleLayout;
	private TextView branchLocationTitleTextview;

	/**
	 * The last searched text is committed synchronously so onCreate can restore it through
	 * Utils.GetBranchSearchLocation.
	 */
	private void SaveBranchSearchLocation() {
		SharedPreferences BranchLocPref = getSharedPreferences(
				"LastBranchLocationPreference", MODE_PRIVATE);
		SharedPreferences.Editor editor = BranchLocPref.edit();
		editor.putString("LastBranchLocation", editTextView
				.getText().toString());
		editor.commit();
	}

	/**
	 * When search result is empty
	 */
	private void noResultFound() {
		title_Right_Button
				.setBackgroundResource(R.drawable.button_map_disabled);
		branchLocationListView.setVisibility(View.GONE);
		mProgressbarlayout.setVisibility(View.GONE);
		mNoRecordFoundLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Calls AsyncTask only when any network connection is available which
	 * checks After Searching any key-word
	 */
	private void startAsyncTask() {
		if (Utils.checkNetworkConnectivity(this)) {// check Network Connection
			new BranchLocationAsyncTask(this).execute();
		} else {
			Utils.getAlertDialog(this, null,
					getString(R.string.No_Connection_Error_Message), true);
		}
	}

	/**
	 * Handles the results of the map and change location screens
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // returns result
		// when the intent data is not null
		// and call back is success then
		// set the Edited Address at
		// Auto complete text View.
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		if (requestCode == BRANCH_LIST_MAP_ACTIVITY) {
			if (resultCode == RESULT_OK && data != null) {
				String mapResponse = data.getStringExtra("MapResponse");
				searchKeywordStr = data.getStringExtra("SearchKeyword");
				editTextView.setText(searchKeywordStr);
				editTextView.setCursorVisible(Boolean.FALSE);
				// The map screen signals an empty search with the text NO_RESULT_FOUND. The field
				// and the current location are then cleared instead of refetching.
				if (mapResponse.trim().equals("NO_RESULT_FOUND")) {
					editTextView.setText("");
					locationDetail = null;
					noResultFound();
				} else {
					// Resetting the page and clearing the adapter before fetching keeps the new
					// results from being appended to the old ones.
					pageIndex = 0;
					// calling the Garbage collector
					System.gc();
					mBranchLocationListAdapter.clearListAdapter();
					startAsyncTask();
				}
			}
		} else if (requestCode == BRANCH_LIST_CHANGE_LOCATION_ACTIVITY
				&& resultCode == RESULT_OK) {
			// The keyword is emptied so the background task uses the newly selected location
			// rather than the typed text.
			searchKeywordStr = "";
			// copied the object of selected location
			LocationDetailBean newLocation = MidevioContentProvider
					.getCurrentSelectedLocation(getApplicationContext());
			if (newLocation != null) {
				// checks the selected & new location is different or not
				if (newLocation.compareTo(locationDetail) != 0) {
					editTextView.setText(newLocation.getAddress());
					editTextView.setCursorVisible(Boolean.FALSE);
					pageIndex = 0;
					// calling the Garbage collector
					System.gc();
					mBranchLocationListAdapter.clearListAdapter();
					startAsyncTask();
				}
			} else {
				locationDetail = null;
				// searchKeywordStr was emptied above, so this clears the field.
				editTextView.setText(searchKeywordStr);
				editTextView.setCursorVisible(Boolean.FALSE);
				title_Right_Button
						.setBackgroundResource(R.drawable.button_map_disabled);
				Utils.showAlertBox(
						BranchLocationActivity.this,
						getResources().getString(
								R.string.Invalid_Search_Criteria),
						getResources().getString(
								R.string.No_Address_In_Search_Criteria));
				branchLocationListView.setVisibility(View.GONE);
				mProgressbarlayout.setVisibility(View.GONE);
				// All three areas stay hidden, so only the alert is visible.
				mNoRecordFoundLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Initializes all the View components of the screen
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// tracker stays null when analytics is off, which is why every tracker call is guarded by
		// the same flag.
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_location_list);
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.branch_location_titleBar);
		midevioTitleLayout
				.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		branchLocationTitleTextview = (TextView) findViewById(R.id.generic_title_bar);
		branchLocationTitleTextview
				.setText(R.string.Branch_Listings_Title);
		branchLocationTitleTextview
				.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		branchLocationTitleTextview
				.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Branch Location Results Screen");
		}
		// keeps the soft keyboard hidden
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		JsonParserObject = new JsonParser();

		mNoRecordFoundLayout = (RelativeLayout) findViewById(R.id.No_result_Layout);
		// to set No Record Found Message as no results found.
		final TextView NoRecordLabel = (TextView) findViewById(R.id.NO_Record_Detail_text);
		NoRecordLabel.setText(R.string.Branch_Listings_NoResults_Branches);
		mProgressbarlayout = (RelativeLayout) findViewById(R.id.branch_location_progress_bar_layout);
		// ListView initialization
		mBranchLocationListAdapter = new BranchListAdapter(this,
				R.layout.branch_location_list_element);
		branchLocationListView = (ListView) findViewById(R.id.branch_location_list_view);
		branchLocationListView.setHorizontalFadingEdgeEnabled(false);
		branchLocationListView.setHorizontalScrollBarEnabled(false);
		branchLocationListView.setVerticalFadingEdgeEnabled(false);
		branchLocationListView.setVerticalScrollBarEnabled(true);
		branchLocationListView.setScrollContainer(false);
		branchLocationListView.setAdapter(mBranchLocationListAdapter);
		branchLocationListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long resourceID) {
						/**
						 * The list item clicked can be logically of two types.
						 * 1) Any branch list Element as normally users can do.
						 * 2) A Footer element acting like View more button
						 * clicked. to distinguish these two we have applied
						 * this.
						 */
						if ((position >= 0)
								&& (position <= (pageIndex * ConfigData.PAGE_SIZE_VAL) - 1)) {
							/**
							 * Means the click event is for Listing of branches
							 * and not for the Footer element.
							 */
							if (mBranchLocationListAdapter.getItem(position) != null) {
								// preparing the intent with all details
								Intent branchLocationIntent = new Intent(
										getApplicationContext(),
										BranchLocationDetailActivity.class);
								branchLocationIntent.putExtra("branchId",
										mBranchLocationListAdapter.getItem(
												position).getBranchID());
								if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
									tracker.trackEvent(
											"Branch Detail",
											"Branch Detail in Text",
											"Branch Key:"
													+ mBranchLocationListAdapter
															.getItem(position)
															.getBranchID(), 0);
								}
								startActivityForResult(branchLocationIntent,
										BRANCH_LIST_BRANCH_DETAIL_ACTIVITY);
							}

						} else if (position > (pageIndex * ConfigData.PAGE_SIZE_VAL) - 1) {
							/**
							 * Means the click event is received because of the
							 * Footer Element click.
							 */
							startAsyncTask();
						}
					}
				});
		// Button initialization & onClickListener
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);// title
		// Back
		// Button
		title_Left_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
				// A toast is null until it has been shown once.
				if (setLocationToast != null)
					setLocationToast.cancel();
				if (invalidSearchToast != null)
					invalidSearchToast.cancel();
				finish();
			}
		});// title OnClick
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button.setVisibility(View.VISIBLE);
		title_Right_Button
				.setBackgroundResource(R.drawable.selector_button_map);// title
		// Map
		// Button
		title_Right_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
				// The map opens only when at least one branch is listed. Its result comes back
				// through onActivityResult with BRANCH_LIST_MAP_ACTIVITY.
				if (!mBranchLocationListAdapter.isEmpty()) {
					// send an intent call in case the list is not empty
					Intent mapIntent = new Intent(getApplicationContext(),
							PositionLocatorMapActivity.class);
					mapIntent.putExtra("callingActivity",
							BranchLocationActivity.class.getName());
					mapIntent.putExtra("MapSearchKey", editTextView.getText()
							.toString());
					mapIntent
							.putParcelableArrayListExtra(
									"BranchLocationParceableList",
									mBranchLocationListAdapter
											.getBranchLocationList());
					if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
						tracker.trackEvent("Branch Search",
								"Branch Search in Map",
								"Branch Search Key:" + searchKeywordStr, 0);
					}
					startActivityForResult(mapIntent, BRANCH_LIST_MAP_ACTIVITY);
				}
			}
		});// title2 OnClick
		editTextView = (AutoCompleteTextView) findViewById(R.id.search_field_textView);
		editTextView.setTextColor(ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR);
		editTextView.setHint(R.string.Location_Picker_Search_Placeholder);
		editTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// making the cursor visible in editable edittext
				editTextView.setCursorVisible(Boolean.TRUE);
			}
		});
		editTextView
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// event is null for soft keyboard actions, so it is checked before reading
						// the key code.
						if ((actionId == EditorInfo.IME_ACTION_SEARCH)
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							startSearch();
						}
						// Only the keyboard's search action (no key event) is reported as handled, so no Enter key follows it.
						return event == null && actionId == EditorInfo.IME_ACTION_SEARCH;
					}
				});
		changeLocation = (TextView) findViewById(R.id.change_location_button);
		changeLocation.setTextColor(ConfigData.CONFIG_BUTTON_COLOR);
		changeLocation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// hiding the keyboard on clicking the change location type
				// textview
				InputMethodManager ime = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
				// Clearing the keyword makes the next fetch use the location chosen on the next
				// screen.
				searchKeywordStr = "";
				Intent SetLocationActivityIntent = new Intent(
						getApplicationContext(), UserLocationActivity.class);
				startActivityForResult(SetLocationActivityIntent,
						BRANCH_LIST_CHANGE_LOCATION_ACTIVITY);
			}
		});
		// To set the button onClick Listener to start a network call and fetch
		// data and update the list
		quickSearchButton = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startSearch();

			}
		});
		// The footer is inflated once here and reused by setFooterToList.
		footerView = getLayoutInflater().inflate(
				R.layout.job_list_header_footer, null, true);
		// List Adapter cleared every time when activity starts
		mBranchLocationListAdapter.clearListAdapter();
		// restores the last searched branch location from the preferences
		searchKeywordStr = Utils.GetBranchSearchLocation(this);
		editTextView.setText(searchKeywordStr);
		editTextView.setCursorVisible(Boolean.FALSE);
	}// oncreate ends

	/**
	 * Stops the analytics tracker and saves the last searched location
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isBranchDataFetechingDone = false;
		// calling the google analytics
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.dispatch();
			tracker.stop();
		}
		ime.hideSoftInputFromWindow(editTextView.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
		SaveBranchSearchLocation();
	}

	/**
	 * Method right call after onCreate
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs on first launch, which performs the initial fetch for the restored
		// keyword or the current location.
		if (!isBranchDataFetechingDone) {
			// fetch the branch data when not yet done
			startAsyncTask();
		}
	}

	/**
	 * Method called after Activity's visible lifetime (fetching/extracting &
	 * searching worker threads)
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// The flag is reset only when a task was still running. So an interrupted fetch is
		// restarted by the next onStart, while a finished one is not repeated.
		if (runningTask != null) {
			runningTask.cancel(true); // passed true so that the
			// running task may be interrupted
			runningTask = null;
			// calling the Garbage collector
			System.gc();
			isBranchDataFetechingDone = false;
			branchLocationListView.setVisibility(View.GONE);
			mProgressbarlayout.setVisibility(View.VISIBLE);
			mNoRecordFoundLayout.setVisibility(View.GONE);
		}
	}

	public void setFooterToList() {
		int PendingBranches = 0;
		// Branches not yet loaded. With 25 found, PAGE_SIZE_VAL 10 and pageIndex 1, this is 15 and
		// the footer offers 10. At pageIndex 2 it is 5 and the footer offers 5. At 0 or below, the
		// footer is removed.
		PendingBranches = totalNumberOfBranchesFound - pageIndex
				* ConfigData.PAGE_SIZE_VAL;
		if (PendingBranches > 0) {
			// The footer view is inflated once and added at most once; its text is set at each
			// page.
			TextView footerText = (TextView) footerView
					.findViewById(R.id.header_footer_textView);
			// changes the View more text string dynamically
			String value = getString(R.string.Branch_Listings_More_Branches);
			if (PendingBranches >= ConfigData.PAGE_SIZE_VAL) {
				// means at least a full page of branches is still pending
				value = value.replace("%i",
						String.valueOf(ConfigData.PAGE_SIZE_VAL));
			} else {
				// means less than a full page of branches is still pending
				value = value.replace("%i",
						String.valueOf(PendingBranches));
			}
			footerText.setText(value);
			footerText.setTextColor(Color.RED);
			footerView.setTag(footerText);
			if (branchLocationListView.getFooterViewsCount() == 0) {
				branchLocationListView.addFooterView(footerView);
			}
		} else if (branchLocationListView.getFooterViewsCount() > 0) {
			branchLocationListView.removeFooterView(footerView);
		}
		// The adapter is set again after the footer changes so the list rebuilds its rows with the
		// current footer state.
		branchLocationListView.setAdapter(mBranchLocationListAdapter);
	}

	/**
	 * Calls the On start search button clicked function
	 */
	public void startSearch() {
		ime.hideSoftInputFromWindow(editTextView.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
		searchKeywordStr = editTextView.getText().toString();
		// Only an exactly empty field is rejected here; whitespace-only text passes and is handled
		// as no keyword in the background task.
		if ((searchKeywordStr != null)
				&& (searchKeywordStr.equals(""))) {
			invalidSearchToast = Toast.makeText(getBaseContext(),
					R.string.Invalid_Search_Criteria, Toast.LENGTH_SHORT);
			invalidSearchToast.show();
		} else {
			// List Adapter cleared on clicking the go button.
			mBranchLocationListAdapter.clearListAdapter();
			// The page counter restarts with the cleared adapter so the new search begins again at
			// page 1.
			pageIndex = 0;
			startAsyncTask();
		}
	}

	/*----------Private class for Asynctask call to new thread--------------*/
	private class BranchLocationAsyncTask extends
			AsyncTask<Void, Integer, Void> {
		private Context context;

		/**
		 * Only one task is registered in runningTask at a time. A task created while another
		 * is still registered cancels itself, so only the registered task's result is applied to
		 * the list.
		 */
		public BranchLocationAsyncTask(Context context) {
			this.context = context;
			if (runningTask == null) {
				runningTask = this;
			} else {
				this.cancel(true);
				System.gc();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			// case when a search keyword is entered

			if (!searchKeywordStr.trim().equals("")) {
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Branch Search", "Branch Search in List",
							"Branch Search Key:" + searchKeywordStr, 0);
				}
				if ((JsonParserObject != null) && (searchKeywordStr != null)) {
					ArrayList<LocationDetailBean> locationArray = JsonParserObject
							.prepareLocationURL(searchKeywordStr);
					// Only the first matching location is used for the branch search; a place with
					// no match leaves no location, not the one of the last search.
					locationDetail = locationArray == null ? null : locationArray.get(0);
				}
			} else
				// case when no keyword is entered: use the current location
				locationDetail = MidevioContentProvider
						.getCurrentSelectedLocation(context);

			// Pages are requested from 1 upward and pageIndex ends up equal to the number of
			// pages loaded. With PAGE_SIZE_VAL 10, the first call asks for page 1 and leaves
			// pageIndex at 1. A task that onStop cancelled adds no page: the next onStart fetches it.
			if (locationDetail != null) {
				ArrayList<BranchLocatonDetailBean> branches = JsonParserObject
						.getBranchLocationList(locationDetail, pageIndex + 1);
				if (!isCancelled()) {
					mBranchLocationListAdapter.addBranchLocationList(branches);
					pageIndex++;
					totalNumberOfBranchesFound = JsonParserObject
							.getTotalNumberOfBranches();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (locationDetail == null) {
				// when an invalid location is selected by user
				branchLocationListView.setVisibility(View.GONE);
				mProgressbarlayout.setVisibility(View.GONE);
				// An unresolved location shows only the toast, with no list and no empty message.
				mNoRecordFoundLayout.setVisibility(View.GONE);
				title_Right_Button
						.setBackgroundResource(R.drawable.button_map_disabled);
				setLocationToast = Toast.makeText(context,
						R.string.No_Address_In_Search_Criteria,
						Toast.LENGTH_SHORT);
				setLocationToast.show();
			}
			else {
				// The field is replaced with the resolved address, so that is what onDestroy
				// saves, not the typed keyword.
				editTextView.setText(locationDetail.getAddress());
				editTextView.setCursorVisible(Boolean.FALSE);
				title_Right_Button
						.setBackgroundResource(R.drawable.selector_button_map);
				// An empty adapter means either a network timeout or a search with no branches.
				if (mBranchLocationListAdapter.getCount() > 0) {
					mBranchLocationListAdapter.notifyDataSetChanged();
					branchLocationListView.invalidate();
					setFooterToList();
					branchLocationListView.setVisibility(View.VISIBLE);
					mProgressbarlayout.setVisibility(View.GONE);
					mNoRecordFoundLayout.setVisibility(View.GONE);
				} else {
					try {
						// The timeout flag is static and is reset in onPreExecute. It is cleared
						// here after reading, so a later empty result is not reported as a
						// connection error.
						if (JsonParser.networkTimeOutFlag) {
							JsonParser.networkTimeOutFlag = false;
							Utils.getAlertDialog(BranchLocationActivity.this,
									null,
									getString(R.string.No_Connection_Error_Message),
									true);
						} else {
							noResultFound();
						}
					} catch (Exception e) {
						noResultFound();
					}
				}
			}
			// Unregistering the task lets the next startAsyncTask register a new one. Marking the
			// fetch done stops onStart from fetching again.
			runningTask = null;
			isBranchDataFetechingDone = true;
			System.gc();// calling the Garbage collector
		}// onPostExecute

		protected void onPreExecute() {
			isBranchDataFetechingDone = false;
			// Clears any timeout left from an earlier request before this one starts.
			JsonParser.networkTimeOutFlag = false;
			// keeps the soft keyboard hidden
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			mBranchLocationListAdapter.notifyDataSetChanged();
			title_Right_Button
					.setBackgroundResource(R.drawable.button_map_disabled);
			branchLocationListView.setVisibility(View.GONE);
			mProgressbarlayout.setVisibility(View.VISIBLE);
			mNoRecordFoundLayout.setVisibility(View.GONE);
		}// Preexecute

		protected void onProgressUpdate(Integer... progress) {

		}// progress update
	}
}
