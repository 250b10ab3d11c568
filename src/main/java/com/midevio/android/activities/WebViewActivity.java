/*
 * Loads the page named by the intent's URL extra into a WebView under a title bar coloured from
 * ConfigData, and uses the header extra, when one is given, as the title text. The back button
 * only finishes the activity. The WebViewClient is installed before the load, so its callbacks
 * show the bottom bar and progress bar when a page starts and hide both when it finishes.
 */
package com.midevio.android.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;

/**
 * Shows a web page inside the app: the header it is given as its title, and the page of its url.
 * The bottom bar with the progress bar shows while the page loads.
 */
public class WebViewActivity extends BaseActivity {

	private WebView mWebView;
	private ProgressBar mProgressbar;
	private LinearLayout mBottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		RelativeLayout midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		TextView titleTextview = (TextView) findViewById(R.id.generic_title_bar);
		String header = getIntent().getStringExtra(Constants.WEB_VIEW_HEADER);
		// Without a header extra, the title keeps whatever text the layout gives it.
		if (header != null) {
			titleTextview.setText(header);
		}
		titleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		titleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);

		Button backButton = (Button) findViewById(R.id.btn_title_one);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.selector_button_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mProgressbar = (ProgressBar) findViewById(R.id.web_view_progress_bar);
		mBottomLayout = (LinearLayout) findViewById(R.id.web_view_bottom_layout);
		mWebView = (WebView) findViewById(R.id.webview_compontent);
		// Pages that need scripts would not run them without this setting, since WebView leaves
		// JavaScript off by default.
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The client must be set before loadUrl so that the first page's start and finish reach
		// it. A WebViewClient that keeps the default shouldOverrideUrlLoading also makes followed
		// links load inside this view.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mBottomLayout.setVisibility(View.VISIBLE);
				mProgressbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Both the bar and its container are hidden when the page finishes; onPageStarted
				// shows both again for the next page.
				mProgressbar.setVisibility(View.GONE);
				mBottomLayout.setVisibility(View.GONE);
			}
		});
		mWebView.loadUrl(getIntent().getStringExtra(Constants.URL_STRING));
	}
}
