/*
 * Lists the user's favorite jobs and favorite career news, read from MidevioContentProvider, and
 * lets the user open, delete or e-mail them. Each load runs through favoriteAsyncTask:
 * onPreExecute detaches and empties the sectioned adapter, doInBackground reads both lists and
 * adds them as sections, and onPostExecute attaches the adapter again and updates the mail button.
 * The two lists the load keeps in fields are what onMailButtonClick later turns into an e-mail
 * body. Loads register in the runningTask slot inherited from BaseActivity, which onStop cancels.
 */
package com.midevio.android.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.adapters.FavoriteListAdapter;
import com.midevio.android.adapters.SeparatedListAdapter;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

/**
 * Shows favorite jobs and favorite career news as two sections, read from MidevioContentProvider.
 * The whole list is rebuilt on every onStart and after every delete.
 */
public class FavoriteActivity extends BaseActivity {

	/**
	 * Holds two sections, jobs first and career news second, each backed by its own
	 * FavoriteListAdapter; its count includes the two header rows.
	 */
	private SeparatedListAdapter favoriteAdapter;

	private TextView favoriteTitleTextview;

	private RelativeLayout midevioTitleLayout;	

	private RelativeLayout mFavoriteResultLayout;
	
	private ListView mFavoriteListView;	

	private ProgressBar mProgressbar;
	
	private GoogleAnalyticsTracker tracker;

	/**
	 * Replaced on every load; onMailButtonClick reads whatever the latest load stored here.
	 */
	private ArrayList<Object> careerNewsList;

	private ArrayList<Object> favoriteJobList;
	
	/**
	 * Marks the JobDetailActivity launch so that onActivityResult reloads the list only for that
	 * screen.
	 */
	private final int FavoriteRequestCode = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the tracking is enabled, start analytics
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}

		setContentView(R.layout.favorite_screen);
		
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		
		favoriteTitleTextview=(TextView) findViewById(R.id.generic_title_bar);		
		favoriteTitleTextview.setText(R.string.Tab_Favorites_Title);		
		favoriteTitleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		favoriteTitleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		
		//Page view for favorite job is tracked, if the flag is true
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS){
			tracker.trackPageView("Favorites List Screen");
		}
		
		mFavoriteResultLayout = (RelativeLayout)findViewById(R.id.favorite_bottom_layout);		
		mProgressbar = (ProgressBar) findViewById(R.id.favorite_progress_bar);		
		favoriteAdapter = new SeparatedListAdapter(this, R.layout.generic_list_header);
		
		//Initialize and set the listener for left titlebar button
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);		
		title_Left_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		//Initialize and set the listener for right titlebar button
		title_Right_Button = (Button)findViewById(R.id.btn_title_two);  
		title_Right_Button.setBackgroundResource(R.drawable.selector_button_email);		
		title_Right_Button.setVisibility(View.VISIBLE);
		title_Right_Button.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				onMailButtonClick();				
			}
		});
		
		// The list view is built in code and added to mFavoriteResultLayout, which it fills from
		// the top.
		RelativeLayout.LayoutParams listViewParam;		
		listViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);		
		listViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mFavoriteListView = new ListView (this); 
		mFavoriteListView.setHorizontalFadingEdgeEnabled(false);
		mFavoriteListView.setHorizontalScrollBarEnabled(false);
		mFavoriteListView.setVerticalFadingEdgeEnabled(false);
		mFavoriteListView.setVerticalScrollBarEnabled(true);
		mFavoriteListView.setScrollContainer(false);
		mFavoriteListView.setScrollContainer(false);
		mFavoriteListView.setCacheColorHint(Color.TRANSPARENT);
		mFavoriteListView.setBackgroundColor(Color.TRANSPARENT);
		mFavoriteListView.setLayoutParams(listViewParam);
		mFavoriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,int selectedItemPosition, long resourceID) {						
				if(mFavoriteListView.getItemAtPosition(selectedItemPosition) != null){

					// The exact class picks the target: a job bean opens JobDetailActivity for a
					// result with its JOB_ID, a news bean opens WebViewActivity with its URL, and
					// an item of any other class does nothing.
					if (mFavoriteListView.getItemAtPosition(selectedItemPosition).getClass().equals(JobSearchResultBean.class)) {
						Intent favoriteDetailIntent = new Intent(
								getApplicationContext(), JobDetailActivity.class);
						favoriteDetailIntent.putExtra("JOB_ID",((JobSearchResultBean)mFavoriteListView.getItemAtPosition(selectedItemPosition)).getJobID());
						startActivityForResult(favoriteDetailIntent, FavoriteRequestCode);

					}else if (mFavoriteListView.getItemAtPosition(selectedItemPosition).getClass().equals(CareerNewsBean.class)) {
						Intent favoriteDetailIntent = new Intent(getApplicationContext(), WebViewActivity.class);
						favoriteDetailIntent.putExtra("url",((CareerNewsBean)mFavoriteListView.getItemAtPosition(selectedItemPosition)).getCareerNewsURL());
						startActivity(favoriteDetailIntent);
					}
				}
			}
		});
		 mFavoriteResultLayout.addView(mFavoriteListView);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.dispatch();
			tracker.stop();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) 
		{
		case FavoriteRequestCode:
			if (resultCode == RESULT_OK) 
			{
				// A RESULT_OK from the job detail screen reruns the whole load so the list
				// reflects what that screen changed.
				onStart();
			}
			break;
		}
	}
	
	/**
	 * Receives a row view. The tag on its favorite_item_image_view holds the row's bean, and that
	 * bean's class picks both the confirmation message and which provider delete runs; with no tag
	 * no dialog is shown.
	 */
	public void deleteFavoriteListItem(View selectedListItem){
		final ImageView deleteIcon=(ImageView)selectedListItem.findViewById(R.id.favorite_item_image_view);
		if(deleteIcon.getTag()!=null){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog alertDialog = builder.create();	
			
	        if (deleteIcon.getTag().getClass().equals(JobSearchResultBean.class)){
	        	alertDialog.setMessage(getString(R.string.Favorite_Job_Remove_Text));
	        }else if (deleteIcon.getTag().getClass().equals(CareerNewsBean.class)){
	        	alertDialog.setMessage(getString(R.string.Favorite_Career_News_Remove_Text));
	        }
	        
	        alertDialog.setButton(getString(R.string.Global_OK), new DialogInterface.OnClickListener(){
	
	            public void onClick(DialogInterface dialog, int which) {  
	               if (deleteIcon.getTag().getClass().equals(JobSearchResultBean.class)){
	            	   MidevioContentProvider.deleteFavoriteJob(getApplicationContext(), (((JobSearchResultBean)deleteIcon.getTag()).getJobID()));
	               }else if (deleteIcon.getTag().getClass().equals(CareerNewsBean.class)){
	            	   MidevioContentProvider.deleteCareernews(getApplicationContext(), (((CareerNewsBean)deleteIcon.getTag()).getCareerNewsURL()));
	               }
	               // Reloads after the delete; if a load is still registered in runningTask, this
	               // task cancels itself in its constructor.
	               new favoriteAsyncTask(getApplicationContext()).execute();
	              
	            }
	        });
	        
	        alertDialog.setButton2(getString(R.string.Global_Cancel), new DialogInterface.OnClickListener(){
	
	            public void onClick(DialogInterface dialog, int which) {
	               
	            }
	            }); 
	        
	        alertDialog.setIcon(android.R.drawable.ic_delete);
	        alertDialog.show(); 
		}
	  }

	/**
	 * Builds the body as the intro text, then a jobs header followed by one share link per job
	 * (JOB_SHARE_LINK plus the job ID, so IDs 7 and 9 give two lines ending in 7 and 9) and a
	 * blank line, then a news header followed by each news URL with a blank line after it. If both
	 * lists are null or empty, bIsMailSend stays false and nothing is sent.
	 */
	protected void onMailButtonClick() {
		//Put the links of the favorite jobs and favorite career news in the message body
		
		String linkForJob = "";	
		String favoriteMessageBody = getResources().getString(R.string.Email_Favorites_Body);
		boolean bIsMailSend = false;
		
		if (favoriteJobList != null && !favoriteJobList.isEmpty()) {
			//Header for favorite job - message info
			favoriteMessageBody = favoriteMessageBody+ getString(R.string.Favorites_Jobs_Section_Header) +":"+"\n"+"\n";
		
			
			for (int i = 0; i < favoriteJobList.size(); i++) {
				//link for job detail.		
				linkForJob = linkForJob + ConfigData.JOB_SHARE_LINK;
				linkForJob = linkForJob + ((JobSearchResultBean) favoriteJobList.get(i)).getJobID();
				favoriteMessageBody = favoriteMessageBody + linkForJob +"\n";
				 linkForJob = "";
			}
			favoriteMessageBody = favoriteMessageBody + "\n";
			bIsMailSend =  true;
		}
			
			//Header and links for favorite career news
			if (careerNewsList != null && !careerNewsList.isEmpty()) {
				favoriteMessageBody = favoriteMessageBody + getString(R.string.Favorites_News_Section_Header) +":"+"\n"+"\n";
				for (int i = 0; i < careerNewsList.size(); i++) {
					favoriteMessageBody = favoriteMessageBody + ((CareerNewsBean) careerNewsList.get(i)).getCareerNewsURL()+"\n"+"\n";;
				}
				favoriteMessageBody = favoriteMessageBody + "\n";
				bIsMailSend =  true;
			}
			
			if(bIsMailSend){
				try {

					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.Email_Favorites_Subject));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, favoriteMessageBody);

					if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
						tracker.trackEvent("Favorite Category","Favorites email sharing","", 0);
					}

					// Lets the user pick the sending app; any exception while building or starting
					// the chooser is swallowed, so nothing is shown.
					startActivity(android.content.Intent.createChooser(emailIntent, ""));
				} catch (Exception nfe) {
				}

			}
		
	}

	
	private void addFavoriteJobToList() {
		
		// Called from doInBackground, so the provider read happens off the main thread. The
		// section is added even when no jobs are stored, which keeps both section headers present
		// on every load.
		favoriteJobList = new ArrayList<Object>();
		
		favoriteJobList.addAll(MidevioContentProvider.getFavoriteJobList(getApplication()));

		if (favoriteJobList != null) {
			favoriteAdapter.addSection(getString(R.string.Favorites_Jobs_Section_Header), new FavoriteListAdapter(this, R.layout.favorite_list_item, favoriteJobList,"favorite_adapter_job"));
		}
		
	}

	private void addCareerNewsToList() {
		
		careerNewsList =  new ArrayList<Object>();
		
		// Appended after the jobs section, so news always appears second.
		careerNewsList.addAll(MidevioContentProvider.getFavoriteCareernewsList(getApplication()));
		
		if (careerNewsList != null) {
			favoriteAdapter.addSection(getString(R.string.Favorites_News_Section_Header), new FavoriteListAdapter(this, R.layout.favorite_list_item, careerNewsList,"favorite_adapter_career_news"));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title buttons are shared by all screens: the detail screen may have taken this one.
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		// Every return to this screen reloads the list from the provider.
		new favoriteAsyncTask(this).execute();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the slot lets the next onStart register a fresh load.
		if(runningTask != null) {
			runningTask.cancel(true);
			runningTask = null;
			System.gc();
		}
	}
		
	private class favoriteAsyncTask extends AsyncTask<Void, Integer, Void> {

		private Context context;
		
		/**
		 * Only one load at a time holds runningTask. A load built while another is registered
		 * cancels itself, so its onPostExecute does not run.
		 */
		public favoriteAsyncTask(Context context) {
			this.context = context;
			
			if(runningTask == null) {
				runningTask = this;
			} else {
				cancel(true);
				System.gc();
			}
		}

		@Override
		protected void onPreExecute() {
			// A load that cancelled itself in its constructor leaves the running load's list alone.
			if (isCancelled()) return;
			// The adapter is emptied before sections are added again. Without this, every reload
			// would append another pair of job and news sections. The list lets go of the adapter
			// while doInBackground rebuilds it off the main thread; onPostExecute sets it again.
			mFavoriteListView.setAdapter(null);
			favoriteAdapter.clear();
			favoriteAdapter.notifyDataSetChanged();
			System.gc();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// The call order here sets the section order shown in the list.
			addFavoriteJobToList();
			addCareerNewsToList();

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(Void result) {
			
				if (mFavoriteListView != null) {
					
					 // The adapter was detached in onPreExecute; attaching it again here shows the
					 // rebuilt sections.
					 favoriteAdapter.notifyDataSetChanged();
					 mFavoriteListView.invalidate();
					 mFavoriteListView.setAdapter(favoriteAdapter);
					 mFavoriteListView.setVisibility(View.VISIBLE);
					 mProgressbar.setVisibility(View.GONE);	
					 // Only the two section headers are left, so there is nothing to mail
					 if(favoriteAdapter.getCount() == 2){
						 title_Right_Button.setBackgroundResource(R.drawable.button_email_disabled);			
					 }else{
						 title_Right_Button.setBackgroundResource(R.drawable.selector_button_email);
					 }
				}
	
			
			// Frees the slot so a later delete or onStart can start the next load.
			runningTask = null;
		}
	}
	
	

}
