/*
 * Presents a dialog-themed screen for a job, identified by the JOB_ID and JOB_TITLE extras, with
 * three choices: apply with the stored profile, email a link to the job, or cancel. Applying
 * requires a logged-in user and a network connection. ApplyJobAsyncTask then sends the apply
 * request off the UI thread and hands the JSON reply to showNotification, which turns it into a
 * status-bar notification that opens NotificationAlertTheme. The screen finishes right after
 * starting the task, so the result reaches the user only through that notification. Every
 * analytics call is guarded by the same ConfigData flag that decides whether the tracker is
 * created.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.midevio.android.R;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class JobApplyActvityAlertTheme extends Activity {

	private JsonParser jsonParser;

	private String mJobID;
	private String mJobTitle;

	/**
	 * Created only in onCreate when analytics is enabled and null otherwise, which is why each use
	 * repeats the ConfigData check.
	 */
	private GoogleAnalyticsTracker tracker;

	/**
	 * Sends the profile-based application and posts the outcome as a notification; it outlives the
	 * activity, which calls finish() right after execute().
	 */
	public class ApplyJobAsyncTask extends AsyncTask<Void, Intent, Void> {

		private JSONObject jobApplyResponse;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Uses the account credentials from ConfigData together with the job id read in
				// onCreate.
				jobApplyResponse = jsonParser.creatJobApplyRequest(mJobID,
						ConfigData.EMAIL_USERNAME, ConfigData.EMAIL_PASSWORD);

				// Called on the worker thread. If the request throws, the empty catch swallows it
				// and no notification is posted.
				showNotification(jobApplyResponse);
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Starts from an empty object so the field is never null before the background request
			// replaces it.
			jobApplyResponse = new JSONObject();

			// Shown as soon as the task starts, before any reply, so the user sees the success
			// title even if the application later fails.
			Toast.makeText(
					getBaseContext(),
					getResources().getString(
							R.string.Job_Details_Apply_Successful_Title),
					Toast.LENGTH_SHORT).show();

			if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
				tracker.trackEvent("Job Apply", "Midevio Profile Apply",
						"Applied Job ID:" + mJobID, 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both calls come before super.onCreate and setContentView: window features must be
		// requested before content is added, and the dialog theme must be set before the window is
		// built.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Dialog);

		super.onCreate(savedInstanceState);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}

		setContentView(R.layout.job_apply_alert);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Job Apply Method Alert");
		}

		mJobID = getIntent().getStringExtra("JOB_ID");
		mJobTitle = getIntent().getStringExtra("JOB_TITLE");

		jsonParser = new JsonParser();

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// This is used create a intent for job share details
		String subjectJobForward = getResources().getString(
				R.string.Email_Job_Apply_Subject);
		String bodyJobForward = getResources().getString(
				R.string.Email_Job_Apply_Body_Template);

		// A missing JOB_ID extra leaves mJobID null, and String.replace then throws, so callers
		// must always supply it.
		bodyJobForward = bodyJobForward.replace("#keyJobID#", mJobID);
		bodyJobForward = bodyJobForward.replace("#keyJobIDURI#",
				ConfigData.JOB_SHARE_LINK + mJobID);

		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// Set on the intent as given; this MIME string decides which apps the chooser lists.
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				subjectJobForward);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, bodyJobForward);
		emailIntent.putExtra(android.content.Intent.EXTRA_TITLE, getResources()
				.getString(R.string.Email_Job_Apply_Subject));

		apply = (Button) findViewById(R.id.btn_job_apply_alert);
		apply.setText(getResources().getString(
				R.string.Job_Details_Apply_With_Profile));
		apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Users who are not logged in go to the login screen with the same job extras, and
				// this dialog closes.
				if (Utils.isUserIsLogin()) {
					try {
						// startAsyncTask finishes this screen once the task runs; offline, its
						// dialog stays up and finishes the screen on OK.
						startAsyncTask();
					} catch (Exception e) {
					}
				} else {
					Intent intent = new Intent(getApplicationContext(),
							AccountLoginActvity.class);
					intent.putExtra("JOB_ID", mJobID);
					intent.putExtra("JOB_TITLE", mJobTitle);
					startActivity(intent);
					finish();
				}
			}
		});

		// The profile apply button exists only when the user-profile feature is configured on.
		if (ConfigData.CONFIG_BOOL_USER_PROFILE) {
			apply.setVisibility(View.VISIBLE);
		} else {
			apply.setVisibility(View.GONE);
		}
		
		senLink = (Button) findViewById(R.id.btn_job_sendlink_alert);
		senLink.setText(getResources().getString(R.string.Job_Details_Apply_Email_Link));
		senLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Job Apply", "Email Forwarding",
							"Applied Job ID:" + mJobID, 0);
				}

				// The chooser is started before finish(), so the email composer survives the
				// closing of this dialog.
				startActivity(Intent.createChooser(emailIntent, ""));
				finish();
			}
		});

		cancel = (Button) findViewById(R.id.btn_job_cancel_alert);
		cancel.setText(getResources().getString(R.string.Global_Cancel));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
					tracker.trackEvent("Job Apply", "Apply cancel",
							"Applied Job ID:" + mJobID, 0);
				}

				finish();
			}
		});
	}

	private Button apply;
	private Button senLink;
	private Button cancel;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			// Queued hits are sent before the tracker is stopped, so events from this screen are
			// not lost.
			tracker.dispatch();
			tracker.stop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void startAsyncTask() {
		// The task runs only when online. Otherwise an alert is shown and nothing is sent.
		if (Utils.checkNetworkConnectivity(this)) {
			new ApplyJobAsyncTask().execute();
			finish();
		} else {
			Utils.getAlertDialog(
					this,
					null,
					getString(R.string.No_Connection_Error_Message), true);
		}
	}

	private Notification notification;
	private NotificationManager mNotificationManager;

	private Intent intent;

	/* For showing message in the top toolbar */
	public void showNotification(JSONObject message) {

		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_layout);
		contentView.setImageViewResource(R.id.notification_image, R.drawable.icon);

		intent = new Intent(getApplicationContext(), NotificationAlertTheme.class);

		intent.putExtra("JOB_ID", mJobID);
		intent.putExtra("JOB_TITLE", mJobTitle);
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			intent.putExtra("Add Notfi Job Apply", true);
		}

		// Stays empty when the reply has no "Error-Message" key, so the notification text is blank
		// unless a later branch sets it.
		String notificationMessage = "";
		String notificationTitle = "";
		try {
			notificationMessage = message.getString("Error-Message");
		} catch (JSONException e1) {
		}

		try {
			// Response_Status is read first. If that key is missing, getString throws and no
			// error-code branch is tried, so the title stays empty and no "Profile Error" extras
			// are added.
			if (message.getString("Response_Status").contains("1.1 200 OK")) {
				notificationTitle = getResources()
						.getString(R.string.Job_Details_Apply_Successful_Title);
				notificationMessage = getResources().getString(
						R.string.Job_Details_Apply_Successful_Message);
				intent.putExtra("Profile Error", notificationMessage);
				intent.putExtra("Profile Error Title", notificationTitle);
			} else if (message.getString("Error-Code").contains("4004")) {
				notificationTitle = getResources().getString(R.string.Service_Error);
				intent.putExtra("Profile Error", notificationMessage);
				intent.putExtra("Profile Error Title", notificationTitle);
			} else if (message.getString("Error-Code").contains("4002")) {
				notificationTitle = getResources().getString(R.string.Authentication_Error);
				contentView.setTextViewText(R.id.notification_profile,
						getResources().getString(R.string.Profile_Error));

				intent.putExtra("Profile Error",
						notificationMessage
								+ getResources().getString(
										R.string.Profile_Error));
				intent.putExtra("Profile Error Title", notificationTitle);
			} else {
				notificationTitle = getResources().getString(R.string.Service_Error);
				intent.putExtra("Profile Error", notificationMessage);
				intent.putExtra("Profile Error Title", notificationTitle);
			}
		} catch (Resources.NotFoundException e) {
		}
		catch (JSONException e) {
		}

		contentView.setTextViewText(R.id.notification_detail, notificationMessage);

		try {
			notification = new Notification(R.drawable.icon, notificationTitle,
					System.currentTimeMillis());
			notification.contentView = contentView;

			// A request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
			// its extras, so tapping shows the latest result.
			PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			notification.contentIntent = contentIntent;

			// A fixed ID makes each new application replace the previous notification instead of
			// adding another.
			mNotificationManager.notify(Constants.JOB_APPLY_NOTIFICATION_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
