/*
 * Shows a list of career news items, fetched as a JSON feed on a background task and cached in the
 * shared ConfigData.carrerNewsList, and opens a tapped item's URL in WebViewActivity. onStart
 * binds the cached list when it is non-empty and otherwise starts a fetch; the refresh button
 * clears the cache and fetches again. Fetches are tracked in runningTask, a field inherited from
 * BaseActivity that onStop cancels and onPostExecute and onDestroy clear. A fetch that yields at
 * least one item records the current time, in seconds, in preferences as the last news timestamp.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.adapters.CareerNewsListAdapter;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;

public class CareerNewsActivity extends BaseActivity {

	/**
	 * Created only when analytics is enabled; every use in this class sits behind the same
	 * ConfigData flag.
	 */
	private GoogleAnalyticsTracker tracker;
	
	private TextView carrerNewsTitleTextview;

	private RelativeLayout midevioTitleLayout;
	
	private ListView careerNewsListView;

	private CareerNewsListAdapter careerNewsListAdapter;
	
	private JsonParser jsonParser;
	
	private ProgressBar mProgressbar;
	
	private RelativeLayout mNoRecordFoundLayout;

	public Activity currentActvity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the tracking is enabled, start analytics
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		
		// Remove the news notification from the status bar
		NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Opening this screen clears the pending news notification, whether it was reached from
		// that notification or not.
		mNM.cancel(Constants.NEWS_NOTIFICATION_ID);

		// Set the view to career news screen
		setContentView(R.layout.career_news_screen);

		// Set the background color to titlebar
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);

		// Set the title text to titlebar
		carrerNewsTitleTextview = (TextView)findViewById(R.id.generic_title_bar);
		carrerNewsTitleTextview.setText(R.string.News_Title);
		carrerNewsTitleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		carrerNewsTitleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		
		//If the flag is true, page view for career news is tracked
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS){
			tracker.trackPageView("Career News Screen");
		}
		
		jsonParser=new JsonParser();
		
		//The layout, which contains the same layout as that of listviewm will be shown when there is no record found
		mNoRecordFoundLayout = (RelativeLayout)findViewById(R.id.No_result_Layout);
		
		// Set up the progress bar while career news listview is loaded
		mProgressbar = (ProgressBar)findViewById(R.id.career_news_progress_bar);
		
		//Initiate the adapter for career news listview
		careerNewsListAdapter = new CareerNewsListAdapter(this, R.layout.generic_job_career_search_result_list_item);
		
		//Set the above adapter for career news listview
		careerNewsListView = (ListView)findViewById(R.id.career_news_ListView);
		careerNewsListView.setAdapter(careerNewsListAdapter);

		//Handle the listener for career news listview
		careerNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int selectedItemPosition, long resourceID) {
				// The cast assumes every row of CareerNewsListAdapter is a CareerNewsBean; a null
				// item is ignored.
				CareerNewsBean selectedCareerNewsBean = (CareerNewsBean) careerNewsListView.getItemAtPosition(selectedItemPosition);
				if(selectedCareerNewsBean != null) {
					Intent careerNewsIntent = new Intent(getApplicationContext(), WebViewActivity.class);
					if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS){
						tracker.trackEvent("News Category", "News View", "News Title:"+ selectedCareerNewsBean.getCareerNewsTitle(), 0);
					}
					// The item's URL is handed on under the key "url".
					careerNewsIntent.putExtra("url", selectedCareerNewsBean.getCareerNewsURL());
					startActivity(careerNewsIntent);
				}
			}
		});
		
		//Initialize and set the listener for left titlebar button
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		//Initialize and set the listener for right titlebar button
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);

		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button.setBackgroundResource(R.drawable.selector_button_refresh);
		title_Right_Button.setVisibility(View.VISIBLE);
		title_Right_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Clearing the cached list matters: onPreExecute only shows the progress bar and
				// disables this button when it finds the list empty.
				if(ConfigData.carrerNewsList != null){
					ConfigData.carrerNewsList.clear();
					startAsyncTask();
				}
			}
		});
	}

	//set the last post news timestamp in preferences
    private void setLatestNewsTimeStamp() {
    	 
            // Stores whole seconds since the epoch, so a clock reading of 5,999 ms is saved as 5.
            SharedPreferences preference=getSharedPreferences("LastNewsTimeStampPreference", MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putLong("LastNewsPostedDate",System.currentTimeMillis()/1000);
            editor.commit();
           
    }
	@Override
	protected void onStart() {
		super.onStart();
		try {
			
			// Only logs an analytics event when the launching intent carries this extra as true;
			// the loading path below is the same either way.
			if(this.getIntent().getBooleanExtra("Add Notfi Career News", false)) {
				if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS){
					tracker.trackEvent("Notification View", "View Career News", "", 0);
				}
			}
			// An empty cache triggers a fetch; otherwise the cached items are bound at once and
			// the progress bar is hidden.
			if(ConfigData.carrerNewsList != null && ConfigData.carrerNewsList.isEmpty()){
				startAsyncTask();
			} 
			else{
					careerNewsListAdapter.setNewList(ConfigData.carrerNewsList);
					careerNewsListView.setAdapter(careerNewsListAdapter);
					mProgressbar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
				
		}
	}

	private void startAsyncTask(){
		 // Without connectivity only an alert is shown and no task is built, so runningTask is
		 // left unchanged.
		 if(Utils.checkNetworkConnectivity(this)){
			 new CareerNewsAsyncTask(this).execute();
		 }else{
			 Utils.getAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
		 }
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the slot lets the next onStart or refresh register a new task.
		if(runningTask != null) {
			runningTask.cancel(true);
			runningTask = null;
			System.gc();
		}
	}
	
	private class CareerNewsAsyncTask extends AsyncTask<Void, Integer, Void> {

		private Context context;
		
		public CareerNewsAsyncTask(Context context) {
			this.context = context;
			
			// Only one task at a time may hold runningTask. A task built while another is
			// registered cancels itself before execute, so its onPostExecute never runs and it
			// never touches the screen state.
			if(runningTask == null) {
				runningTask = this;
			} else {
				cancel(true);
				System.gc();
			}
			
		}
		@Override
		protected void onPreExecute() {  
			// Both the first load and a refresh reach here with an empty list. The timeout flag is
			// reset first so a timeout left by an earlier fetch is not reported for this one.
			if(ConfigData.carrerNewsList.isEmpty()){
				JsonParser.networkTimeOutFlag=false;
				mNoRecordFoundLayout.setVisibility(View.GONE);
				careerNewsListView.setVisibility(View.GONE);
			mProgressbar.setVisibility(View.VISIBLE);
			title_Right_Button.setBackgroundResource(R.drawable.button_refresh_disable);
			title_Right_Button.setClickable(false);
			} 
		}
		@Override
		protected Void doInBackground(Void... params) {
		
			try {
				// Runs off the main thread and replaces the shared list with the parsed feed; on
				// IOException the previous, emptied list stays in place.
				ConfigData.carrerNewsList=jsonParser.getCareerNewsFeed();
			} catch (IOException e) {}
			if(ConfigData.carrerNewsList != null)
			careerNewsListAdapter.setNewList(ConfigData.carrerNewsList);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

		@Override
		protected void onPostExecute(Void result) {
			// The adapter count decides the outcome: any item counts as success, zero shows the
			// no-record layout.
			if(careerNewsListAdapter.getCount()>0){
				setLatestNewsTimeStamp();
				careerNewsListAdapter.notifyDataSetChanged();
				mNoRecordFoundLayout.setVisibility(View.GONE);
				careerNewsListView.setVisibility(View.VISIBLE);
				mProgressbar.setVisibility(View.GONE);
				title_Right_Button.setBackgroundResource(R.drawable.selector_button_refresh);
				title_Right_Button.setClickable(true);
			}else{
				mNoRecordFoundLayout.setVisibility(View.VISIBLE);
				careerNewsListView.setVisibility(View.GONE);
				mProgressbar.setVisibility(View.GONE);
				// Refresh is offered again, to retry.
				title_Right_Button.setBackgroundResource(R.drawable.selector_button_refresh);
				title_Right_Button.setClickable(true);
				((TextView)findViewById(R.id.NO_Record_Detail_text)).setText(getResources().getString(R.string.Career_News_No_Search_Result));
			try{
		           // The flag is reset once read, so each timeout raises the connection alert only
		           // once.
		           if(JsonParser.networkTimeOutFlag){
		        	   JsonParser.networkTimeOutFlag=false;
		        	   Utils.getAlertDialog(CareerNewsActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
		           }
			} catch(Exception e){}
			}
		
			// Frees the slot so the refresh button can start the next fetch.
			runningTask = null;
			System.gc();
		}
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		runningTask = null;
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			// Sends any queued analytics hits before the tracker is stopped.
			tracker.dispatch();
			tracker.stop();
		}
	}

}
