package com.midevio.android.google.analytics;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Instance Initializer class for {@link GoogleAnalyticsTracker}. It provides
 * instance which can be used in all the application for completing
 * analytics--tracking event for google analytics
 */
public class AnalyticsTracker {
	private static GoogleAnalyticsTracker instance;
	private static Object mutex = new Object();

	/**
	 * If {@link GoogleAnalyticsTracker} instance is already been intialized
	 * then it does not create new one
	 * 
	 * @return {@link GoogleAnalyticsTracker} instance
	 */
	public static GoogleAnalyticsTracker createInstance() {
		// Fast path without locking once the instance exists.
		if (instance != null) {
			return instance;
		}
		synchronized (mutex) {
			// Checked again under the lock so two threads that both passed the first check do not
			// each assign.
			if (instance == null) {
				instance = GoogleAnalyticsTracker.getInstance();
			}
		}
		return instance;
	}
}
