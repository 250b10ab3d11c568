/*
 * Lets the user choose a location and, on Done, saves it through MidevioContentProvider. Each list
 * load goes through startAsyncTask: UserLocationAsyncTask clears the sectioned adapter, fills it
 * off the UI thread from the stored selection, a geocoded device fix or a keyword search, plus
 * recent history, then shows it. getCurrentLocation registers a listener that stores the first
 * fix, while a polling thread waits for that fix or a timeout and then messages the handler to
 * start the current-location load. runningTask admits one load at a time, and the static
 * currentLocationObject carries each load's default pick to Done.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevio.android.R;
import com.midevio.android.adapters.LocationListAdapter;
import com.midevio.android.adapters.SeparatedListAdapter;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class UserLocationActivity extends BaseActivity {
	private Intent changeLocationIntent = null;	
	private String callingActivityName = null;
	/**
	 * Last fix handed to the location listener. getCurrentLocation resets it to null, the polling
	 * thread waits while it is null, and addCurrentLocationToList geocodes it.
	 */
	private Location currentLocationResult =  null;
	boolean retrivedCurrentLocation = false;
	private LocationManager locationManager = null;
	private JsonParser jsonParser = null;
	private SeparatedListAdapter locationAdapter;
	private  ArrayList<LocationDetailBean> recentLocationHistoryList;
	private String noSearchResultString = null;
	public static ListView mUserLocationListView;
	public static LocationDetailBean oldLocation = null;
	/**
	 * Default pick for the Done button. Each load sets it to null in onPreExecute, then to the
	 * first entry of the section it builds, and Done saves it only when non-null.
	 */
	public static LocationDetailBean currentLocationObject = null;
	private ProgressBar mProgressbar;
	/**
	 * Set while a polling thread is waiting, so a second tap on the current-location option does
	 * not start another thread; the thread clears it when its wait ends normally.
	 */
	private boolean isLocationSearchingFlag = false;
	private RelativeLayout midevioTitleLayout;
	private TextView mSearchLocationTitlebar;	
	private AutoCompleteTextView keywordEditText;
	private ImageView searchImageView;
	/**
	 * The three load kinds passed to startAsyncTask. Being final and set from constants, they are
	 * constant expressions and can label the cases of the task's switch statements.
	 */
	private final int loadSelectedLocationType = 1;
	private final int loadSearchLocationType = 2;
	private final int loadCurrentLocationSearchType = 3;
	private TextView currentLocationSearchTextView;
	/**
	 * The polling thread started by getCurrentLocation; the thread nulls it when it finishes, and
	 * stopLocationThread nulls it after interrupting.
	 */
	private Thread locationSearchThread = null;
	private Handler handler;
	/**
	 * Created only when analytics are enabled, and every use sits behind the same ConfigData flag,
	 * so it is never touched while null.
	 */
	private GoogleAnalyticsTracker tracker;

	//Method to add selected location to list
	private void addSelectedLocationToList() {
		// Wraps the stored selection, if any, in a one-entry section and makes it the default
		// pick; with none stored, only the history section is added.
		LocationDetailBean selectedLocationBean =MidevioContentProvider.getCurrentSelectedLocation(this);
		if(selectedLocationBean !=null)
		{
			ArrayList<LocationDetailBean> selectedLocationBeanList = new ArrayList<LocationDetailBean>();
			LocationListAdapter currentLocationAdapter;
			selectedLocationBeanList.add(selectedLocationBean);
			currentLocationAdapter = new LocationListAdapter(this, R.layout.search_list_item,selectedLocationBeanList, true);
			locationAdapter.addSection(getString(R.string.Location_Picker_Current_Location_Section_Header), currentLocationAdapter);
			currentLocationObject = selectedLocationBean;
		}
		addLocationHistoryToList();
	}
	//Method to add Cuurent location to list
	private void addCurrentLocationToList() {
			if (currentLocationResult != null) {
				// Builds the query as latitude, comma, longitude: a fix at 48.5, 2.25 gives
				// "48.5,2.25", which goes to the same parser call a keyword search uses.
				ArrayList<LocationDetailBean> currentResultList=jsonParser.prepareLocationURL(Double.toString(currentLocationResult.getLatitude())+",".trim()+Double.toString(currentLocationResult.getLongitude()));
				if(currentResultList !=null && currentResultList.size()>0)
				{
					LocationListAdapter currentLocationAdapter=new LocationListAdapter(this, R.layout.search_list_item,currentResultList, true);
					locationAdapter.addSection(getString(R.string.Location_Picker_Selected_Location_Section_Header), currentLocationAdapter);
					currentLocationObject = currentResultList.get(0);
				}
				else
				{
					// A fix that geocodes to nothing leaves only the history section, plus a toast
					// shown by onPostExecute.
					noSearchResultString = getString(R.string.No_Location_Search_Text);
				}
			} else
			{
				// Reached when the wait ended without any fix, for example with both providers
				// disabled or after the timeout passed.
				noSearchResultString = getString(R.string.Location_Picker_LocSvc_Failed_Message);
			}
			addLocationHistoryToList();
	}
	//Method to add recent location history to list
	private void addLocationHistoryToList() 
	{
		// Called last by each loader, so history sits below the result section; a missing or empty
		// history adds no section.
		if (recentLocationHistoryList!=null && !recentLocationHistoryList.isEmpty()) 
		{
			LocationListAdapter historyAdapter=new LocationListAdapter(this, R.layout.search_list_item,recentLocationHistoryList, false);
			locationAdapter.addSection(getString(R.string.Location_Picker_Search_Results_Section_Header), historyAdapter);
		}
	}
	//Method to add search result to list
	private void searchLocationByKeyword(String locationkeyword) throws IOException
	{
		// The keyword goes unchanged to the same parser call that addCurrentLocationToList uses
		// for coordinates.
		ArrayList<LocationDetailBean> searchLocationBeanList = jsonParser.prepareLocationURL(locationkeyword);
		//If the List size is > 0, means valid result, else need to display alert
		if(searchLocationBeanList !=null && searchLocationBeanList.size()>0)
		{
			LocationListAdapter  locationListAdapter = new LocationListAdapter(this, R.layout.search_list_item,searchLocationBeanList, true);
			locationAdapter.addSection(getString(R.string.Location_Picker_Selected_Location_Section_Header), locationListAdapter);
			//Set the current location object to first item from the list
			currentLocationObject =searchLocationBeanList.get(0);
		}
		else
		{
			noSearchResultString = getString(R.string.No_Location_Search_Text);
		}
		addLocationHistoryToList();
	}
	//Method to start the async task based on the search type
	private void startAsyncTask(int locationSearchType) {
		// Without a network connection no task is created, so the list keeps what the last load
		// showed and only an alert appears.
		if(Utils.checkNetworkConnectivity(this))
		{
			UserLocationAsyncTask userLocationAsyncTask = new UserLocationAsyncTask(this,locationSearchType);
			userLocationAsyncTask.execute();
		} else {
			Utils.getAlertDialog(this, null, getString(R.string.No_Connection_Error_Message),true);		
		}
	}
	
	// This is the async task to perform all long running processes
	private class UserLocationAsyncTask extends AsyncTask<Void, Integer, Void> 
	{
		private Context context = null;
		private int locationSearchType =-1;
		/**
		 * A task created while runningTask holds another cancels itself at once, so only the first
		 * of overlapping requests loads; the registered task is cleared in onPostExecute or
		 * onStop.
		 */
		public UserLocationAsyncTask(Context context, int searchType) {
			this.context = context;
			this.locationSearchType = searchType;
			if (runningTask == null) {
				runningTask = this;
			} else {
				this.cancel(true);
				System.gc();
			}
		}
		
		@Override
		protected Void doInBackground(Void... params) {
		// Runs off the UI thread. The branch chosen by the constructor's search type fills
		// locationAdapter and may set noSearchResultString for onPostExecute.
		switch (locationSearchType) 
	    {
	    	case loadSelectedLocationType:
			addSelectedLocationToList();
			break;
		
	    	case loadCurrentLocationSearchType:
			addCurrentLocationToList();
			break;
		
	    	case loadSearchLocationType:
			// The keyword is read when the task runs, not when Search was pressed.
			String searchText = keywordEditText.getText().toString();
			if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
				tracker.trackEvent("Location Search", "Action Location Search", "Location Search Key:"+searchText, 0);
			}
			// An IOException from the search skips the history section and leaves
			// noSearchResultString empty, so no toast follows.
			try {
				searchLocationByKeyword(searchText);
			} catch (IOException e) {
			}
			break;
		
	    	default:
			break;
		}
		return null;
	}
		@Override
		protected void onPostExecute(Void result) 
	    {	
			// Runs on the UI thread: attaches the filled adapter, restores the title that
			// onPreExecute may have changed, swaps the progress bar for the list and toasts any
			// message set in the background.
			locationAdapter.notifyDataSetChanged();
			mUserLocationListView.invalidate();
			mUserLocationListView.setAdapter(locationAdapter);
			mSearchLocationTitlebar .setText(R.string.Location_Picker_Title);
			mUserLocationListView.setVisibility(View.VISIBLE);
			mProgressbar.setVisibility(View.GONE);
			// onPreExecute sets the message to "", so only a loader that found nothing, or no fix,
			// produces a toast.
			if(noSearchResultString!=null && !noSearchResultString.trim().equals(""))
			{
				
				Toast.makeText(getApplicationContext(), noSearchResultString, Toast.LENGTH_LONG).show();
			}
			if (mUserLocationListView.getCount() > 0)
			{
				// Keeps the row at position 1 as oldLocation once the list has any rows.
				oldLocation = (LocationDetailBean) mUserLocationListView.getItemAtPosition(1);
			}
			// Frees the single-load slot so the next startAsyncTask request is not cancelled.
			runningTask = null;
			System.gc();
	    }
		
		@Override
		protected void onPreExecute() 
	    { 
			// A task that cancelled itself in its constructor leaves the running load's list alone.
			if (isCancelled()) return;
			// Resets shared state before the background work: an empty message, cleared sections
			// and no default pick, so Done saves nothing until this load sets one.
			noSearchResultString = "";
			System.gc();
			locationAdapter.clear();
			locationAdapter.notifyDataSetChanged();
			oldLocation = null;
			currentLocationObject= null;
			mUserLocationListView.setVisibility(View.GONE);
			mProgressbar.setVisibility(View.VISIBLE);	
		    switch (locationSearchType) {
		    	case loadSelectedLocationType:
				 break;
			
		    	case loadCurrentLocationSearchType:
				break;
			
		    	case loadSearchLocationType:
				// Only keyword search changes the title here; onPostExecute sets it back.
				mSearchLocationTitlebar.setText(R.string.Location_Picker_Geocoding_Address);
				break;
			
		    }
	    }

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
		
	}
	
	//Creating a new handler. This will always runs on the UI thread.
	{
	// An instance initializer, so the handler exists before onCreate and is bound to the thread
	// that builds the activity. Any message, whatever its contents, starts the current-location
	// load, which geocodes currentLocationResult or reports that no fix arrived.
	handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				startAsyncTask(loadCurrentLocationSearchType);
			}
		};
	}

	//Method to stop getting the current location. Will be called from many places.
	private void stopLocationThread()
	{
		// Acts only while the polling thread is still waiting: interrupting its sleep makes it
		// return without messaging the handler, and removing the listener stops later fixes from
		// being stored.
		if(locationSearchThread!=null && locationSearchThread.isAlive())
		{
			locationSearchThread.interrupt();
			if (locationManager != null && locationListener !=null)
			{
				locationManager.removeUpdates(locationListener);
			}
			locationSearchThread=null;
		}
		
	}
	//Method which will be called to get the current location of the user based on the network availability
	public void getCurrentLocation()
	{
		boolean isGpsEnabled = false;
		boolean isNetworkEnabled =false;
		// Clearing the old fix makes the polling thread wait for a new one.
		currentLocationResult =null;
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		
		// An exception from either check leaves both flags false, which is handled like two
		// disabled providers.
		try 
		{
			isGpsEnabled =locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);		
			isNetworkEnabled =locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch(Exception ex) {
		}
		
		// With neither provider on, no updates are requested; the thread below still waits out the
		// timeout, and the load then shows the location-service failure message.
		if(!isGpsEnabled && !isNetworkEnabled)
		{
			// Stop the loc manager.
			locationManager.removeUpdates(locationListener);
		}
		
	
		if(isGpsEnabled)
		{
			try {
			locationManager.addGpsStatusListener(new GpsStatus.Listener() {
				
				@Override
				public void onGpsStatusChanged(int event) {
					switch (event) {
						case GpsStatus.GPS_EVENT_FIRST_FIX:
							
							break;

						default:
						
					}
					
				}
			});
			} catch (UnsupportedOperationException e) { // newer platforms have no GpsStatus; the updates below still run
			}
			
			// Zero time and zero distance ask for fixes as soon as possible; the listener removes
			// itself after the first one, whichever provider delivers it.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
					0.0f, locationListener);
		}
		
		if(isNetworkEnabled)
		{
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f,locationListener);
		}
		
		
		// Start the thread to get the current location 
		if (!isLocationSearchingFlag)
		{
			// A tap while a wait is in progress only re-requests updates, and the thread already
			// running picks up the fix.
			isLocationSearchingFlag = true;
			locationSearchThread = new Thread(new Runnable()
			{
		    	
				
				@Override
				public void run() {
					
					// The view changes are posted to the handler because views may only be touched
					// on the UI thread.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							mSearchLocationTitlebar .setText(R.string.Location_Picker_Geocoding_Current_Location);
							mUserLocationListView.setVisibility(View.GONE);
							mProgressbar.setVisibility(View.VISIBLE);
						}
					});
							
					// Polls every 2 seconds until a fix arrives or CONFIG_GPS_LOC_TIME_OUT
					// milliseconds pass: a fix at 5 s is seen by the check at 6 s, so the load
					// starts up to 2 s after the fix.
					Long startTime = Calendar.getInstance().getTimeInMillis();
					while (true) {							
						try {
							//timer stops at ConfigData.CONFIG_GPS_LOC_TIME_OUT
							while (((Calendar.getInstance().getTimeInMillis() - startTime) < ConfigData.CONFIG_GPS_LOC_TIME_OUT) && currentLocationResult==null) 
							{
								Thread.sleep(2000);
							}
							if (locationManager != null && locationListener !=null)
							{
								// The flag and thread are cleared before messaging, so a later tap
								// can start a fresh wait; the handler then starts the load on the
								// UI thread.
								isLocationSearchingFlag = false;
								locationSearchThread = null;
								locationManager.removeUpdates(locationListener);
								handler.sendEmptyMessage(0);
							}
							return;
						} catch (InterruptedException e) {
							// stopLocationThread interrupts when the screen is left: no load starts.
							return;
						}
					}						
				}
			});
			
			locationSearchThread.start();
			}
				
		}
    
	//Listener for current location.
	private LocationListener locationListener = new LocationListener()
    {
    	
    	@Override
		public void onLocationChanged(Location location) 
		{
    		// The first fix from either provider is stored, and removing this listener ends
    		// updates from both providers.
    		currentLocationResult = location;
    		locationManager.removeUpdates(this);
		}
		@Override
		public void onProviderDisabled(String provider)
		{
		}
		@Override
		public void onProviderEnabled(String provider){}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras){}
	 };

	 @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		{
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		setContentView(R.layout.change_user_location_screen);
		midevioTitleLayout= (RelativeLayout)findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		mSearchLocationTitlebar =(TextView)findViewById(R.id.generic_title_bar);
		mSearchLocationTitlebar.setText(R.string.Location_Picker_Title);
		mSearchLocationTitlebar.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		mSearchLocationTitlebar.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		{
			tracker.trackPageView("User Location Finder Screen");
		}
		jsonParser = new JsonParser();
		changeLocationIntent = getIntent();
		// Names the launching activity; Done compares it with two activity class names.
		callingActivityName = changeLocationIntent.getStringExtra("callingActivity");
		mProgressbar = (ProgressBar) findViewById(R.id.location_search_progress_bar);
		// History is read once here and reused by every load's history section.
		recentLocationHistoryList=MidevioContentProvider.getRecentLocationHistoryList(this, true, "_id");		
		keywordEditText=(AutoCompleteTextView)findViewById(R.id.search_field_textView);
		keywordEditText.setTextColor(ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR);
		keywordEditText.setHint(R.string.Location_Picker_Search_Placeholder);
		//Empty click listener on the text field
		keywordEditText.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { } });
		//Added the Enter Key listener to the Edittext to initiate the Search 
		keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Handles both the keyboard Search action and a hardware Enter key; only the Search
				// action (no key event) is reported as handled, so no Enter key follows it.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				{
					startSearch();
				}
				return event == null && actionId == EditorInfo.IME_ACTION_SEARCH;
			}
		});
		mUserLocationListView = (ListView)findViewById(R.id.location_search_listView);			
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setText(getResources().getString(R.string.Global_Cancel));
		title_Left_Button.setTextColor(ConfigData.CONFIG_BUTTON_COLOR);
		title_Left_Button.setVisibility(View.VISIBLE);		
		title_Left_Button.setBackgroundResource(R.drawable.selector_title_btn);
		// Cancel stops any location wait and returns RESULT_CANCELED without saving.
		title_Left_Button.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
				stopLocationThread();
				setResult(RESULT_CANCELED,null);
				finish();
			}
		});
		
		title_Right_Button =(Button)findViewById(R.id.btn_title_two);
		title_Right_Button.setText(getResources().getString(R.string.Global_Done));
		title_Right_Button.setTextColor(ConfigData.CONFIG_BUTTON_COLOR);
		title_Right_Button.setBackgroundResource(R.drawable.selector_title_btn);		
		title_Right_Button.setVisibility(View.VISIBLE);
		title_Right_Button.setOnClickListener(new View.OnClickListener() {
			LocationDetailBean selectedLocation;

			@Override
			public void onClick(View v) {
				// Done saves currentLocationObject as the current location. A row already in the
				// database is flagged, with the previous selection unflagged when it compares
				// different; a new row is inserted after the previous selection is unflagged. Each
				// path ends with RESULT_OK and finish.
				selectedLocation = MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());
				if(currentLocationObject!=null)
				{
					currentLocationObject.setCurrentLocationFlag(true);
					if(MidevioContentProvider.isLocationExistInDB(getApplicationContext(), currentLocationObject))
					{
						if(selectedLocation!=null)
						{
							if (selectedLocation.compareTo(currentLocationObject) != 0)
								MidevioContentProvider.updateCurrentLocationFlag(getApplicationContext(), selectedLocation, false);
						}
					MidevioContentProvider.updateCurrentLocationFlag(getApplicationContext(), currentLocationObject, true);
				}
				else
				{
					if(selectedLocation!=null)
						MidevioContentProvider.updateCurrentLocationFlag(getApplicationContext(), selectedLocation, false);
					
					MidevioContentProvider.insertIntoLocationTable(getApplicationContext(), currentLocationObject,false);	
					if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
						tracker.trackEvent("Location Save", "Save Selected Location", "Location Saved:"+currentLocationObject.getAddress(), 0);
					}
				}
				if(callingActivityName!=null)
				{
					
					if(callingActivityName.trim().equals(JobSearchResultActvity.class.getName())){
						setResult(Activity.RESULT_OK);
					}
					else if(callingActivityName.trim().equals(BranchLocationActivity.class.getName())){
						setResult(Activity.RESULT_OK);
					}
				}
			}else if(runningTask==null){
				// No location ticked once the list is loaded: the stored one is unset. While a load
				// runs, nothing is ticked yet and the stored location stays.
				MidevioContentProvider.updateCurrentLocationFlag(getApplicationContext(), selectedLocation, false);
			}
			
			stopLocationThread();
			ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
			setResult(Activity.RESULT_OK, null);
			finish();
			
	}
});
		
		// Created before onStart runs the first load, so every task finds the adapter.
		locationAdapter=new SeparatedListAdapter(this,R.layout.generic_list_header);
		mUserLocationListView.setDividerHeight(0);
		mUserLocationListView.setHorizontalFadingEdgeEnabled(false);
		mUserLocationListView.setVerticalFadingEdgeEnabled(false);
		
		searchImageView = (ImageView)findViewById(R.id.quick_search_Imageview);
		searchImageView.setOnClickListener(new View.OnClickListener() {
			//called when the search button is clicked
			@Override
			public void onClick(View view) {
				startSearch();
			}
		});
		
		currentLocationSearchTextView =(TextView)findViewById(R.id.set_location_ButtonBar);
		currentLocationSearchTextView.setOnClickListener(new View.OnClickListener() {
			//called when Set current location option is clicked
			@Override
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
				// A fix kept from an earlier request is geocoded again directly, without asking
				// the providers.
				if(currentLocationResult == null)
				{
					getCurrentLocation();
				}
				else
					startAsyncTask(loadCurrentLocationSearchType);
			}
		});
	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends pending analytics events and stops the tracker; stopping the location thread ends
		// its wait without starting a load.
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		{
			tracker.dispatch();
			tracker.stop();
		}
		stopLocationThread();	
		
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Refreshes keyword suggestions and reloads the stored selection on each start, including
		// a return to this screen.
		keywordEditText.setAdapter(Utils.getLocationKeywordSuggestionAdapter(this));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		startAsyncTask(loadSelectedLocationType);	
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Cancels a load left running when the screen leaves view and frees the slot, so the next
		// onStart can load.
		if(runningTask!=null)
		{
			runningTask.cancel(true);
			runningTask =null;
			System.gc();
		}
	}
	//Getting called when Done/Search is pressed.
	public void startSearch()
	{
		ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
		// Checking for empty value.
		if(keywordEditText.getText()!=null&&keywordEditText.getText().toString().equals("")&&keywordEditText.getText().toString().equals(""))
		{
			Toast.makeText(getBaseContext(), R.string.Invalid_Search_Criteria, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The keyword is saved to history and the suggestion adapter is rebuilt, so it is
			// offered next time.
			Utils.saveLocationKeywordToLocationHistory(getApplicationContext(), keywordEditText.getText().toString());
			//Updating the location adapter.
			keywordEditText.setAdapter(Utils.getLocationKeywordSuggestionAdapter(getApplicationContext()));
			startAsyncTask(loadSearchLocationType);
		}
	}
}
