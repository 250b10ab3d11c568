/*
 * Builds the home screen from ConfigData and ConfigFileParser settings: quick-access buttons,
 * change-location and follow-us buttons, and a keyword field that opens JobSearchResultActvity.
 * onCreate sends the app back to SplashActivity when no home buttons are configured, maps
 * configured buttons onto the table's ImageButtons in row order, warns when offline, and on the
 * first creation while Constants.APP_START_FLAG is set may offer to repeat the last saved search.
 * showRedoSearchDialog loads that search into three fields that showYNAlertBox's Yes button reads.
 * onStart resets the keyword field on every showing.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.midevio.android.R;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.parse.ConfigFileParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

/**
 * This class implements home screen of the application. Shows the configured
 * quick access buttons, the current location bar, the keyword search field and
 * the follow us button.
 * 
 */
public class HomeScreenActivity extends Activity {

	private TableLayout mTableLayout;
	private Button changeLocationButton;
	private Button mFollowUs;
	private ImageView quickSearchView;
	/**
	 * ImageButtons of the table in row-major order; entry i receives home button i of
	 * ConfigData.homePageButtonsList.
	 */
	private ArrayList<ImageButton> mTablelayoutItemList;
	private GoogleAnalyticsTracker tracker;
	private RelativeLayout midevioTitleLayout;
	private RelativeLayout mLocationbarLayout;
	private TextView locationText;
	private AutoCompleteTextView keyWordTextView;
	private RelativeLayout mfollowUsLayout;
	private InputMethodManager inputMethodManager;
	/**
	 * Last saved search, filled by showRedoSearchDialog and read by the Yes handler in
	 * showYNAlertBox; an empty string means no value.
	 */
	private String searchCategoryId = "";
	private String searchCategoryName = "";
	private String searchKeyword = "";

	/** Prompt user with redo last Search static Alert */
	private void showRedoSearchDialog() {
		// Each key defaults to "" when missing, so the dialog below appears only if at least one
		// of the three was saved.
		SharedPreferences lastJobsearchPreference = getSharedPreferences(
				"LastJobSearchKeywordPreference",
				Activity.MODE_PRIVATE);
		searchCategoryId = lastJobsearchPreference.getString(
				"LastJobSearchCategoryId", "");
		searchCategoryName = lastJobsearchPreference.getString(
				"LastJobSearchCategoryName", "");
		searchKeyword = lastJobsearchPreference.getString(
				"LastJobSearchKeyword", "");
		if (!searchCategoryId.equals("") || !searchCategoryName.equals("")
				|| !searchKeyword.equals("")) {
			String alertMsg = "";
			// The keyword is included only when non-blank after trimming, the category name when
			// non-empty; each takes its own line. Example: keyword "nurse", category "Health",
			// locality "Lyon" in "France" gives "nurse\nHealth\nLyon, France".
			if (searchKeyword.trim().length() > 0) {
				alertMsg = alertMsg + searchKeyword + "\n";
			}
			if (searchCategoryName.length() > 0) {
				alertMsg = alertMsg + searchCategoryName + "\n";
			}
			LocationDetailBean currentLocation = MidevioContentProvider
					.getCurrentSelectedLocation(HomeScreenActivity.this);
			// Location line: locality plus country name if the locality is non-blank, else the
			// address if non-blank, else nothing; with no saved location the configured country
			// name is used.
			if (currentLocation != null) {
				if (currentLocation.getLocality() != null
						&& !currentLocation.getLocality().trim().equals("")) {
					alertMsg = alertMsg + currentLocation.getLocality() + ", "
							+ currentLocation.getCountryName();
				} else if (currentLocation.getAddress() != null
						&& !currentLocation.getAddress().trim().equals("")) {
					alertMsg = alertMsg + currentLocation.getAddress();
				}
			} else {
				alertMsg = alertMsg + ConfigData.CONFIG_COUNTRY_NAME;
			}
			showYNAlertBox(
					getString(R.string.Job_Search_Redo_Last_Search_Prompt_Title),
					alertMsg);
		}
	}
	
	/*
	 * 
	 * @see android.app.Activity#onBackPressed() Override the back key to finish
	 * the activity
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/** performs the callback when the activity is created */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		// call this method to display the whole screen with XML view
		setContentView(R.layout.home_screen);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Home Screen");
		}
		// With no configured home buttons the splash screen is restarted with
		// FLAG_ACTIVITY_CLEAR_TOP and this activity finishes, yet the rest of onCreate still runs.
		if (ConfigFileParser.mTotalNumberHomeScreenButton == 0) {
			Intent spalshIntent = new Intent(this, SplashActivity.class);
			spalshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(spalshIntent);
			this.finish();

		}
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout
				.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		mLocationbarLayout = (RelativeLayout) findViewById(R.id.location_bar_relative_layout);
		mLocationbarLayout
				.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		locationText = (TextView) findViewById(R.id.txt_saved_location);
		locationText
				.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		locationText
				.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		mfollowUsLayout = (RelativeLayout) findViewById(R.id.follow_us_notification_bar);
		mfollowUsLayout
				.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		mTableLayout = (TableLayout) findViewById(R.id.tabelViewButtons);
		// Each cell is looked up again by its id and cast to ImageButton, so every cell of every
		// row must be one; with no rows the list stays null.
		if (mTableLayout.getChildCount() > 0) {
			mTablelayoutItemList = new ArrayList<ImageButton>();
			for (int i = 0; i < mTableLayout.getChildCount(); i++) {
				TableRow tableRow = (TableRow) mTableLayout.getChildAt(i);
				for (int j = 0; j < tableRow.getChildCount(); j++) {
					mTablelayoutItemList.add((ImageButton) findViewById(tableRow
							.getChildAt(j).getId()));
				}
			}
		}
		// Expects the table to hold at least mTotalNumberHomeScreenButton buttons; a configured
		// button without an activity Intent keeps its layout state. The Intent and page name are
		// copied into final locals so each listener keeps its own button's values.
		for (int index = 0; index < ConfigFileParser.mTotalNumberHomeScreenButton; index++) {
			if (ConfigData.homePageButtonsList.get(index)
					.getButtonAssociatedActivity() != null) {
				final Intent intent = ConfigData.homePageButtonsList.get(index)
						.getButtonAssociatedActivity();
				final String analyticsPageName = ConfigData.homePageButtonsList
						.get(index).getAnalyticsPageName();
				mTablelayoutItemList.get(index).setVisibility(View.VISIBLE);
				mTablelayoutItemList
						.get(index)
						.setBackgroundResource(
								ConfigData.homePageButtonsList.get(index)
										.getButtonImageResource());
				mTablelayoutItemList.get(index).setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
									tracker.trackEvent(
											"Quick access button selection", // Category
											"Start Follow Us", // Action
											analyticsPageName, // Label
											0); // Value
								}
								startActivity(intent);

							}
						});
			}
		}
		// Opens UserLocationActivity, logging a "Set Location" event first when analytics is on.
		changeLocationButton = (Button) findViewById(R.id.btn_change_location);
		changeLocationButton.setText(getResources().getString(
				R.string.Home_Change_Title));
		changeLocationButton.setTextColor(ConfigData.CONFIG_HOME_BUTTON_COLOR);
		changeLocationButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent setLocationActivityIntent = new Intent(
						getApplicationContext(), UserLocationActivity.class);
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Set Location", // Category
							"Start Location Setting", // Action
							"Start Location Setting", // Label
							0); // Value
				}
				startActivity(setLocationActivityIntent);

			}
		});
		quickSearchView = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startSearch();
			}
		});
		mFollowUs = (Button) findViewById(R.id.btn_follow_us);
		// INVISIBLE hides the button but keeps its space in the layout; the click listener below
		// is attached either way.
		if (ConfigData.CONFIG_BOOL_HOME_EXTRA_BUTTON) {
			mFollowUs.setText(getResources().getString(
					R.string.Home_Follow_Us_Title));
			mFollowUs.setTextColor(ConfigData.CONFIG_HOME_BUTTON_COLOR);
			mFollowUs.setVisibility(View.VISIBLE);
		} else {
			mFollowUs.setVisibility(View.INVISIBLE);
		}
		mFollowUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Follow us button selection", // Category
							"Start Follow Us", // Action
							"Follow Us Screen", // Label
							0); // Value
				}
				Intent followUsIntent = new Intent(getApplicationContext(),
						FollowUsActivity.class);
				startActivity(followUsIntent);
			}
		});
		keyWordTextView = (AutoCompleteTextView) findViewById(R.id.search_field_textView);
		keyWordTextView
				.setTextColor(ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR);
		keyWordTextView.setHint(R.string.Job_Search_Placeholder);
		keyWordTextView
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// A search starts on the IME search action or the Enter key. Only the
						// keyboard's search action (no key event) is reported as handled, so no
						// Enter key follows it; an Enter key down is not, so its key up runs no second search.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
							startSearch();
						return event == null && actionId == EditorInfo.IME_ACTION_SEARCH;
					}
				});
		// Any exception from the connectivity check or the dialog is swallowed so screen setup
		// carries on.
		try {
			if (!Utils.checkNetworkConnectivity(HomeScreenActivity.this)) {
				AlertDialog alertDialog = Utils.getAlertDialog(
						HomeScreenActivity.this, null,
						getString(R.string.NoInternet_FirstTime_Message), false);
				alertDialog.setTitle(getString(R.string.NoInternet_FirstTime_Title));
				alertDialog.show();
			}
		} catch (Exception e) {
			// do nothing

		}
		// The flag is cleared on the first pass, so later creations of this screen skip the redo
		// prompt unless it is set true again. The USER_PROFILE option counts as on when it was
		// never saved.
		if (Constants.APP_START_FLAG) {
			Constants.APP_START_FLAG = false;
			if(ConfigData.CONFIG_BOOL_REDO_SEARCH){
				SharedPreferences settings = HomeScreenActivity.this
						.getSharedPreferences("USER_PROFILE",
								Activity.MODE_PRIVATE);
				boolean redoSearchOption = settings.getBoolean(
						"isRedoLastSearch", true);
				if (redoSearchOption) {
					showRedoSearchDialog();
				}
			}
		}
	}

	/** performs the callback when the activity is destroyed */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.dispatch();
			tracker.stop();
		}
		// System.gc() only requests a collection; it does not force one.
		System.gc();
	}

	/** performs the callback when the activity is started */
	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible: the keyword field is emptied and its
		// suggestion adapter and the location label are rebuilt rather than kept from the last
		// visit.
		keyWordTextView.clearListSelection();
		keyWordTextView.setText("");
		keyWordTextView.setAdapter(Utils
				.getJobKeywordSuggestionAdapter(HomeScreenActivity.this));
		Utils.setCurrentLocation(HomeScreenActivity.this,
				(TextView) findViewById(R.id.txt_saved_location));
	}

	/** performs the callback when the activity is stopped */
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the soft keyboard when the screen leaves view so it does not linger over the next
		// one.
		inputMethodManager.hideSoftInputFromWindow(
				keyWordTextView.getWindowToken(), 0);
	}

	/**
	 * Creates yes no alert
	 * 
	 * @param title
	 * @param message
	 */
	public void showYNAlertBox(final String title, final String message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle(title);
		// The message is shown in a custom TextView with white, horizontally centred, 20sp text
		// instead of the dialog's default message view.
		TextView myMsg = new TextView(this);
		myMsg.setText(message);
		myMsg.setTextColor(getResources().getColor(R.color.White));
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		myMsg.setTextSize(20);
		alertbox.setView(myMsg);
		alertbox.setPositiveButton(R.string.Global_Yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Yes starts the results screen with the fields loaded by
						// showRedoSearchDialog, so that method must have run first; No just
						// cancels.
						Intent jobListIntent = new Intent(getApplicationContext(),
								JobSearchResultActvity.class);
						jobListIntent.putExtra("jobCategoryID",
								searchCategoryId);
						jobListIntent.putExtra("JobCategoryName",
								searchCategoryName);
						jobListIntent.putExtra("JobSearchKeyword",
								searchKeyword);
						startActivity(jobListIntent);
					}
				});
		alertbox.setNegativeButton(R.string.Global_No,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});

		alertbox.show();
	}

	/** Starts searching the jobs when the search button is clicked */
	public void startSearch() {

		// The keyboard is hidden first, even when the search is then rejected.
		inputMethodManager.hideSoftInputFromWindow(
				keyWordTextView.getWindowToken(), 0);
		// Only a fully empty field is rejected; the text is not trimmed before this check.
		if (keyWordTextView.getText() == null
				|| keyWordTextView.getText().toString().equals("")) {
			Toast.makeText(getBaseContext(), R.string.Invalid_Search_Criteria,
					Toast.LENGTH_SHORT).show();
		} else {
			// A non-empty keyword is saved to search history before the results screen opens;
			// category extras go out as empty strings.
			Utils.saveJobKeywordToSearchHistory(getApplicationContext(),
					keyWordTextView.getText().toString());
			Intent searchResultIntent = new Intent(getApplicationContext(),
					JobSearchResultActvity.class);
			searchResultIntent.putExtra("JobSearchKeyword", keyWordTextView
					.getText().toString());
			searchResultIntent.putExtra("jobCategoryID", "");
			searchResultIntent.putExtra("JobCategoryName", "");
			if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
				// The event label carries the keyword after a "Job Search Key:" prefix.
				tracker.trackEvent(
						"Quick Search", // Category
						"Quick Search Start", // Action
						"Job Search Key:" + keyWordTextView.getText().toString(), // Label
						0); // Value
			}
			startActivity(searchResultIntent);
		}
	}

}
