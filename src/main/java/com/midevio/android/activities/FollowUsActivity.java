/*
 * Shows the per-country social network links held in ConfigData.mGlobalCountryData as one
 * sectioned list, and opens a tapped link in WebViewActivity. onCreate styles the title bar,
 * builds one FollowUsAdapter section per country inside a SeparatedListAdapter, and fills
 * mListItems alongside it, which the item click handler indexes by list position. Analytics runs
 * only when ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS is set; the tracker is started in onCreate and
 * dispatched and stopped in onDestroy.
 */
package com.midevio.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.adapters.FollowUsAdapter;
import com.midevio.android.adapters.SeparatedListAdapter;
import com.midevio.android.beans.SocialNetworkDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.utils.ConfigData;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class FollowUsActivity extends BaseActivity {

	private GoogleAnalyticsTracker tracker;

	private TextView titleTextview;
	private Button mBackbutton;
	private RelativeLayout midevioTitleLayout;

	private LinearLayout linearLayout;
	private SeparatedListAdapter sAdapter;
	/**
	 * Flat list looked up by the clicked list position: each country adds an empty placeholder
	 * bean followed by its enabled entries.
	 */
	private List<SocialNetworkDetailBean> mListItems = new ArrayList<SocialNetworkDetailBean>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracker is created only when analytics is on, and each later use in this class
		// checks the same flag before touching it.
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		setContentView(R.layout.follow_us_screen);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Follow Us Screen");
		}
		linearLayout = (LinearLayout) findViewById(R.id.follow_us_linearlayout);
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		titleTextview = (TextView) findViewById(R.id.generic_title_bar);
		titleTextview.setText(R.string.Home_Follow_Us_Title);
		titleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		titleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		mBackbutton = (Button) findViewById(R.id.btn_title_one);
		mBackbutton.setVisibility(View.VISIBLE);
		mBackbutton.setBackgroundResource(R.drawable.selector_button_back);
		mBackbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		sAdapter = new SeparatedListAdapter(this, R.layout.generic_list_header);
		// finish() only schedules the activity to close; onCreate still goes on and builds a list
		// with no sections.
		if (ConfigData.mGlobalCountryData == null) {
			finish();
		} else {
			if (ConfigData.mGlobalCountryData.size() > 0) {
				for (int i = 0; i < ConfigData.mGlobalCountryData.size(); i++) {
					ArrayList<SocialNetworkDetailBean> countrySpecificDataSet = ConfigData.mGlobalCountryData
							.get(i);
					if (countrySpecificDataSet != null) {
						// Example: if app_name were "App" and the first entry's country "France",
						// the section header would read "App France".
						String sectionTitle = this.getString(R.string.app_name)
								+ " ";
						for (int index = 0; index < countrySpecificDataSet
								.size(); index++) {
							SocialNetworkDetailBean mEachSiteDetailSet = countrySpecificDataSet
									.get(index);
							if (mEachSiteDetailSet != null) {
								// The country comes from the first entry of the set only, and only
								// if that entry is non-null; the placeholder added here stands in
								// for the section header row.
								if (index == 0) {
									sectionTitle += mEachSiteDetailSet
											.getCountry();
									mListItems.add(new SocialNetworkDetailBean());
								}
								// Disabled entries are left out of mListItems, while the section
								// adapter below receives the whole set.
								if (mEachSiteDetailSet.isEnabledFlag()) {
									mListItems.add(mEachSiteDetailSet);
								}
							}
						}
						sAdapter.addSection(
								sectionTitle,
								new FollowUsAdapter(this,
										R.layout.follow_us_listview_item,
										countrySpecificDataSet));
					}
				}
			}
		}
		// The list view is built in code and appended to follow_us_linearlayout, filling its width
		// and wrapping its height.
		ListView list = new ListView(this);
		list.setDividerHeight(1);
		list.setHorizontalFadingEdgeEnabled(false);
		list.setVerticalFadingEdgeEnabled(false);
		list.setAdapter(sAdapter);
		LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		list.setLayoutParams(listParam);
		linearLayout.addView(list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(),
						WebViewActivity.class);
				// The URL of the item at the clicked position becomes the "url" extra for
				// WebViewActivity.
				intent.putExtra("url", mListItems.get(position).getUrl());
				// Sets the shared ConfigData.TwitterShareURL flag before WebViewActivity starts:
				// true only when the URL contains "twitter.com".
				if (mListItems.get(position).getUrl().contains("twitter.com")) {
					ConfigData.TwitterShareURL = true;
				} else {
					ConfigData.TwitterShareURL = false;
				}
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Follow Us Event", // Category
							"Select Follow us Option", // Action
							mListItems.get(position).getName(), // Label
							0); // Value
				}
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			// Queued analytics hits are dispatched before the tracker is stopped.
			tracker.dispatch();
			tracker.stop();
		}

	}

}
