/*
 * Runs the app's splash screen. On each start it either shows a no-connection dialog or launches a
 * background task that parses the app configuration, attaches drawables and target activities to
 * the shared menu, home-button and social-network lists in ConfigData, then asks JsonParser for
 * the global search directory. Success opens HomeScreenActivity and finishes the splash; failure
 * builds an error dialog instead. Saved login details are copied into ConfigData's static email
 * fields on the main thread while the task runs. The runningTask field lets only one task at a
 * time reach the home screen.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.midevio.android.R;
import com.midevio.android.beans.HomeScreenButtonBean;
import com.midevio.android.beans.MenuItemBean;
import com.midevio.android.beans.SocialNetworkDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.parse.ConfigFileParser;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity
{
	/**
	 * Assigned only on the success path of onPostExecute.
	 */
	private Intent homeScreenIntent;
	/**
	 * Set by the task constructor and cleared in onPostExecute and onDestroy; while it is
	 * non-null, any newly built task cancels itself.
	 */
	private XMLParseAsyncTask runningTask;
	/**
	 * Created on the main thread in onPreExecute and then used by doInBackground.
	 */
	private JsonParser jsonParserObj;
	/**
	 * Started in onCreate and stopped in onDestroy, so it lives for the whole activity.
	 */
	private GoogleAnalyticsTracker tracker;
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		tracker = AnalyticsTracker.createInstance();
		// The tracker is started before the layout is set, so it is ready before onStart can
		// trigger a page view.
		tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, getBaseContext());

		setContentView(R.layout.splash_screen);

	}
	
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();	

		// Queued hits are sent only when analytics is enabled, but the tracker is stopped in every
		// case.
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		{			
			tracker.dispatch();
		}

		tracker.stop();
		
		if(runningTask!=null)
			{
			 // Passing true interrupts the background thread if it is running; clearing the field
			 // lets the next instance register its own task.
			 runningTask.cancel(true);
			 runningTask = null;
			 System.gc();
			}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
				
		// When offline, only the dialog is shown and no parsing task is started.
		if(!Utils.checkNetworkConnectivity(getApplicationContext()))
		{
			 AlertDialog alertDialog = Utils.getAlertDialog(SplashActivity.this,getString(R.string.NoInternet_FirstTime_Title), getString(R.string.NoInternet_FirstTime_Message), true);			
			 alertDialog.show();
		}
		else
		{
		    //Execute parsing
			new XMLParseAsyncTask(SplashActivity.this).execute();
		    
			// These credentials are read on the main thread while the task started just above runs
			// in the background.
			if(Utils.isUserSavedCredentials(getBaseContext()))
			{				
				JSONObject userDetail=Utils.getUserProfile(getBaseContext());
				// getString throws JSONException when either key is missing, so both values are
				// set or neither is.
				try
				{
					ConfigData.EMAIL_USERNAME	= userDetail.getString("LOGIN_NAME");	
					ConfigData.EMAIL_PASSWORD	= userDetail.getString("LOGIN_PASSWORD");
				}
				catch(JSONException jsExp)
				{
					// A profile that cannot be read has its PROFILE_ON flag turned off in the
					// private USER_PROFILE preferences; commit writes it synchronously.
					SharedPreferences sharedPreferences	= getSharedPreferences("USER_PROFILE", MODE_PRIVATE);
					SharedPreferences.Editor sharedEditor = sharedPreferences.edit();
					sharedEditor.putBoolean("PROFILE_ON", false);
					sharedEditor.commit();
					
					// Empty strings, not null, are stored whenever no usable credentials exist.
					ConfigData.EMAIL_USERNAME	= "";	
					ConfigData.EMAIL_PASSWORD	= "";
				}
			}
			else
			{
				ConfigData.EMAIL_USERNAME	= "";	
				ConfigData.EMAIL_PASSWORD	= "";
			}
		}
		// Both cached lists are cleared on every start, whether or not the device is online.
		ConfigData.youTubeBeans.clear();
		ConfigData.carrerNewsList.clear();

	}

	/**
	 * Gives each social-network entry of every country a logo, chosen by a case-insensitive
	 * substring match on its trimmed name, checked in the order YouTube, Twitter, Facebook,
	 * LinkedIn, so the first match wins. For example, " Facebook Page " becomes "facebook page",
	 * which contains "facebook", so it gets logo_facebook. Unmatched names keep their logo, null
	 * country lists are skipped, and any exception, such as a null name, silently ends the walk
	 * and leaves the remaining entries untouched.
	 */
	public void setFollowUsImages()
	{
		//loop through the Global Country List and assign logo icons for known social networks
		try
		{
			for(int  countryListCounter = 0 ; countryListCounter < ConfigData.mGlobalCountryData.size() ; countryListCounter++)
			{
				ArrayList<SocialNetworkDetailBean> mSocialDetailSetList = ConfigData.mGlobalCountryData.get(countryListCounter);
				if(mSocialDetailSetList!=null)
				{
					for(int each_site = 0 ; each_site < mSocialDetailSetList.size() ; each_site++)
					{
						SocialNetworkDetailBean mEachSiteDetailSet =  mSocialDetailSetList.get(each_site);
						if(mEachSiteDetailSet.getName().trim().toLowerCase().contains("YouTube".toLowerCase()))
						{
							mEachSiteDetailSet.setLogoImage(R.drawable.logo_youtube);
						}
						else if(mEachSiteDetailSet.getName().toLowerCase().trim().contains("Twitter".toLowerCase()))
						{
							mEachSiteDetailSet.setLogoImage(R.drawable.logo_twitter);
						}
						else if(mEachSiteDetailSet.getName().toLowerCase().trim().contains("Facebook".toLowerCase()))
						{
							mEachSiteDetailSet.setLogoImage(R.drawable.logo_facebook);
						}
						else if(mEachSiteDetailSet.getName().toLowerCase().trim().contains("LinkedIn".toLowerCase()))
						{
							mEachSiteDetailSet.setLogoImage(R.drawable.logo_linkedin);
						}					
					}
				}
			}
		}
		catch(NullPointerException npe)
		{

		} 
		catch (Exception e) 
		{

		}
	}

	
	
	
	
	
	
	/******************************************************************************************
	 * Async task parsing XML file
	 *
	 *******************************************************************************************/
	private class XMLParseAsyncTask extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * Created in onPreExecute, so each run gets a new parser.
		 */
		private ConfigFileParser parser;
		private Context context;
		
		/**
		 * Written in doInBackground and read in onPostExecute; it stays false when the device is
		 * offline or the fetch fails.
		 */
		private boolean getGSDResponceFlag = false;
		public XMLParseAsyncTask(Context context)
		{
			this.context = context;
			// Only the first task registers itself in runningTask. A task built while another
			// is registered cancels itself at once, and a cancelled AsyncTask never gets
			// onPostExecute, so only the registered task can open the home screen.
			if(null==runningTask)
			{
			   runningTask = this;
			}
			else
			{
			  cancel(true);
			  System.gc();
			}
		}

		/**
		 * Runs off the main thread. The config is parsed first, then the three setters walk the
		 * ConfigData lists, and the search-directory request comes last.
		 */
		@Override
		protected Void doInBackground(Void... params)
		{
			//parsing config.xml file
			parser.startAppConfigParsing(getApplicationContext());
			//setting button images and intents
			setMenuOptions();
			setHomeScreenButtonImage();
			setFollowUsImages();
			
			// Connectivity is checked again here because it may have dropped since onStart; if it
			// has, the flag stays false and onPostExecute takes the error path.
			if(Utils.checkNetworkConnectivity(getApplicationContext()))
			{
				getGSDResponceFlag = jsonParserObj.getGlobalSearchDirectory();
			}
			// The return value is unused; the outcome reaches onPostExecute through
			// getGSDResponceFlag.
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{	
			// Runs on the main thread once doInBackground has returned.
			if(getGSDResponceFlag)
			{
				//create intent for home screen
				homeScreenIntent = new Intent(context,HomeScreenActivity.class);
				// CLEAR_TOP removes any activities above an existing HomeScreenActivity in the
				// task instead of stacking a second copy on top.
				homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
				{
					// A page view is only recorded when startup succeeds.
					tracker.trackPageView("Splash Screen");
				}				
				//succesful file parsing
				Constants.APP_START_FLAG = true;	
				// The field is cleared before the activity is left, so a later onStart can
				// register a new task.
				runningTask = null;
				startActivity(homeScreenIntent);
				// Finishing removes the splash from the back stack, so Back from the home screen
				// does not return here.
				finish();
			}
			else{
				try{
					// JsonParser raises this static flag on a timeout; it is reset before use so
					// the next attempt starts clean, and it decides which error message is built.
					if(JsonParser.networkTimeOutFlag)
					{	
						JsonParser.networkTimeOutFlag = false;
					    Utils.getAlertDialog(SplashActivity.this, null,getString(R.string.No_Connection_Error_Message), true);	     	
				    }
					else{
						Utils.getAlertDialog(SplashActivity.this, null,getString(R.string.Service_Unavilable), true);
					}
				  }
				catch(Exception e){
					
				}
				// As on success, the field is cleared so that a later onStart can start a new task.
				runningTask = null;
			}

		}

		/**
		 * Runs on the main thread before doInBackground and resets all state that a previous run
		 * may have left behind.
		 */
		@Override
		protected void onPreExecute()
		{
			JsonParser.networkTimeOutFlag	= false;
			getGSDResponceFlag = false;

			parser = new ConfigFileParser();
			jsonParserObj = new JsonParser();
		}

		/**
		 * Empty, because doInBackground never publishes progress.
		 */
		@Override
		protected void onProgressUpdate(Integer... values)
		{

		}
	}



	/*******************************************************
	 * Settings Buttons name and activities on Home Screen
	 *******************************************************/
	
	public void setHomeScreenButtonImage()
	{
		
		// Each button name is trimmed and then matched exactly and case-sensitively, which sets a
		// selector drawable, a target activity and an analytics page name. Unknown names are left
		// unchanged, and MIDEVIO_ACTION_SOCIAL gets no page name. Any exception ends the loop
		// silently.
		try
		{
			for(int i =0 ;i<ConfigData.homePageButtonsList.size();i++)
			{
				HomeScreenButtonBean buttonBean = ConfigData.homePageButtonsList.get(i);

						
				if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_JOB_SEARCH"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_job_search);
					buttonBean.setButtonAssociatedActivity(new Intent(getApplicationContext(),JobSearchCategoryActivity.class));
					buttonBean.setAnalyticsPageName("Job Search Category Screen");
				}
				else if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_CAREER_NEWS"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_career_news);
					buttonBean.setButtonAssociatedActivity(new Intent(getApplicationContext(),CareerNewsActivity.class));
					buttonBean.setAnalyticsPageName("Career News Screen");
				}
				else if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_FAVORITES"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_favorites);
					buttonBean.setButtonAssociatedActivity(new Intent(getApplicationContext(),FavoriteActivity.class));
					buttonBean.setAnalyticsPageName("Favorites List Screen");
				}
				else if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_VIDEOS"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_videos);
					// The videos button opens FollowUsActivity when CONFIG_BOOL_SHARE_ON_VIADEO is
					// set; otherwise it opens VideoActivity.
					if(ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO)
						buttonBean.setButtonAssociatedActivity(new Intent (getApplicationContext(),FollowUsActivity.class));
					else
						buttonBean.setButtonAssociatedActivity(new Intent (getApplicationContext(),VideoActivity.class));
					buttonBean.setAnalyticsPageName("Videos Screen");
				}
				else if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_BRANCH_LOCATOR"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_branch_locator);
					buttonBean.setButtonAssociatedActivity(new Intent(getApplicationContext(),BranchLocationActivity.class));
					buttonBean.setAnalyticsPageName("Branch Location Results Screen");
				}
				else if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_SETTINGS"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_settings);
					buttonBean.setButtonAssociatedActivity(new Intent(getApplicationContext(),SettingActivity.class));
					buttonBean.setAnalyticsPageName("Settings Screen");
				}
				else if(buttonBean.getButtonName().trim().equals("MIDEVIO_ACTION_SOCIAL"))
				{
					buttonBean.setButtonImageResource(R.drawable.selector_button_default);
					buttonBean.setButtonAssociatedActivity(new Intent(getApplicationContext(),FollowUsActivity.class));
				}

			}
		}
		catch(NullPointerException npe)
		{

		} 
		catch (Exception e)
		{

		}
	}

	
	
     /*************************************************************************
      *  Creates Menu Item and sets the click event with nextActivity intent
      *************************************************************************/
	
	public void setMenuOptions()
	{
		// Menu names are matched exactly, case-sensitively and without trimming, so "Find job" or
		// "Settings " would keep no icon or intent. "Find Job" uses a platform icon, while the
		// others use app drawables. Any exception silently ends the loop.
		try
		{
		
			for(int i =0 ;i<ConfigData.menuItemList.size();i++)
			{
				MenuItemBean menuBean = ConfigData.menuItemList.get(i);
				
				if(menuBean.getMenuName().equals("Find Job"))
				{
					menuBean.setMenuImage(android.R.drawable.ic_menu_search);
					menuBean.setMenuItemAssociatedActivity(new Intent(getApplicationContext(),JobSearchCategoryActivity.class));
				}
				else if(menuBean.getMenuName().equals("Career news"))
				{
					menuBean.setMenuImage(R.drawable.tab_icon_career_news);
					menuBean.setMenuItemAssociatedActivity(new Intent(getApplicationContext(),CareerNewsActivity.class));
				}
				else if(menuBean.getMenuName().equals("Find branch"))
				{
					menuBean.setMenuImage(R.drawable.tab_icon_branch);
					menuBean.setMenuItemAssociatedActivity(new Intent(getApplicationContext(),BranchLocationActivity.class));
				}
				else if(menuBean.getMenuName().equals("Favorites"))
				{
					menuBean.setMenuImage(R.drawable.tab_icon_favorites);
					menuBean.setMenuItemAssociatedActivity(new Intent(getApplicationContext(),FavoriteActivity.class));
				}
				else if(menuBean.getMenuName().equals("Settings"))
				{
					menuBean.setMenuImage(R.drawable.tab_icon_settings);
					menuBean.setMenuItemAssociatedActivity(new Intent(getApplicationContext(),SettingActivity.class));
				}
			}
			
		
		} 
		catch (Exception e)
		{

		}
	}
}
