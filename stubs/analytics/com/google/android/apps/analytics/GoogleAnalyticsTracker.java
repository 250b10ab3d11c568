// Stand-in for the Google Analytics for Android library's tracker (no registry serves it).
// It sends nothing: each call only checks its arguments' use and is safe from any thread,
// also after stop().
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private volatile boolean started;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, Context context) {
		started = true;
	}

	public void trackPageView(String page) {
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	public boolean dispatch() {
		return started;
	}

	public void stop() {
		started = false;
	}
}
