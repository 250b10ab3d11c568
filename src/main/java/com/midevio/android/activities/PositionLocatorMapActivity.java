/*
 * Shows jobs or branch offices as map pins, picking what to load from the caller class name in the
 * "callingActivity" extra. onCreate sets up the title, search bar and buttons for that caller, and
 * onStart launches the inner AsyncTask unless a load already finished. The task reads parcelable
 * lists from the launching intent, or after a location change or keyword search fetches fresh data
 * through JsonParser, then adds one MapItemOverlay per pin. Shared flags pick the fetch path and
 * are reset when the task completes. Results return through setResult with a "MapResponse" extra
 * of RESULT_FOUND or NO_RESULT_FOUND plus the typed keyword.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.midevio.android.R;
import com.midevio.android.beans.BranchLocatonDetailBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.beans.MenuItemBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.map.MapItemOverlay;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.Iterator;

public class PositionLocatorMapActivity extends MapActivity{

	/**
	 * Request code for UserLocationActivity; onActivityResult reloads the map only for this code.
	 */
	private final int LOCATION_ACTIVITY = 0;
	private Intent mapIntent;
	private JsonParser jsonParserObject;
	private LocationDetailBean locationDetail;
	private AutoCompleteTextView editTextView = null;
	private RelativeLayout mProgressbarlayout;
	private RelativeLayout mMapViewLayout;
	private RelativeLayout midevioTitleLayout;
	private RelativeLayout mSearchlayout;
	private Button mListButton;
	/**
	 * Task currently loading; set by the task's constructor when none is tracked, and cleared in
	 * onPostExecute and onStop.
	 */
	private PositionLocatorAsyncTask runningTask;
	private Button mBackButton;
	private Drawable pinDrawable;
	private MapView mapView;
	private InputMethodManager ime;
	/**
	 * When true the task fetches fresh data for the current location instead of reading lists from
	 * the launching intent; set by onActivityResult and startSearch.
	 */
	private boolean bLocationChanged = false;
	/**
	 * Only the branch path reads this: true resolves searchKeywordStr into a location instead of
	 * using the stored current location.
	 */
	private boolean bSearchByKeyword = false;
	private String callingActivityName = null;
	private ImageView quickSearchButton;
	private String searchKeywordStr = "";
	private TextView changeLocation,mapHeader;
	/**
	 * Total reported by the job search, used by onPostExecute to choose singular or plural header
	 * text.
	 */
	private int totalNumberOfJobsFound = 0;
	public ArrayList<MenuItemBean> menuItemBeans;
	private GoogleAnalyticsTracker tracker;
	/**
	 * Set when onPostExecute completes; onStart starts a new load only while it is false, and
	 * onStop and onDestroy clear it.
	 */
	private boolean isPostionDataFetechingDone = false;
	/**
	 * Becomes false when a job-detail address cannot be resolved, which makes onPostExecute show a
	 * toast and close the screen.
	 */
	private boolean flagShowJobOnMap = true;

	/**
	 * Loads pin data in doInBackground and switches the layout between the progress view and the
	 * map view around the load.
	 */
	private class PositionLocatorAsyncTask extends AsyncTask<Void, Integer, Void> {

		private Context context;

		public PositionLocatorAsyncTask(Context context) {
			
			this.context = context;
			// Only one task is tracked at a time: a task built while another is still tracked
			// cancels itself instead of taking its place.
			if (runningTask == null) {
				runningTask = this;
			} else {
				cancel(true);
				System.gc();
			}
		}
		
		/**
		 * Removes every overlay from the map so a new search does not add pins on top of old ones;
		 * an empty overlay list returns at once.
		 */
		private void clearPreviousOverlayData(){
			if(mapView.getOverlays().size()>0)
	        {
				Iterator<Overlay> it = mapView.getOverlays().iterator();
				while (it.hasNext()) {
					it.next();
					it.remove();
				}
	        }
			else
			{
				return;
			}
		}
		
		/**
		 * Hands "NO_RESULT_FOUND" and the current search text back to the caller. If JsonParser
		 * flagged a network timeout, the flag is cleared and a connection alert is shown instead
		 * of finishing, so the user stays on the map screen; any exception here is ignored.
		 */
		private void noResultFound(){
			Intent returnIntent = new Intent();  
            returnIntent.putExtra("MapResponse", "NO_RESULT_FOUND");
            returnIntent.putExtra("SearchKeyword",editTextView.getText().toString());  
            setResult(Activity.RESULT_OK,returnIntent); 
            ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);    
            try{
            	if(JsonParser.networkTimeOutFlag){
        		JsonParser.networkTimeOutFlag = false;
    			Utils.getAlertDialog(PositionLocatorMapActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
            	}
            	else{
            	finish();
            	}
            }catch(Exception e){//Ignore
            }
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			if(callingActivityName != null)
			{
					// Job search path: with a changed location, page 1 of jobs is fetched for the
					// keyword, the stored current location and the last saved category id (the
					// string "null" when none was saved); otherwise the list passed in by the
					// caller is used.
					if(callingActivityName.trim().equals(JobSearchResultActvity.class.getName()))
					{
						ArrayList<JobSearchResultBean> JobList = null;
						if(bLocationChanged)
						{
							clearPreviousOverlayData();
							
							/** Loading Favorite Detail Information		  **/
							SharedPreferences favoriteJobPreference = getSharedPreferences("Favorite", MODE_PRIVATE);
							
							locationDetail = MidevioContentProvider.getCurrentSelectedLocation(context);
							SharedPreferences keywordSharedpreference = getSharedPreferences("LastJobSearchKeywordPreference", MODE_PRIVATE);
							String searchCategoryId = keywordSharedpreference.getString("LastJobSearchCategoryId", "null");
							JobList = jsonParserObject.keywordJobSearch(searchKeywordStr,favoriteJobPreference,locationDetail,searchCategoryId,1);
							totalNumberOfJobsFound = jsonParserObject.totalSearchJobs();
						}
						else{
							JobList = mapIntent.getParcelableArrayListExtra("JobParceableList");
						}
						// An empty list, or a list where no job address could be placed, ends in
						// noResultFound.
						if((JobList != null) && (JobList.size() > 0)){
							if(!addJobsToMap(JobList)){
								noResultFound();
							}
						   }else{
							   noResultFound();
						   }
					}
					else if(callingActivityName.trim().equals(BranchLocationActivity.class.getName()))
					{
						ArrayList<BranchLocatonDetailBean> BranchList = null;
						if(bLocationChanged)
						{
							clearPreviousOverlayData();
							// A keyword search takes the first location the keyword resolves to; a
							// null or empty result reports no result and returns before any branch
							// fetch.
							if(bSearchByKeyword)
								{
									ArrayList<LocationDetailBean> locationArray = jsonParserObject.prepareLocationURL(searchKeywordStr);
									if(locationArray != null && locationArray.size() > 0)
									{
										locationDetail = locationArray.get(0);
									}else
									{
										noResultFound();
										return null;
									}
								}
							  else
								{
									locationDetail = MidevioContentProvider.getCurrentSelectedLocation(context);
								}
							// If no location is available, BranchList stays null and the check
							// below reports no result.
							if(locationDetail != null){
								BranchList = jsonParserObject.getBranchLocationList(locationDetail,1);
							}
						}	
						else{

							BranchList = mapIntent.getParcelableArrayListExtra("BranchLocationParceableList");
						}
						if((BranchList != null) && (BranchList.size() > 0)){
							addBranchLocationsToMap(BranchList);
						}else{
							noResultFound();
						}
					}
					else if(callingActivityName.trim().equals(BranchLocationDetailActivity.class.getName()))
					{
						   // Detail callers show a single pin from intent extras: the branch
						   // detail supplies coordinates directly, while the job detail resolves
						   // an address keyword and records failure in flagShowJobOnMap.
						   addBranchAddressToMap(mapIntent.getStringExtra("BranchLocationLatitude"), mapIntent.getStringExtra("BranchLocationLongitude"), mapIntent.getStringExtra("BranchLocationTitle"));
					}
					else if(callingActivityName.trim().equals(JobDetailActivity.class.getName()))
					{
						flagShowJobOnMap = addJobAddressToMap(mapIntent.getStringExtra("JobLocationKeyword"), mapIntent.getStringExtra("JobLocationTitle"));
					}
			}
			return null;
		}

		protected void onProgressUpdate(Integer... args) {
			
		}

		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// A job-detail address that could not be placed closes the screen with a toast; the
			// remaining UI updates below are skipped on that path.
			if(!flagShowJobOnMap){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Job_Details_Unable_To_Find_Location), Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				if(bLocationChanged){
						if(callingActivityName.trim().equals(JobSearchResultActvity.class.getName()))
						{
							// Example: 5 jobs gives "5 " plus the multiple-results text; 1 or 0
							// uses the single-result text.
							if(totalNumberOfJobsFound>1){
								mapHeader.setText(totalNumberOfJobsFound + " "+ getResources().getString(R.string.Job_Listings_Search_Results_Multiple));
							}else{
								mapHeader.setText(totalNumberOfJobsFound + " "+ getResources().getString(R.string.Job_Listings_Search_Results_Single));
							}
						}
						else if(callingActivityName.trim().equals(BranchLocationActivity.class.getName()))
						{
							if(locationDetail != null)
							{
								// Branch searches show the resolved address in the search field,
								// so the user sees which place the keyword matched.
								editTextView.setText(locationDetail.getAddress());
							}
						}
							editTextView.setCursorVisible(false);
				}
				
				// The list button stays disabled for the two detail callers, which have no list to
				// return to.
				if(!callingActivityName.trim().equals(BranchLocationDetailActivity.class.getName()) && !callingActivityName.trim().equals(JobDetailActivity.class.getName())){
					mListButton.setBackgroundResource(R.drawable.selector_button_list);
						mListButton.setClickable(true);
				}
				mMapViewLayout.setVisibility(View.VISIBLE);
				mProgressbarlayout.setVisibility(View.GONE);
				// Clearing both flags and the tracked task lets the next search or location change
				// start a fresh task, while the done flag stops onStart from reloading on return.
				bLocationChanged = false;
				bSearchByKeyword = false;
				runningTask = null;
				isPostionDataFetechingDone = true;
				System.gc();
			}
		}

		protected void onPreExecute() {

			super.onPreExecute();
			// Clears any earlier timeout so noResultFound reacts only to a timeout from this load.
			JsonParser.networkTimeOutFlag = false;
			isPostionDataFetechingDone = false;
			flagShowJobOnMap = true;
			mMapViewLayout.setVisibility(View.GONE);
			mProgressbarlayout.setVisibility(View.VISIBLE);
			if(callingActivityName.trim().equals(JobSearchResultActvity.class.getName()) && bLocationChanged)
			{
				mapHeader.setText(getResources().getString(R.string.Job_Listings_Searching));
			}
			// The list button is disabled while loading, so the caller cannot be returned to
			// mid-fetch.
			mListButton.setBackgroundResource(R.drawable.button_list_disbaled);
			mListButton.setClickable(false);
		}
	}

	/**
	 * Coordinates arrive as decimal-degree strings and GeoPoint takes integer microdegrees, so
	 * each is multiplied by 1,000,000 and truncated: "45.5" becomes 45500000. Always returns true;
	 * a non-numeric string throws from Double.valueOf.
	 */
	private boolean addBranchAddressToMap(String BranchLatitude, String BranchLongitude, String BranchTitle){

		double latitude = (Double.valueOf(BranchLatitude.trim()) * 1000000);
		double longitude = (Double.valueOf(BranchLongitude.trim()) * 1000000);
		GeoPoint point = new GeoPoint((int) latitude, (int) longitude);
		MapItemOverlay itemizedOverlay = new MapItemOverlay(PositionLocatorMapActivity.this, mapView, pinDrawable, callingActivityName);
		itemizedOverlay.addOverlay(new OverlayItem(point, BranchTitle, null));
		mapView.getOverlays().add(itemizedOverlay);
		return true;
	}
	
	/**
	 * Adds one MapItemOverlay per branch, each tagged with the branch title and id, at the same
	 * microdegree scale; returns false only for a null list.
	 */
	private boolean addBranchLocationsToMap(ArrayList<BranchLocatonDetailBean> branchLocationList){
		if(branchLocationList != null)
		{
			for (int i = 0; i < branchLocationList.size(); i++) {
	
				BranchLocatonDetailBean branch = branchLocationList.get(i);
				double latitude = (Double.valueOf(branch.getBranchLatitude().trim()) * 1000000);
				double longitude = (Double.valueOf(branch.getBranchLongitude().trim()) * 1000000);
				GeoPoint point = new GeoPoint((int) latitude, (int) longitude);
				MapItemOverlay itemizedOverlay = new MapItemOverlay(PositionLocatorMapActivity.this, mapView, pinDrawable, callingActivityName);
				itemizedOverlay.addOverlay(new OverlayItem(point, branch.getBranchTitle(), branch.getBranchID()));
				mapView.getOverlays().add(itemizedOverlay);
			}
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Resolves the keyword to locations and pins the first one; returns false when the keyword is
	 * null or resolves to nothing, and the caller uses that to close the screen.
	 */
	private boolean addJobAddressToMap(String keyword, String title){
		LocationDetailBean jobAddress = null;
		if(keyword != null)
		{
				ArrayList<LocationDetailBean> jobAddressArray = jsonParserObject.prepareLocationURL(keyword);
				if((jobAddressArray != null) && (jobAddressArray.size() > 0))
				{
					jobAddress = jobAddressArray.get(0);
				}
		}
		boolean pinAdded = true;
		if(jobAddress != null)
		{
			double latitude = (Double.valueOf(jobAddress.getLatitude().trim()) * 1000000);
			double longitude = (Double.valueOf(jobAddress.getLongitude().trim()) * 1000000);
			GeoPoint point = new GeoPoint((int) latitude, (int) longitude);
			MapItemOverlay itemizedOverlay = new MapItemOverlay(PositionLocatorMapActivity.this, mapView, pinDrawable, callingActivityName);
			itemizedOverlay.addOverlay(new OverlayItem(point, title, null));
			mapView.getOverlays().add(itemizedOverlay);
			pinAdded = true;
		}else
		{
			pinAdded = false;
		}
		return pinAdded;
	}
	
	/**
	 * Resolves each job's address separately and pins the first match; jobs whose address resolves
	 * to nothing or whose coordinates fail to parse are skipped without notice.
	 */
	private boolean addJobsToMap(ArrayList<JobSearchResultBean> jobList){
		if(jobList != null)
		{
			for (int i = 0; i < jobList.size(); i++) {
	
				JobSearchResultBean job = jobList.get(i);
				String addressInput = job.getJobParcelAddress();
				ArrayList<LocationDetailBean> addressArray = jsonParserObject.prepareLocationURL(addressInput);
				if( (addressArray != null) && (addressArray.size()>0)){
					LocationDetailBean jobAddress = addressArray.get(0);
					if(jobAddress != null){
						try {
							double latitude = (Double.valueOf(jobAddress.getLatitude()) * 1000000);
							double longitude = (Double.valueOf((jobAddress.getLongitude())) * 1000000);
							GeoPoint point = new GeoPoint((int) latitude, (int) longitude);
							MapItemOverlay itemizedOverlay = new MapItemOverlay(PositionLocatorMapActivity.this, mapView, pinDrawable, callingActivityName);
							itemizedOverlay.addOverlay(new OverlayItem(point, job.getJobTitle(), job.getJobID()));
							mapView.getOverlays().add(itemizedOverlay);
						} catch (Exception e) {
						}
					}
				}
			}
			// The check counts every overlay on the map, including any added before this call, not
			// only the pins from this list.
			if(mapView.getOverlays().size()>0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
			return false;
	}

	private void startAsyncTask(){

		// Without connectivity an alert is shown and no task starts.
		if (Utils.checkNetworkConnectivity(PositionLocatorMapActivity.this)) {
			new PositionLocatorAsyncTask(PositionLocatorMapActivity.this).execute();
		} else {
			Utils.getAlertDialog(PositionLocatorMapActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}

	@Override
	protected boolean isRouteDisplayed() {

		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any result code triggers a reload, including a dismissed location picker; the task then
		// reads the current location back through MidevioContentProvider.
		if (requestCode == LOCATION_ACTIVITY) {

			bLocationChanged = true;
			bSearchByKeyword = false;
			startAsyncTask();
		}
	}
	public void onMidevioLogoClick(View view){
		Intent homeIntent = new Intent(PositionLocatorMapActivity.this, HomeScreenActivity.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//This will make sure we dont have duplicate Home Screen Activity in BackStack
		startActivity(homeIntent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Analytics is optional; tracker stays null when disabled, and onDestroy checks the same
		// flag before using it.
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		setContentView(R.layout.job_search_map_screen);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Map Locator Screen");
			}
		ime = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		mProgressbarlayout = (RelativeLayout)findViewById(R.id.map_progress_bar_layout);
		mMapViewLayout = (RelativeLayout)findViewById(R.id.map_layout);
		mSearchlayout = (RelativeLayout)findViewById(R.id.locationBar);
		mapHeader =(TextView) findViewById(R.id.generic_title_bar);
		mapHeader.setText(R.string.Branch_Listings_Title);
		mapHeader.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		mapHeader.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		
		editTextView = (AutoCompleteTextView) findViewById(R.id.search_field_textView);
		editTextView.setTextColor(ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR);
		
		editTextView.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
 				     // Only the keyboard's search action (no key event) is reported as handled, so no Enter key follows it.
 				     if(actionId==EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
 				      {
 				    	startSearch();
 				      }
					return event == null && actionId == EditorInfo.IME_ACTION_SEARCH;
			}
		});
		pinDrawable = getResources().getDrawable(R.drawable.ic_notification_overlay);
		mapIntent = getIntent();
		jsonParserObject = new JsonParser();
		// The caller's class name picks the screen mode here and again in the task and in
		// startSearch; the two detail callers hide the search bar.
		callingActivityName = mapIntent.getStringExtra("callingActivity");
		if(callingActivityName != null)
		{
			if (callingActivityName.trim().equals(JobSearchResultActvity.class.getName())||callingActivityName.trim().equals(JobDetailActivity.class.getName())) {

				
				if(callingActivityName.trim().equals(JobSearchResultActvity.class.getName()))
				{
					editTextView.setHint(R.string.Job_Search_Placeholder);
					editTextView.setText(mapIntent.getStringExtra("MapSearchKey"));
					mapHeader.setText(mapIntent.getStringExtra("MapHeaderTextKey"));
				}
				else if(callingActivityName.trim().equals(JobDetailActivity.class.getName()))
				{
					mapHeader.setText(R.string.Job_Details_Map_View);
					mSearchlayout.setVisibility(View.GONE);
				}
				} else if (callingActivityName.trim().equals(BranchLocationActivity.class.getName())) {

				editTextView.setHint(R.string.Location_Picker_Search_Placeholder);
				editTextView.setText(mapIntent.getStringExtra("MapSearchKey"));
				mapHeader.setText(R.string.Branch_Listings_Title);
				}
			else if (callingActivityName.trim().equals(BranchLocationDetailActivity.class.getName())) 
				{
					mapHeader.setText(R.string.Branch_Details_Map_View);
					mSearchlayout.setVisibility(View.GONE);
				}
			
		}
		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(4);
		
		mBackButton = (Button) findViewById(R.id.btn_title_one);
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setBackgroundResource(R.drawable.selector_button_back);
		mBackButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
				onBackPressed();
			}
		});
		
		changeLocation = (TextView) findViewById(R.id.change_location_button);
		changeLocation.setTextColor(ConfigData.CONFIG_BUTTON_COLOR);
	    changeLocation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
				Intent SetLocationActivityIntent = new Intent(getApplicationContext(), UserLocationActivity.class);
				// Using LOCATION_ACTIVITY as the request code makes onActivityResult reload the
				// map for the newly chosen location.
				startActivityForResult(SetLocationActivityIntent, LOCATION_ACTIVITY);
			}
		});
		    
	    quickSearchButton = (ImageView) findViewById(R.id.quick_search_Imageview);
	    quickSearchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			    startSearch();

			}
		});
		/**
		 * Button to List the map Results in a List View.
		 */
		mListButton = (Button) findViewById(R.id.btn_title_two);
		// Detail callers leave the list button without a visibility change or a listener.
		if(callingActivityName.trim().equals(BranchLocationDetailActivity.class.getName()) || callingActivityName.trim().equals(JobDetailActivity.class.getName()))
		{
			/* discard branch List button */
		}
		else{
		mListButton.setVisibility(View.VISIBLE);
		mListButton.setBackgroundResource(R.drawable.selector_button_list);
		mListButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
				// Returning "RESULT_FOUND" with the typed keyword lets the caller show the same
				// results as a list.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("SearchKeyword",editTextView.getText().toString());
				returnIntent.putExtra("MapResponse", "RESULT_FOUND");
				setResult(Activity.RESULT_OK,returnIntent);
				finish();
			}
		});	
			}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for(int i=0;i < ConfigData.menuItemList.size(); i++)
		{
			// Item ids are indexes into ConfigData.menuItemList, which onOptionsItemSelected uses
			// to pick the activity to open.
			menu.add(Menu.NONE,i,ConfigData.menuItemList.get(i).getMenuPosition(),ConfigData.menuItemList.get(i).getMenuName()).setIcon(ConfigData.menuItemList.get(i).getMenuImage());
		}
		return super.onCreateOptionsMenu(menu);
	}	

	@Override
	protected void onDestroy(){
		super.onDestroy();
		isPostionDataFetechingDone = false;
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			// Sends queued analytics hits before stopping the tracker.
			tracker.dispatch();
			tracker.stop();
		}	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		startActivity(ConfigData.menuItemList.get(item.getItemId()).getMenuItemAssociatedActivityIntent());
					
		return true;
	}
	
	@Override
	protected void onStart()
	{	
		super.onStart();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Runs on first start and after onStop cancelled an unfinished load; a finished load is
		// kept when the activity comes back into view.
		if(!isPostionDataFetechingDone){
			startAsyncTask();
		}
	}
	
	@Override
	protected void onStop()
	{	
		super.onStop();
	
		// A pending load is cancelled when the screen leaves view and the done flag cleared, so
		// onStart restarts it later.
		if(runningTask != null)
		{
			runningTask.cancel(true);
			runningTask = null;
			isPostionDataFetechingDone = false;
			System.gc();
		}
	}

	public void startSearch() {
		
		ime.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
		searchKeywordStr = editTextView.getText().toString();
			// Only an exactly empty string is rejected; a string of spaces passes and is searched.
			if ((searchKeywordStr != null) && (searchKeywordStr.equals("")))
			{
					Toast.makeText(getBaseContext(), R.string.Invalid_Search_Criteria, Toast.LENGTH_SHORT).show();
			}
			else {   
					
					if(callingActivityName != null){
						if(callingActivityName.trim().equals(JobSearchResultActvity.class.getName())){
							mapHeader.setText(getResources().getString(R.string.Job_Listings_Searching));
						}
					}
					// Both flags send the task down its fetch path: in branch mode the keyword is
					// resolved to a location, and in job mode it becomes the job search keyword.
					bSearchByKeyword = true;
					bLocationChanged = true;
					startAsyncTask();
			    }	
	}
}
