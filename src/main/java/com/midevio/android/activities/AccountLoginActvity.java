/*
 * Runs a login form in one of two modes picked by the FROM_SETTING extra: a profile mode that
 * saves or signs out credentials, and a job apply mode that sends the JOB_ID to a server. Each
 * keystroke in either field calls enableLoginButton, which sets the button to sign out, save, sign
 * in or greyed, and sets whether Enter may submit. In profile mode, submitting writes or clears
 * the static ConfigData credentials and closes the screen without a request. In apply mode,
 * ApplyJobAsyncTask makes the request in the background; mBackKeyPressed then decides whether the
 * reply shows as a dialog on this screen or as a status bar notification once the user has left.
 */
package com.midevio.android.activities;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class AccountLoginActvity extends BaseActivity {
	
	private Intent mIntent;
	private JsonParser mJasonParser;
	private JSONObject mJsonObject;
	/**
	 * Job id and title come from the launching intent's JOB_ID and JOB_TITLE extras; the id goes
	 * into the apply request, and both are passed on by the notification's intent.
	 */
	private String mJobID;
	private String mJobTitle;
	private Notification mNotification;
	private NotificationManager mNotificationManager;

	private EditText mUserName;
	private EditText mPassword;

	private Button mButtonLogin;
	private Button mCancel;
	/**
	 * True selects profile mode and false apply mode; onCreate overwrites it from the intent, so
	 * the true initializer only holds before that.
	 */
	private boolean mComingFromSetting = true;

	private AlertDialog.Builder mDialogAlert;
	/**
	 * Set by the back key or Cancel; the task then reports through a notification instead of
	 * touching views that are going away.
	 */
	private boolean mBackKeyPressed = false;
	private RelativeLayout midevioTitleLayout;
	private TextView editLoginTextview;
	private GoogleAnalyticsTracker tracker;

	/**
	 * True while the button means sign out; a click in profile mode then removes the profile
	 * instead of saving the fields.
	 */
	private boolean mDeleteAccount = false;
	/**
	 * Set on a success reply or error code 4004; only then does the dialog's OK button close the
	 * screen.
	 */
	private boolean mSuccess = false;
	/**
	 * Lets Enter on the password field submit; it is true only in the save and sign-in button
	 * states.
	 */
	private boolean mSoftEnterKey = false ;
	
	/**
	 * Apply Job AsyncTask, It creates json request and parse the json response.
	 *
	 */
	
	public class ApplyJobAsyncTask extends AsyncTask<Void, Intent, Void> {
		/**
		 * Trimmed copies taken on the UI thread in onPreExecute; they are written to ConfigData
		 * only if the user left before the reply arrived.
		 */
		private String username = "";
		private String password = "";

		@Override
		protected Void doInBackground(Void... params) {
			// Blocks on the network. A null result is handled in onPostExecute together with
			// JsonParser.networkTimeOutFlag, which onPreExecute cleared before this call.
			mJsonObject = mJasonParser.creatJobApplyRequest(mJobID,
					mUserName.getText().toString(), mPassword.getText()
							.toString());
			// Checked on the background thread after the reply returns. If the user has already
			// left, there is no screen for a dialog, so the credentials are kept and the result
			// goes to a notification.
			if (mBackKeyPressed) {
				try {
					ConfigData.EMAIL_USERNAME = username;
					ConfigData.EMAIL_PASSWORD = password;
					showNotification(mJsonObject);
				} catch (Resources.NotFoundException e) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			try {
				// Views are updated only while the screen is still in use; otherwise the
				// notification already covered the result.
				if (!mBackKeyPressed) {
					((LinearLayout) findViewById(R.id.login_progress_bar))
							.setVisibility(View.INVISIBLE);
					if (mJsonObject != null) {
						showAlertDialog(mJsonObject);
					} else {
						// A null reply shows the no-connection alert only when the timeout flag is
						// raised. A null reply without it shows nothing.
						if(JsonParser.networkTimeOutFlag){
							JsonParser.networkTimeOutFlag = false;
							Utils.getAlertDialog(AccountLoginActvity.this, null, getString(R.string.No_Connection_Error_Message), true);
						}
					}
					// Restores the button that the Enter path made unclickable when it submitted.
					mButtonLogin.setClickable(true);
				}

			} catch (Exception e) {
			}
			// Runs whether or not the dialog was shown, so the shared timeout flag never carries
			// over to the next request.
			runningTask = null;
			JsonParser.networkTimeOutFlag = false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared before the request so a timeout left from an earlier run is not read as this
			// one's.
			JsonParser.networkTimeOutFlag = false;
			username = mUserName.getText().toString().trim();
			password = mPassword.getText().toString().trim();
			((LinearLayout) findViewById(R.id.login_progress_bar))
					.setVisibility(View.VISIBLE);

			if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
				tracker.trackEvent("Midevio Profile", // Category
						"Midevio Profile Apply", // Action
						"Applied Job ID:" + mJobID, // Label
						0); // Value
			}

		}
	}

	/**
	 * Requires at least one trimmed field to be non-empty; with both empty it returns without any
	 * message. A missing connection shows an alert instead of starting the task.
	 */
	private void startAsyncTask() {
		if (!"".equals(mUserName.getText().toString().trim())
				|| !"".equals(mPassword.getText().toString().trim())) {
			if (Utils.checkNetworkConnectivity(this)) {
				new ApplyJobAsyncTask().execute();
			} else {
				Utils.getAlertDialog(this, null,
						getString(R.string.No_Connection_Error_Message), true);
			}
		}
	}

	/**
	 * Decides the button state after every change to either field. With both fields filled, values
	 * equal to the stored ConfigData credentials (user name trimmed, password compared untrimmed)
	 * give the red sign-out state; any other values give save or sign in, depending on mode. For
	 * example, stored "amy"/"pw" and typed "amy"/"pw" gives sign out, while typing "pw2" switches
	 * to save. With a field empty, sign out is kept only while mDeleteAccount is set and both
	 * trimmed fields still equal the stored values; otherwise the button is greyed.
	 */
	public synchronized void enableLoginButton() {
		if (!"".equals(mUserName.getText().toString().trim())
				&& !"".equals(mPassword.getText().toString().trim())) {
			// With no stored credentials nothing can match, so the button goes straight to save or
			// sign in.
			if (!"".equals(ConfigData.EMAIL_USERNAME)
					&& !"".equals(ConfigData.EMAIL_PASSWORD)) {
				if (ConfigData.EMAIL_USERNAME.equals(mUserName.getText()
						.toString().trim())
						&& ConfigData.EMAIL_PASSWORD.equals(mPassword.getText()
								.toString())) {
					mDeleteAccount = true;
					mButtonLogin.setText(getResources().getString(
							R.string.Login_Sign_Out));
					mButtonLogin.setBackgroundColor(Color.RED);
					mButtonLogin.setTextColor(Color.BLACK);
					mButtonLogin.setClickable(true);
					// Enter saves or signs in only; it does not sign out.
					mSoftEnterKey = false;

				} else {
					if (mComingFromSetting == true) {
						showSaveProfile();
					} else {
						showApplyJob();
					}
				}
			} else {
				if (mComingFromSetting == true) {
					showSaveProfile();
				} else {
					showApplyJob();
				}
			}
		} else if (mDeleteAccount
				&& ConfigData.EMAIL_USERNAME.equals(mUserName.getText()
						.toString().trim())
				&& ConfigData.EMAIL_PASSWORD.equals(mPassword.getText()
						.toString().trim())) {

			showDeleteProfile();

		} else {

			// Greyed and unclickable, and Enter is turned off too, so a half-filled form cannot be
			// sent from the keyboard.
			mButtonLogin.setClickable(false);
			mButtonLogin.setBackgroundResource(R.color.Grey);
			mButtonLogin.setTextColor(Color.BLACK);
			mSoftEnterKey = false;
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity; the flag set afterwards is still seen by a running task,
		// which reads it only after its request returns.
		super.onBackPressed();
		ime.hideSoftInputFromWindow(mUserName.getWindowToken(), 0);
		ime.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
		mBackKeyPressed = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		// Replaces the header layout that BaseActivity.onCreate set, so this screen shows only
		// account_info.
		setContentView(R.layout.account_info);
		// ime is static in BaseActivity and shared by all its screens; assigning it here covers
		// the case where the base class had not created it.
		ime = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Midevio Profile Job Apply/Save Screen");
		}
		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout
				.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);

		editLoginTextview = (TextView) findViewById(R.id.generic_title_bar);
		editLoginTextview.setText(R.string.Login_Title);
		editLoginTextview
				.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		editLoginTextview
				.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		
		// A missing extra gives false, which selects apply mode.
		try {
			mComingFromSetting = getIntent().getBooleanExtra("FROM_SETTING",
					false);
		} catch (Exception e) {
			mComingFromSetting = false;
		}

		mJasonParser = new JsonParser();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Linkify.addLinks(((TextView) findViewById(R.id.text_profile_available)), Linkify.ALL);

		// Null when the extras are absent; they are used only in apply mode.
		mJobID = getIntent().getStringExtra("JOB_ID");
		mJobTitle = getIntent().getStringExtra("JOB_TITLE");
		
		mButtonLogin = (Button) findViewById(R.id.btn_email_login);
		// mUserName and mPassword are assigned further down. The listener reads them only on a
		// click, which comes after onCreate has finished. Profile mode either clears the profile
		// or stores the trimmed fields, then closes the screen; apply mode sends the request.
		mButtonLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mComingFromSetting == true) {

					if (mDeleteAccount) {
						removeUserProfile();
						ime.hideSoftInputFromWindow(mUserName.getWindowToken(),
								0);
						ime.hideSoftInputFromWindow(
								mPassword.getWindowToken(), 0);
						AccountLoginActvity.this.finish();
					} else {

						ConfigData.EMAIL_USERNAME = mUserName.getText()
								.toString().trim();
						ConfigData.EMAIL_PASSWORD = mPassword.getText()
								.toString().trim();
						ime.hideSoftInputFromWindow(mUserName.getWindowToken(),
								0);
						ime.hideSoftInputFromWindow(
								mPassword.getWindowToken(), 0);
						AccountLoginActvity.this.finish();
					}
				} else {
					startAsyncTask();
				}
			}
		});

		/**
		 * Adding listener to our input box (Email)
		 */
		mUserName = (EditText) findViewById(R.id.edt_email_username);
		// Both watchers re-evaluate the button on every change, including the setText calls in
		// showDeleteProfile.
		mUserName.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				enableLoginButton();
			}
		});

		/**
		 * Adding listener to our input box (Password)
		 */

		mPassword = (EditText) findViewById(R.id.edt_email_password);
		mPassword.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				enableLoginButton();
			}
		});

		// Enter submits only while a save or sign-in state has set mSoftEnterKey, once per press
		// (on its key down).
		mPassword.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Returning false lets the field still handle the key after this code has run.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && mSoftEnterKey) {

					if (mComingFromSetting == true) {
						ConfigData.EMAIL_USERNAME = mUserName.getText()
								.toString().trim();
						ConfigData.EMAIL_PASSWORD = mPassword.getText()
								.toString().trim();
						ime.hideSoftInputFromWindow(mUserName.getWindowToken(),
								0);
						ime.hideSoftInputFromWindow(
								mPassword.getWindowToken(), 0);
						AccountLoginActvity.this.finish();
					} else {
						startAsyncTask();
						// Stays unclickable until onPostExecute makes it clickable again after the
						// task has run.
						mButtonLogin.setClickable(false);
						ime.hideSoftInputFromWindow(mUserName.getWindowToken(),
								0);
						ime.hideSoftInputFromWindow(
								mPassword.getWindowToken(), 0);
					}
				}
				return false;
			}

		});

		// One builder is reused for every result: showAlertDialog sets its title and message
		// before each show.
		mDialogAlert = new AlertDialog.Builder(this);
		mDialogAlert.setNeutralButton(getResources().getString(
				R.string.Global_OK), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				if (mSuccess) {
					ime.hideSoftInputFromWindow(mUserName.getWindowToken(), 0);
					ime.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
					AccountLoginActvity.this.finish();
				}

			}
		});

		((Button) findViewById(R.id.btn_title_one)).setVisibility(View.VISIBLE);
		mCancel = (Button) findViewById(R.id.btn_title_one);
		mCancel.setText(getResources().getString(R.string.Global_Cancel));
		mCancel.setBackgroundResource(R.drawable.selector_title_btn);
		mCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Cancel takes the same exit path as the back key, so a running request ends in a
				// notification.
				mBackKeyPressed = true;
				ime.hideSoftInputFromWindow(mUserName.getWindowToken(), 0);
				ime.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
				AccountLoginActvity.this.finish();
			}
		});
		// A logged-in user in profile mode starts in the sign-out state with the stored
		// credentials filled in; otherwise the button reads Save until typing changes it.
		if (mComingFromSetting == true) {
			if (Utils.isUserIsLogin()) {
				showDeleteProfile();
			} else {
				mButtonLogin.setText(getResources().getString(
						R.string.Global_Save));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The tracker exists only when analytics was enabled in onCreate, so the same flag guards
		// its use here.
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.dispatch();
			tracker.stop();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the task recorded in the base class field, if there is one, when the screen is
		// no longer visible.
		if (runningTask != null) {
			runningTask.cancel(true);
			runningTask = null;
			System.gc();
		}
	}

	/**
	 * Clears the in-memory credentials and the saved USER_PROFILE entries, and sets PROFILE_ON to
	 * false; commit writes synchronously before the screen finishes.
	 */
	public void removeUserProfile() {
		ConfigData.EMAIL_USERNAME = "";
		ConfigData.EMAIL_PASSWORD = "";
		SharedPreferences settings = getSharedPreferences(
				"USER_PROFILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		try {
			editor.remove("LOGIN_NAME");
			editor.remove("LOGIN_PASSWORD");
			editor.putBoolean("PROFILE_ON", false);
		} catch (Exception e) {
		}
		editor.commit();
	}

	/**
	 * A success status stores the typed credentials and lets OK close the screen. Error code 4004
	 * does the same but shows the server's Error-Message. Any other error only shows the message
	 * and leaves the form open for another try. A missing key throws JSONException, which the
	 * catch in onPostExecute absorbs without a dialog.
	 */
	public void showAlertDialog(JSONObject jsonObject)
			throws Resources.NotFoundException, JSONException {
		if (jsonObject.getString("Response_Status").contains(
				"1.1 200 OK")) {
			mDialogAlert.setTitle(getResources().getString(
					R.string.Job_Details_Apply_Successful_Title));
			mDialogAlert.setMessage(getResources().getString(
					R.string.Job_Details_Apply_Successful_Message));
			ConfigData.EMAIL_USERNAME = mUserName.getText().toString().trim();
			ConfigData.EMAIL_PASSWORD = mPassword.getText().toString().trim();
			mSuccess = true;

		} else {
			if (jsonObject.getString("Error-Code")
					.contains("4004")) {

				ConfigData.EMAIL_USERNAME = mUserName.getText().toString()
						.trim();
				ConfigData.EMAIL_PASSWORD = mPassword.getText().toString()
						.trim();
				mDialogAlert.setTitle(getResources().getString(
						R.string.Service_Error));
				mDialogAlert.setMessage(jsonObject
						.getString("Error-Message"));
				mSuccess = true;
			} else {
				mDialogAlert.setTitle(getResources().getString(
						R.string.Service_Error));
				mDialogAlert.setMessage(jsonObject
						.getString("Error-Message"));
			}
		}
		mDialogAlert.show();
	}

	/**
	 * Sign-in state for apply mode; it enables Enter and leaves the sign-out state.
	 */
	public void showApplyJob() {
		mButtonLogin.setText(getResources().getString(R.string.Login_Sign_In));
		mButtonLogin.setClickable(true);
		mButtonLogin.setBackgroundColor(Color.BLUE);
		mButtonLogin.setTextColor(Color.WHITE);
		mSoftEnterKey = true ;
		mDeleteAccount = false;
	}

	/**
	 * The setText calls fire the watchers. Setting the user name first meets an empty password and
	 * usually greys the button; setting the password then gives two matching fields, which
	 * restores the sign-out state.
	 */
	public void showDeleteProfile() {
		mDeleteAccount = true;
		mButtonLogin.setText(getResources().getString(
				R.string.Login_Sign_Out));
		mButtonLogin.setBackgroundColor(Color.RED);
		mButtonLogin.setTextColor(Color.BLACK);
		mButtonLogin.setClickable(true);
		mUserName.setText(ConfigData.EMAIL_USERNAME);
		mPassword.setText(ConfigData.EMAIL_PASSWORD);
	}

	@SuppressWarnings("deprecation")
	public void showNotification(JSONObject jsonObject) {
		RemoteViews notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_layout);
		notificationView.setImageViewResource(R.id.notification_image, R.drawable.icon);

		mIntent = new Intent(getApplicationContext(),
				NotificationAlertTheme.class);
		mIntent.putExtra("JOB_ID", mJobID);
		mIntent.putExtra("JOB_TITLE", mJobTitle);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			mIntent.putExtra("Add Notfi Job Apply", true);
		}
		// Left empty when the keys are missing, so the notification can show empty text instead of
		// failing.
		String errorResponseForApply = "";
		String errorHeaderForApply = "";
		try {
			errorResponseForApply = jsonObject.getString("Error-Message");
		} catch (JSONException e) {
		}
		try {
			if (jsonObject.getString("Response_Status").contains(
					"1.1 200 OK")) {

				errorHeaderForApply = getResources().getString(
						R.string.Job_Details_Apply_Successful_Title);
				errorResponseForApply = getResources().getString(
						R.string.Job_Details_Apply_Successful_Message);
				mIntent.putExtra("Profile Error", errorResponseForApply);
				mIntent.putExtra("Profile Error Title", errorHeaderForApply);

			} else {
				if (jsonObject.getString("Error-Code")
						.contains("4004")) {
					errorHeaderForApply = getResources().getString(
							R.string.Service_Error);
					mIntent.putExtra("Profile Error", errorResponseForApply);
					mIntent.putExtra("Profile Error Title", errorHeaderForApply);

				} else if (jsonObject
						.getString("Error-Code")
						.contains("4002")) {

					errorHeaderForApply = getResources().getString(
							R.string.Authentication_Error);
					notificationView.setTextViewText(R.id.notification_profile,
							getResources().getString(
									R.string.Profile_Error));
					mIntent.putExtra("Profile Error", errorResponseForApply
							+ getResources().getString(
									R.string.Profile_Error));
					mIntent.putExtra("Profile Error Title", errorHeaderForApply);
				} else {

					errorHeaderForApply = getResources().getString(
							R.string.Service_Error);
					mIntent.putExtra("Profile Error", errorResponseForApply);
					mIntent.putExtra("Profile Error Title", errorHeaderForApply);
				}

			}
		} catch (Resources.NotFoundException e) {
		} catch (JSONException e) {
		}

		notificationView.setTextViewText(R.id.notification_detail, errorResponseForApply);
		try {
			// The header is also the ticker text shown when the notification first appears.
			mNotification = new Notification(R.drawable.icon, 
					errorHeaderForApply, System.currentTimeMillis());
			mNotification.contentView = notificationView;

			PendingIntent contentIntentNoticati = PendingIntent.getActivity(this
					.getBaseContext(), 0, mIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification.contentIntent = contentIntentNoticati;
			mNotificationManager.notify(
					Constants.JOB_APPLY_NOTIFICATION_ID, mNotification);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Save state for profile mode; it enables Enter and leaves the sign-out state.
	 */
	public void showSaveProfile() {		
		mButtonLogin.setText(getResources().getString(R.string.Global_Save));
		mButtonLogin.setClickable(true);
		mButtonLogin.setBackgroundColor(Color.BLUE);
		mButtonLogin.setTextColor(Color.WHITE);
		mSoftEnterKey = true ;
		mDeleteAccount = false;
	}
}
