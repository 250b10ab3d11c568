/*
 * Shows a list of videos read from a YouTube XML feed, with thumbnails, and opens the chosen
 * video's link in a viewing app. onCreate builds the title bar and the list. It then either shows
 * the entries already cached in the static ConfigData.youTubeBeans or starts an XMLParseAsyncTask.
 * The task fetches the feed through getYouTubeXMLFeed on a worker thread and parses it into that
 * shared list. It loads and scales each thumbnail through ImageOperations and fetch, then fills
 * the adapter or shows the no-result panel. runningTask is set by the task and cleared when it
 * finishes and in onStop and onDestroy; it marks a load in flight and lets onRestart resume an
 * interrupted one.
 */
package com.midevio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.midevio.android.adapters.VideoListAdapter;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.parse.YouTubeXMLParseHandler;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.SAXException;

/**
 * This class represents Video Screen.
 * 
 * 
 */
public class VideoActivity extends BaseActivity {
	private TextView titleTextView;
	private RelativeLayout midevioTitleLayout;
	private ProgressBar progressbar;
	private VideoListAdapter videoListAdapter;
	private ListView listView;
	private YouTubeXMLParseHandler youTubeXMLParseHandler;
	private RelativeLayout mNoRecordFoundLayout;

	/**
	 * Created only when analytics is enabled, and every use below checks the same flag, so it
	 * stays null otherwise.
	 */
	private GoogleAnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}

		setContentView(R.layout.video_screen);

		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout
				.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);

		titleTextView = (TextView) findViewById(R.id.generic_title_bar);
		titleTextView.setText(R.string.YouTube_Title);
		titleTextView.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		titleTextView
				.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
			tracker.trackPageView("Videos Screen");

		mNoRecordFoundLayout = (RelativeLayout) findViewById(R.id.No_result_Layout);

		progressbar = (ProgressBar) findViewById(R.id.video_list_progress_bar);

		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				onBackPressed();
			}
		});

		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button
				.setBackgroundResource(R.drawable.selector_button_refresh);
		title_Right_Button.setVisibility(View.VISIBLE);
		title_Right_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared cache is emptied before reloading, so if the load fails before the
				// parse assigns a new list, onPostExecute finds it empty and shows the no-result
				// panel; with no network the task never starts and only the alert appears.
				ConfigData.youTubeBeans.clear();
				startAsyncTask();
			}
		});

		listView = (ListView) findViewById(R.id.video_list);
		// The adapter starts empty and is filled through setNewList, either from the cache below
		// or after a load.
		videoListAdapter = new VideoListAdapter(getBaseContext(),
				R.layout.video_list_element, new ArrayList<>());
		listView.setAdapter(videoListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				// The row's link is opened with a generic VIEW intent in the browsable category,
				// so any app that handles that link can play it; getItem reads the adapter's
				// current list, so position must index into it.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(videoListAdapter.getItem(position)
						.getVideoLink()));

				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					// Google Analytics Event Tracking
					tracker.trackEvent("Video Category",
							"Video Action - Play",
							"Video Name:"
									+ videoListAdapter.getItem(position)
											.getVideoTitle(), 0);
				}
				startActivity(intent);
			}
		});

		// ConfigData.youTubeBeans is static, so entries loaded by an earlier instance of this
		// screen are shown at once with no network request; only an empty cache triggers a load.
		if (ConfigData.youTubeBeans.isEmpty()) {
			startAsyncTask();
		} else {
			videoListAdapter.setNewList(ConfigData.youTubeBeans);
			listView.setAdapter(videoListAdapter);
			progressbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Connectivity is checked before each load; without a connection an alert is shown and nothing
	 * is fetched, leaving the current views as they are.
	 */
	private void startAsyncTask() {
		if (Utils.checkNetworkConnectivity(VideoActivity.this)) {
			new XMLParseAsyncTask(this).execute();
		} else {
			Utils.getAlertDialog(VideoActivity.this, null,
					getString(R.string.No_Connection_Error_Message), true);
		}
	}

	private class XMLParseAsyncTask extends AsyncTask<Void, Integer, Void> {
		public XMLParseAsyncTask(Context context) {
			// Only the first task registers in runningTask. A task built while one is
			// registered cancels itself, and a cancelled AsyncTask does not receive onPostExecute.
			if (runningTask == null) {
				runningTask = this;

			} else {
				cancel(true);
				System.gc();
			}

		}

		@Override
		protected void onPreExecute() {
			// The timeout flag is cleared before each load so that onPostExecute reports only a
			// timeout raised during this load.
			JsonParser.networkTimeOutFlag = false;
			mNoRecordFoundLayout.setVisibility(View.GONE);
			progressbar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			// The parse handler is created once and kept in a field, so later refreshes reuse it.
			if (youTubeXMLParseHandler == null) {
				youTubeXMLParseHandler = new YouTubeXMLParseHandler();
			}

			videoListAdapter.clearList();
			videoListAdapter.notifyDataSetChanged();
			System.gc();

			// The refresh button is re-enabled in onPostExecute, with or without entries.
			title_Right_Button
					.setBackgroundResource(R.drawable.button_refresh_disable);
			title_Right_Button.setClickable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// One HTTP GET: its stream is the one parsed.
				InputStream feed = getYouTubeXMLFeed();
				if (feed != null) {
					// The parsed list replaces the shared cache outright; the thumbnail loop below
					// writes into these same entry objects, so the cached entries carry their
					// images.
					ConfigData.youTubeBeans = youTubeXMLParseHandler
							.startParsing(feed);
					if (ConfigData.youTubeBeans != null) {

						for (int index = 0; index < ConfigData.youTubeBeans
								.size(); index++) {

							// An entry whose thumbnail cannot be loaded gets none; the later
							// entries still get theirs.
							Bitmap image = ImageOperations(
									ConfigData.youTubeBeans.get(index)
											.getVideoThumbLink(), "image.jpg");
							if (image == null) {
								continue;
							}
							// Each thumbnail is scaled to 120 by 80 pixels with filtering, and the
							// full-size bitmap is recycled at once, so only the small copy stays
							// in memory per entry.
							Bitmap bMapScaled = Bitmap.createScaledBitmap(
									image, 120, 80, true);
							image.recycle();
							ConfigData.youTubeBeans.get(index).setThumbImage(
									bMapScaled);
						}
					}
				}
			} catch (ClientProtocolException e) {
			} catch (IllegalStateException | IOException | ParserConfigurationException | IndexOutOfBoundsException | SAXException e) {
			}catch (Exception e) {
			}
			// Every failure is swallowed above; onPostExecute judges the outcome only by whether
			// the shared list is null or empty, so a failure during thumbnail loading still shows
			// the entries already parsed.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(Void v) {
			if (ConfigData.youTubeBeans == null
					|| ConfigData.youTubeBeans.isEmpty()) {
				progressbar.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);

				mNoRecordFoundLayout.setVisibility(View.VISIBLE);
				// update text
				TextView NO_Record_Detail_text = (TextView) findViewById(R.id.NO_Record_Detail_text);
				NO_Record_Detail_text
						.setText(getResources().getString(R.string.Service_Unavilable));
				// Refresh is offered again, to retry.
				title_Right_Button.setClickable(true);
				title_Right_Button
						.setBackgroundResource(R.drawable.selector_button_refresh);

				try{
					// The alert appears only when the flag was raised during this load, and the
					// flag is reset so the same timeout is not reported twice.
					if(JsonParser.networkTimeOutFlag){
						JsonParser.networkTimeOutFlag = false;
						Utils.getAlertDialog(VideoActivity.this, null,
								getString(R.string.No_Connection_Error_Message), true);
					}
				}catch (Exception e) {

				}
			} else {
				videoListAdapter.setNewList(ConfigData.youTubeBeans);
				videoListAdapter.notifyDataSetChanged();

				title_Right_Button.setClickable(true);
				title_Right_Button
						.setBackgroundResource(R.drawable.selector_button_refresh);

				mNoRecordFoundLayout.setVisibility(View.GONE);
				progressbar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			// Clearing runningTask lets the next refresh or onRestart register a new task.
			runningTask = null;
			System.gc();
		}
	}

	/**
	 * Returns null when the URL is malformed, the read fails or the data cannot be decoded, which
	 * doInBackground treats as no thumbnail for that entry.
	 */
	private Bitmap ImageOperations(String url, String saveFilename) {
		try {
			InputStream is = (InputStream) fetch(url);
			if (is != null) {
				return BitmapFactory.decodeStream(is);
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return null;
	}

	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		// URL.getContent returns an object chosen by the content handler for the response type;
		// ImageOperations casts it to InputStream.
		return url.getContent();
	}

	/**
	 * Issues one blocking GET to ConfigData.YOUTUBE_FEED_URL, so it must run off the UI thread; it
	 * returns the response body stream, or null when there is no entity, which doInBackground
	 * treats as nothing to parse.
	 */
	public InputStream getYouTubeXMLFeed() throws ClientProtocolException,
			IOException, ParserConfigurationException, IllegalStateException,
			SAXException {

		HttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(ConfigData.YOUTUBE_FEED_URL);

		HttpResponse getResponse = client.execute(getRequest);

		if (getResponse != null) {

			HttpEntity entity = getResponse.getEntity();

			if (entity != null) {
				return entity.getContent();
			}

		}

		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		runningTask = null;
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			// Stop the tracker when it is no longer needed.
			tracker.dispatch();
			// dispatch runs before stop so that queued hits are sent before tracking ends.
			tracker.stop();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A load that onStop cancelled, its progress still showing, starts again.
		if (runningTask == null && progressbar.getVisibility() == View.VISIBLE) {
			startAsyncTask();
		}
	}

	@Override
	protected void onStop() {

		super.onStop();

		// runningTask is cleared here because the cancelled task will not clear it itself; the
		// progress bar is left visible, which is how onRestart knows to reload.
		if (runningTask != null) {
			runningTask.cancel(true);
			runningTask = null;
			System.gc();
		}
	}
}
