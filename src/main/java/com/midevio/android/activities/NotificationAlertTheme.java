/*
 * Shows a small alert screen whose title, job line and message come from the launching intent's
 * extras, and clears the job-apply status-bar notification once it opens. When analytics is
 * enabled, a tracker is started in onCreate, may log one event in onStart and is flushed and
 * stopped in onDestroy. The OK button closes the screen.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class NotificationAlertTheme extends Activity {
	private Button ok_button;
	private GoogleAnalyticsTracker tracker;
	private NotificationManager notificationManager;
	public String jobId;

	private void finishCurrentActvity() {
		NotificationAlertTheme.this.finish();
		System.gc();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content, so this call
		// has to stay ahead of it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}

		setContentView(R.layout.notification_alert);
		// Read here because onCreate always runs before onStart, which puts this id into the
		// analytics label.
		jobId = getIntent().getStringExtra("JOB_ID");

		((TextView) findViewById(R.id.notification_alert_title))
				.setText(getIntent().getStringExtra("Profile Error Title"));

		((TextView) findViewById(R.id.notification_alert_job))
				.setText(getIntent().getStringExtra("JOB_TITLE"));

		((TextView) findViewById(R.id.notification_alert_message))
				.setText(getIntent().getStringExtra("Profile Error"));

		ok_button = (Button) findViewById(R.id.btn_notification_alert);
		ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishCurrentActvity();
			}
		});
		
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears the notification that led here, so it does not stay in the status bar after the
		// user has seen it.
		notificationManager.cancel(Constants.JOB_APPLY_NOTIFICATION_ID);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.dispatch();
			tracker.stop();
		}
	}

	protected void onStart() {
		super.onStart();
		try {
			// The event is logged only when the launcher set this flag to true. A missing extra
			// defaults to false.
			if (getIntent().getBooleanExtra("Add Notfi Job Apply", false))
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Notification View", // Category
							"Job Apply", "Applied Job ID:" + jobId, 0);

				}

		} catch (Exception e) {

		}
	}

}
