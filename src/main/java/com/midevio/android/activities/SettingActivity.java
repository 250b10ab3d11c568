/*
 * Builds the settings screen and stores its choices in the private "USER_PROFILE" preferences. A
 * spinner index selects how often NotificationService is woken by a repeating alarm, a toggle
 * stores the redo-last-search flag, and another toggle stores or removes the login credentials.
 * onCreate wires the views. onStart refreshes the login, location and name fields each time the
 * screen is shown. onDestroy writes the typed first and last names back. Account and location rows
 * are shown only when the user-profile feature is configured on.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.services.NotificationService;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Calendar;

/*
 * UI element List: 1. Login 2. Location 3. Redo last search 4. Profile
 * creation Toggle 5. Notify Interval
 */
public class SettingActivity extends BaseActivity {
	private RelativeLayout midevioTitleLayout;
	private TextView titleTextView;
	private GoogleAnalyticsTracker tracker;
	private EditText userFirstName;
	private EditText userLastName;
	private SharedPreferences userProfile;
	private ImageView redoLastSearch;
	private ImageView saveUserProfile;
	private PendingIntent pendingIntent = null;
	/**
	 * Request code for the location screen, so that onActivityResult can recognise that screen's
	 * reply.
	 */
	private final int SETTING_ACTIVITY = 0;

	/**
	 * Stores the flag under "isRedoLastSearch", the key that onCreate reads to set the toggle's
	 * starting state.
	 */
	private void setRedoLastSearch(boolean isRedo){
		SharedPreferences.Editor editor = userProfile.edit();
		editor.putBoolean("isRedoLastSearch", isRedo);
		editor.commit();
	}

	/**
	 * Stores the spinner id so that onCreate can restore the same choice through setSelection.
	 * Zero means notifications are off.
	 */
	private void setNotificationFrequency(long index) {
		SharedPreferences.Editor editor = userProfile.edit();
		editor.putLong("NotificationFrequency", index);
		editor.commit();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful reply from the location screen refreshes the location text. Other
		// results leave it unchanged.
		if (requestCode == SETTING_ACTIVITY && resultCode == Activity.RESULT_OK) {
			Utils.setCurrentLocation(this,
					(TextView) findViewById(R.id.txtview_setting_location));
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// ime is not declared in this class. It is assigned in onCreate, so that call must run
		// before this one.
		ime.hideSoftInputFromWindow(userFirstName.getWindowToken(), 0);
		ime.hideSoftInputFromWindow(userLastName.getWindowToken(), 0);
		SettingActivity.this.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		setContentView(R.layout.setting_screen);
		ime = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);

		titleTextView = (TextView) findViewById(R.id.generic_title_bar);
		titleTextView.setText(R.string.Settings_Title);
		titleTextView.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		titleTextView.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Settings Screen");
		}

		userProfile = getSharedPreferences("USER_PROFILE", MODE_PRIVATE);
		userFirstName = (EditText) findViewById(R.id.edt_setting_first_name);
		userLastName = (EditText) findViewById(R.id.edt_setting_last_name);

		if (ConfigData.CONFIG_BOOL_USER_PROFILE) {
			RelativeLayout accountLayout = (RelativeLayout) findViewById(R.id.setting_Account_Text_layout);
			accountLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent accountLogin = new Intent();
					accountLogin.setClass(getBaseContext(), AccountLoginActvity.class);
					accountLogin.putExtra("FROM_SETTING", true);
					if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
						tracker.trackEvent("Setting", // Category
								"Start Account Setting", // Action
								"Account Setting", // Label
								0); // Value
					}
					startActivity(accountLogin);
				}
			});
			
			RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.setting_location_layout);
			locationLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent setLocationActivityIntent = new Intent(getApplicationContext(),
							UserLocationActivity.class);
					if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
						tracker.trackEvent("Setting", // Category
								"Start Location Setting", // Action
								"Start Location Setting", // Label
								0); // Value
					}
					startActivityForResult(setLocationActivityIntent, SETTING_ACTIVITY);
				}
			});
		} else {
			RelativeLayout profileLayout = (RelativeLayout) findViewById(R.id.profile_setting);
			profileLayout.setVisibility(View.GONE);
		}

		// title_Left_Button is not declared in this class and is reached through the class name,
		// so it is a static member shared with other screens.
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);

		SettingActivity.title_Left_Button
				.setBackgroundResource(R.drawable.selector_button_back);
		SettingActivity.title_Left_Button.setVisibility(View.VISIBLE);
		SettingActivity.title_Left_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ime.hideSoftInputFromWindow(userFirstName.getWindowToken(), 0);
				ime.hideSoftInputFromWindow(userLastName.getWindowToken(), 0);
				// The keyboard is hidden here and again in onBackPressed, so both the title button
				// and the device back key leave no keyboard open.
				onBackPressed();
			}
		});

		Spinner repeatedTime = (Spinner) findViewById(R.id.ServiceRepeater);
		ArrayAdapter<CharSequence> repeat_adapter = ArrayAdapter.createFromResource(
				this, R.array.repeat_array, android.R.layout.simple_spinner_item);
		repeat_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		/*
		 * Start the Notification service using the alarm service and specified
		 * repeating time coming from the Settings. If the index is 0, then this
		 * showed that the users has not selected any feature. So, this will
		 * cancel the any alarms previously set.
		 */
		repeatedTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View selectedItemView,
					int position, long id_Of_item_Selected) {
				long Duration = 0;
				// Request code 0 with the same service intent yields a PendingIntent that matches
				// the one used earlier, which is what lets alarm.cancel stop an alarm set on a
				// previous visit.
				pendingIntent = PendingIntent.getService(SettingActivity.this, 0,
						new Intent(SettingActivity.this, NotificationService.class), 0);
				AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);

				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());

				// For an ArrayAdapter the item id equals its position, so ids 1 to 4 map to 1, 6,
				// 12 and 24 hours. For example, id 2 gives Duration 6: the first alarm fires six
				// hours from now and then repeats every 6 * 3600 * 1000 = 21,600,000 ms.
				switch ((int) id_Of_item_Selected) {

				case 1:
					Duration = 1; // 1 Hours
					break;
				case 2:
					Duration = 6; // 6 Hours
					break;
				case 3:
					Duration = 12; // 12 Hours
					break;
				case 4:
					Duration = 24; // 24 Hours
					break;
				// Index 0 turns notifications off. It cancels any existing alarm and records 0,
				// then returns before any new alarm is scheduled.
				case 0:
					if (pendingIntent != null) {
						alarm.cancel(pendingIntent);
					}
					setNotificationFrequency(0);
					return;
				}

				// The first trigger is one full interval from now, not immediately.
				calendar.add(Calendar.HOUR, (int) Duration);
				if (pendingIntent != null) {

					alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar
							.getTimeInMillis(), Duration * 3600 * 1000, pendingIntent);

				}
				setNotificationFrequency(id_Of_item_Selected);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		repeatedTime.setAdapter(repeat_adapter);
		// Restores the stored index, 0 when none was saved. When the spinner applies this
		// selection, the listener runs again and re-arms or cancels the alarm for that choice.
		repeatedTime.setSelection((int) userProfile.getLong("NotificationFrequency", 0));

		/*
		 * This is the toggle switch to enable user to automatically show the
		 * last search
		 */
		if (ConfigData.CONFIG_BOOL_REDO_SEARCH) {
			redoLastSearch = (ImageView) findViewById(R.id.toggle_redo_last_search);
			redoLastSearch.setBackgroundResource(R.drawable.toggle_off);
			// The view tag holds the toggle's current Boolean state, which the click handler reads
			// and flips.
			redoLastSearch.setTag(false);

			// A missing preference defaults to true, so the toggle starts on until the user turns
			// it off.
			if (userProfile.getBoolean("isRedoLastSearch", true)) {
				redoLastSearch.setBackgroundResource(R.drawable.toggle_on);
				redoLastSearch.setTag(true);
			}

			redoLastSearch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if ((Boolean) redoLastSearch.getTag()) {
						redoLastSearch.setBackgroundResource(R.drawable.toggle_off);
						redoLastSearch.setTag(false);
					} else {
						redoLastSearch.setBackgroundResource(R.drawable.toggle_on);
						redoLastSearch.setTag(true);
					}
					setRedoLastSearch( (Boolean) redoLastSearch.getTag());

				}
			});
		} else {
			RelativeLayout redoSearchLayout = (RelativeLayout) findViewById(R.id.setting_redo_last_search_layout);
			redoSearchLayout.setVisibility(View.GONE);
			// With the feature configured off, the row is hidden and the stored flag is forced to
			// false.
			setRedoLastSearch(false);
		}

		/*
		 * This toggle switch enable user to fill username and password
		 * automatically.
		 */
		saveUserProfile = (ImageView) findViewById(R.id.profile_toggle);
		saveUserProfile.setBackgroundResource(R.drawable.toggle_disable);
		saveUserProfile.setTag(false);
		// The toggle starts disabled. onStart makes it clickable only when a user is logged in or
		// credentials are already saved.
		saveUserProfile.setClickable(false);

		saveUserProfile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes the current state, so saveUserPrifile turns an off toggle on and an on
				// toggle off.
				saveUserPrifile((Boolean) saveUserProfile.getTag());
			}
		});

		try {
			PackageInfo pInfo = getBaseContext().getPackageManager().getPackageInfo(
					getBaseContext().getPackageName(), 0);
			String version = pInfo.versionName;
			TextView versionNumber = (TextView) findViewById(R.id.txtview_setting_version_number);
			// Shows the installed versionName. If the package lookup fails, the text view keeps
			// its layout value.
			versionNumber.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.dispatch();
			tracker.stop();
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The typed names are saved as the screen is destroyed, so edits are kept without a save
		// button.
		saveUserName(userFirstName.getText().toString().trim(), userLastName.getText()
				.toString().trim());
	}

	protected void onStart() {
		super.onStart();
		// A login enables the credentials toggle but shows it off. The next check turns it on only
		// when credentials are stored.
		if (Utils.isUserIsLogin()) {
			((TextView) findViewById(R.id.txtview_setting_profile))
					.setText(ConfigData.EMAIL_USERNAME);
			saveUserProfile.setBackgroundResource(R.drawable.toggle_off);
			saveUserProfile.setClickable(true);
		} else {
			((TextView) findViewById(R.id.txtview_setting_profile)).setText(getResources()
					.getString(R.string.Settings_Login_Unset));
			saveUserProfile.setBackgroundResource(R.drawable.toggle_disable);
			saveUserProfile.setClickable(false);

		}
		// This check comes after the login branch, so stored credentials override the disabled
		// state set there.
		if (Utils.isUserSavedCredentials(getBaseContext())) {
			saveUserProfile.setClickable(true);
			saveUserProfile.setBackgroundResource(R.drawable.toggle_on);
			saveUserProfile.setTag(true);
		}
		Utils.setCurrentLocation(this,
				(TextView) findViewById(R.id.txtview_setting_location));
		String savedFirstName = userProfile.getString("USER_FIRST_NAME", null);
		String savedLastName = userProfile.getString("USER_LAST_NAME", null);

		// Saved names are only written into empty-or-not fields when present. A null preference
		// leaves whatever the field already holds.
		if (savedFirstName != null) {
			userFirstName.setText(savedFirstName);
		}
		if (savedLastName != null) {
			userLastName.setText(savedLastName);
		}

		// Keeps the soft keyboard from opening on its own when the screen is shown with its name
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	/**
	 * Either branch ends with the key holding the new value, so the stored name always ends up
	 * equal to the argument. For example, saved " abc" and argument "abc" match after trimming, so
	 * the else branch stores "abc". Saved "abc" and argument "xyz" take the first branch, which
	 * removes the old value and stores "xyz".
	 */
	public void saveUserName(String firstName, String lastName) {
		String savedFirstName = userProfile.getString("USER_FIRST_NAME", null);
		String savedLastName = userProfile.getString("USER_LAST_NAME", null);
		SharedPreferences.Editor editor = userProfile.edit();

		/**
		 * Remove old sharedPreferenced and save the new records
		 */
		if (savedFirstName != null && !savedFirstName.trim().equals(firstName.trim())) {
			try {
				editor.remove("USER_FIRST_NAME");
			} catch (Exception e) {
			}
			editor.putString("USER_FIRST_NAME", firstName);
		} else {
			editor.putString("USER_FIRST_NAME", firstName.trim());
		}
		if (savedLastName != null && !savedLastName.trim().equals(lastName.trim())) {
			try {
				editor.remove("USER_LAST_NAME");
			} catch (Exception e) {
			}
			editor.putString("USER_LAST_NAME", lastName);
		} else {
			editor.putString("USER_LAST_NAME", lastName.trim());
		}

		editor.commit();
	}

	public synchronized void saveUserPrifile(boolean isOn) {
		SharedPreferences.Editor editor = userProfile.edit();
		try {
			// Both credential keys are removed before either branch runs, so switching the toggle
			// off leaves no stored login name or password.
			editor.remove("LOGIN_NAME");
			editor.remove("LOGIN_PASSWORD");
		} catch (Exception e) {

		}
		// isOn is the toggle's state before the click. When it was off, the current login name and
		// password are stored and PROFILE_ON is set to true.
		if (isOn == false) {
			editor.putString("LOGIN_NAME", ConfigData.EMAIL_USERNAME);
			editor.putString("LOGIN_PASSWORD", ConfigData.EMAIL_PASSWORD);
			editor.putBoolean("PROFILE_ON", true);
			saveUserProfile.setBackgroundResource(R.drawable.toggle_on);
			saveUserProfile.setTag(true);
		} else {
			saveUserProfile.setBackgroundResource(R.drawable.toggle_off);
			saveUserProfile.setTag(false);
			editor.putBoolean("PROFILE_ON", false);
		}

		// All removals and puts are applied together in one commit.
		editor.commit();
	}

}
