/*
 * Shows a drill-down list of job categories and opens the job search result screen for a chosen
 * category or a typed keyword. Each fetched level is pushed onto jobCategorylist as a heading plus
 * its category list, and the screen always shows the top entry. JobCategoryAsyncTask either
 * fetches a level and pushes it, or pops a level. It compares the stack size before and after to
 * decide whether to redraw, show the empty state, or open the results. Only the task held in
 * runningTask may run. onStop cancels it and onStart restores the top level or starts the first
 * fetch again.
 */
package com.midevio.android.activities;

import android.content.Context;
import android.content.Intent;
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
import com.midevio.android.adapters.JobCategoryAdapter;
import com.midevio.android.beans.CategoryWithHeaderBean;
import com.midevio.android.beans.JobCategoryBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

public class JobSearchCategoryActivity extends BaseActivity {

	private TextView titleTextview, changeLocation;
	private AutoCompleteTextView keywordEditText;
	private ImageView quickSearchView;
	/**
	 * The list, the progress layout and the no-record layout are shown one at a time; each branch
	 * that changes the screen sets all three.
	 */
	private RelativeLayout midevioTitleLayout,mProgressbarLayout,mNoRecordFoundLayout;

	private JobCategoryAdapter mCategoryAdapter;
	/**
	 * Holds the item picked while only the root level was on the stack; its name is sent as
	 * JobCategoryName even when a deeper category's ID is sent.
	 */
	private JobCategoryBean mSelectedCategoryForJob;
	private ListView mCategoryListView;

	private GoogleAnalyticsTracker tracker;

	private JsonParser mJsonParser;
	/**
	 * Stack of fetched levels, with the root at index 0 and the level on screen last; its size is
	 * what the back button and onPostExecute test.
	 */
	private ArrayList<CategoryWithHeaderBean> jobCategorylist;
	/**
	 * Set to true when a task finishes and reset on destroy, stop and task start; onCreate fetches
	 * the root only while it is false.
	 */
	private boolean isCategoryDataFetechingDone=false;
	/**
	 * Title text captured just before a fetch, normally the name of the clicked category; it
	 * becomes the heading of the level that fetch pushes.
	 */
	private String preHeadingText="";
	/**
	 * categoryLevelCount follows the stack size, rising on each push and falling on each pop; a
	 * click drills down only while it is below maxCategoryLevel.
	 */
	private int categoryLevelCount=0,maxCategoryLevel=2;
	
	//this method is used to start AsyncTask.
	private void startAsyncTask(boolean fetchURlFlag,JobCategoryBean searchCategory){
		
		//Start AsyncTask if Network connectivity is available
		if(Utils.checkNetworkConnectivity(JobSearchCategoryActivity.this)){
			// No task is started when connectivity is missing, so the stack and the title stay as
			// they were and only the alert is shown.
			new JobCategoryAsyncTask(JobSearchCategoryActivity.this,fetchURlFlag,searchCategory).execute();
		}else{
		    //Display the error message for No connection
			Utils.getAlertDialog(JobSearchCategoryActivity.this, null,getString(R.string.No_Connection_Error_Message), true);
		}
	}

	/**
	 * The result is passed through the shared activity fields rather than the AsyncTask result, so
	 * the pre, background and post steps must see the same jobCategorylist.
	 */
	private class JobCategoryAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * The stack size in onPreExecute; onPostExecute redraws only if the size has changed since
		 * then.
		 */
		private int preListSize;
		private Context context;
		private boolean fetchURLFlag=false;
		private JobCategoryBean searchCategory;
		public JobCategoryAsyncTask(Context context,boolean fetchURLFlag,JobCategoryBean searchCategory) {
			this.context=context;
			this.fetchURLFlag=fetchURLFlag;
			this.searchCategory=searchCategory;
			preListSize=0;
            // Only one task is registered in runningTask. A task built while another is
            // registered cancels itself, so it cannot change the stack alongside the running one.
            if(runningTask==null){
            	runningTask=this;
            }else{
            	this.cancel(true);
            	System.gc();
            }
		}

		@Override
		protected Void doInBackground(Void... params) {
			// true drills down (pushes a level); false goes back one level (pops).
			if(fetchURLFlag){
				ArrayList<JobCategoryBean> jobCategory=null;
				if(searchCategory!=null){
					// A category whose ID equals its parent ID is not fetched, so no level is
					// pushed and onPostExecute opens the results for it instead.
					if(!searchCategory.getJobCategoryID().equals(searchCategory.getJobCategoryParentID())){
						jobCategory = mJsonParser.getJobCategoryList(searchCategory.getJobCategoryID());
					}
				}else{
					jobCategory = mJsonParser.getJobCategoryList(null);

				}
				// A task that onStop cancelled adds no level: onStart fetches again.
				if(jobCategory!=null && !isCancelled()){
					jobCategorylist.add(new CategoryWithHeaderBean(preHeadingText, jobCategory));
					categoryLevelCount++;
				}
			}else{
				// A pop on an empty stack does nothing, which keeps categoryLevelCount from going
				// below zero.
				if(jobCategorylist.size()>0){
					jobCategorylist.remove(jobCategorylist.size()-1);
					categoryLevelCount--;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Example: the stack goes from 1 to 2 entries, so the new top is shown. A failed first
			// fetch leaves it at 0, so the empty state appears. A child fetch that adds nothing
			// leaves the size unchanged, so the results are opened.
			if(jobCategorylist!=null){
				if(!jobCategorylist.isEmpty() && preListSize!=jobCategorylist.size() ){
					mCategoryAdapter.setNewList(jobCategorylist.get(jobCategorylist.size()-1).getCategoryList());
					mCategoryAdapter.notifyDataSetChanged();
					mCategoryListView.setVisibility(View.VISIBLE);
					mNoRecordFoundLayout.setVisibility(View.GONE);
					mProgressbarLayout.setVisibility(View.GONE);

					titleTextview.setText(jobCategorylist.get(jobCategorylist.size()-1).getHeadingString());
				}else if(jobCategorylist.isEmpty()){
					// Nothing has loaded at all; the connection alert appears only if the parser
					// set its timeout flag during this fetch, because onPreExecute clears that
					// flag.
					mCategoryListView.setVisibility(View.GONE);
					mNoRecordFoundLayout.setVisibility(View.VISIBLE);
					
					try {
						if(JsonParser.networkTimeOutFlag){
							JsonParser.networkTimeOutFlag=false;
							Utils.getAlertDialog(JobSearchCategoryActivity.this, null,getString(R.string.No_Connection_Error_Message), true);
						}
					} catch (Exception e) {}
					
					mProgressbarLayout.setVisibility(View.GONE);
				}else if (searchCategory!=null && searchCategory.getJobCategoryID()!=null && !searchCategory.getJobCategoryID().trim().equals("") && searchCategory.getJobCategoryName()!=null && !searchCategory.getJobCategoryName().trim().equals("")){
					// The progress layout stays visible behind the results screen; onStart hides
					// it again when it redraws the top level on return.
					mProgressbarLayout.setVisibility(View.VISIBLE);
					
					Intent jobIntent = new Intent(getApplicationContext(),JobSearchResultActvity.class);
					if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
					tracker.trackEvent("Job Search","Category Selected","Category ID:"+searchCategory.getJobCategoryID(),0);
					jobIntent.putExtra("jobCategoryID", searchCategory.getJobCategoryID());
					// The name comes from the root-level pick, not from searchCategory, matching
					// the item-click path.
					jobIntent.putExtra("JobCategoryName", mSelectedCategoryForJob.getJobCategoryName());
					jobIntent.putExtra("JobSearchKeyword", "");
					startActivity(jobIntent);
				}
			}
			// Clearing runningTask lets the next click or back press start a task; until this
			// point any new task cancels itself.
			runningTask=null;
			isCategoryDataFetechingDone=true;
			
		}

		@Override
		protected void onPreExecute() {
			// A task that cancelled itself in its constructor leaves the running one's state alone.
			if(isCancelled()) return;
			isCategoryDataFetechingDone=false;
			JsonParser.networkTimeOutFlag=false;

			// Recorded before any background work, so the size comparison in onPostExecute covers
			// exactly this task's push or pop.
			preListSize = jobCategorylist.size();
			mCategoryAdapter.clear();
			mCategoryAdapter.notifyDataSetChanged();
			keywordEditText.clearListSelection();
			keywordEditText.setAdapter(Utils.getJobKeywordSuggestionAdapter(context));
			
			// Read after the click handler has set the title to the clicked category's name, so
			// that name becomes the new level's heading.
			preHeadingText=titleTextview.getText().toString();
			titleTextview.setText(R.string.Job_Listings_Searching);
			mProgressbarLayout.setVisibility(View.VISIBLE);
			mCategoryListView.setVisibility(View.GONE);
			mNoRecordFoundLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS){
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		setContentView(R.layout.job_search_category_screen);
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		tracker.trackPageView("Job Search Category Screen");
		
		categoryLevelCount=0;
		// With the country set to USA, only one level is fetched below the root. A click on a root
		// item then opens the results at once, because categoryLevelCount is already 1.
		if (ConfigData.CONFIG_COUNTRY_NAME.trim().equalsIgnoreCase("USA")) {
			maxCategoryLevel=1;
		}

		//Title bar background
		midevioTitleLayout=(RelativeLayout)findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);

		//Display heading for the category screen
		titleTextview = (TextView) findViewById(R.id.generic_title_bar);
		titleTextview.setText(R.string.Job_Categories_Title);
		titleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		titleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		mJsonParser = new JsonParser();
		jobCategorylist = new ArrayList<CategoryWithHeaderBean>();
		
		mNoRecordFoundLayout=(RelativeLayout)findViewById(R.id.No_result_Layout);
		((TextView)findViewById(R.id.NO_Record_Detail_text)).setText(R.string.Job_Listings_NoResults_Description);
		mProgressbarLayout=(RelativeLayout)findViewById(R.id.job_category_progress_bar_layout);

		keywordEditText=(AutoCompleteTextView)findViewById(R.id.search_field_textView);
		keywordEditText.setTextColor(ConfigData.CONFIG_SEARCH_FIELD_TEXT_COLOR);
		keywordEditText.setHint(R.string.Job_Search_Placeholder);
		keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH || 
                		(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                	startSearch();
                }
                // Only the keyboard's search action (no key event) is reported as handled, so no Enter key follows it.
                return event == null && actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
		
		//On click of change location button user will be redirected to the location screen
		changeLocation = (TextView) findViewById(R.id.change_location_button);
		changeLocation.setTextColor(ConfigData.CONFIG_BUTTON_COLOR);
		changeLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent SetLocationActivityIntent = new Intent(
						getApplicationContext(), UserLocationActivity.class);
				startActivity(SetLocationActivityIntent);
				ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
				
			}
		});
		
		//Display Start job search
		quickSearchView = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {



				startSearch();


			}
		});
		
		mCategoryListView = (ListView) findViewById(R.id.job_search_category_list_view);
		mCategoryAdapter = new JobCategoryAdapter(JobSearchCategoryActivity.this, R.layout.job_search_category_list_item);
		mCategoryListView.setAdapter(mCategoryAdapter);
		
		mCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example with maxCategoryLevel 2: the root is loaded (count 1) and a click
				// fetches its children (count 2); a click on a child then reaches the else branch
				// and opens its results.
				if (mCategoryListView.getChildCount() > 0) {

					JobCategoryBean categoryItem = (JobCategoryBean) mCategoryListView.getItemAtPosition(position);

					if (categoryItem != null) {
						// Only a pick made on the root level is stored; deeper picks keep the
						// stored root item.
						if (jobCategorylist.size()==1) {
							mSelectedCategoryForJob = categoryItem;
						}

						if (categoryLevelCount < maxCategoryLevel){
							
							titleTextview.setText(categoryItem.getJobCategoryName());
							startAsyncTask(true,categoryItem);
							
						}else{

							Intent jobIntent = new Intent(getApplicationContext(),JobSearchResultActvity.class);
							if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
							tracker.trackEvent("Job Search","Category Selected","Category ID:"+categoryItem.getJobCategoryID(),0);
							jobIntent.putExtra("jobCategoryID", categoryItem.getJobCategoryID());
							jobIntent.putExtra("JobCategoryName", mSelectedCategoryForJob.getJobCategoryName());
							jobIntent.putExtra("JobSearchKeyword", "");
							startActivity(jobIntent);
						}
					}
				}
			}
		});

		title_Left_Button=(Button)findViewById(R.id.btn_title_one);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);

		//Back button: go up one category level, or leave the screen at the top level.
		title_Left_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
				// With one level or none on the stack the screen is left; otherwise a pop task
				// redraws the level below.
				if(jobCategorylist.size()<=1){
					onBackPressed();
				}else if (jobCategorylist.size()>1) {
					startAsyncTask(false,null);
				}
			}
		});

		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button.setVisibility(View.GONE);
		ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
		// Starts the root fetch with a null category, which fetchURLFlag true turns into
		// getJobCategoryList(null).
		if(!isCategoryDataFetechingDone){
			startAsyncTask(true,null);
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isCategoryDataFetechingDone=false;
		
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS){
			tracker.dispatch();
			tracker.stop();
		}
		
		ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Runs both on first start and on return from the results or location screens, redrawing
		// the stored top level without fetching it again.
		if(jobCategorylist!=null && jobCategorylist.size()>0){
			titleTextview.setText(jobCategorylist.get(jobCategorylist.size()-1).getHeadingString());
			mCategoryAdapter.setNewList(jobCategorylist.get(jobCategorylist.size()-1).getCategoryList());
			mCategoryAdapter.notifyDataSetChanged();
			
			mCategoryListView.setVisibility(View.VISIBLE);
			mNoRecordFoundLayout.setVisibility(View.GONE);
			mProgressbarLayout.setVisibility(View.GONE);
		}else if(runningTask==null && mProgressbarLayout.getVisibility()==View.VISIBLE){
			// The first fetch was cancelled by onStop: it starts again under the screen's title.
			titleTextview.setText(R.string.Job_Categories_Title);
			startAsyncTask(true,null);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(runningTask!=null){
			runningTask.cancel(true);
			runningTask=null;
			isCategoryDataFetechingDone=false;
			System.gc();
		}
	}
	
	//Navigate to Job listing screen on start job search
	public void startSearch() {
		
		ime.hideSoftInputFromWindow(keywordEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
		// A keyword search ignores the category stack: it sends empty category extras and stores
		// the keyword in the search history first. Empty text shows a toast and opens nothing.
		if(keywordEditText.getText()!=null && !keywordEditText.getText().toString().equals("")){

			Utils.saveJobKeywordToSearchHistory(getApplicationContext(), keywordEditText.getText().toString());
			
			Intent searchResultIntent = new Intent(getApplicationContext(),JobSearchResultActvity.class);
			searchResultIntent.putExtra("JobSearchKeyword", keywordEditText.getText().toString());
			searchResultIntent.putExtra("jobCategoryID","");
			searchResultIntent.putExtra("JobCategoryName","");
			startActivity(searchResultIntent);

		}else{
			Toast.makeText(getBaseContext(), R.string.Invalid_Search_Criteria,Toast.LENGTH_SHORT).show();
		}

	}

}
