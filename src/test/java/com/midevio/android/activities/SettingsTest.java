/*
 * Robolectric tests for SettingActivity, the account screen it opens, the NotificationService that
 * its frequency alarm runs, and its options menu. setUp launches home, clicks the settings button
 * and keeps the started intent, so settings() can build a fresh SettingActivity for each visit;
 * the controller lets a test pause, stop, restart and resume it as a user leaving and returning
 * would. tap acts like a user, skipping views that are not clickable and running posted
 * main-thread work. startAlarm finds the alarm that settings armed and runs the intent it holds as
 * a service, and openNotification opens the intent that a posted notification holds. ConfigData
 * statics are changed by some tests and restored in finally where they must not leak.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.services.NotificationService;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.host.AppHost;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Settings, the account screen, the notification service and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Activity home;
	/**
	 * The intent that the home screen's settings button starts; each settings() call reuses it.
	 */
	private Intent settingsIntent;
	/**
	 * Fetched from home, so alarms armed from any screen are read from the same shadow.
	 */
	private AlarmManager alarms;
	private NotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		home = AppHost.follow(AppHost.launch());
		home.findViewById(R.id.button_six).performClick();
		settingsIntent = shadowOf(home).getNextStartedActivity();
		alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Settings as the home screen's button opens it, kept in its controller to leave and come back. */
	private ActivityController<SettingActivity> settings() {
		// setup() takes the activity through create, start and resume so its views and listeners
		// are ready.
		return Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A user's tap: a view that is not clickable takes none. */
	private static void tap(View view) {
		// performClick runs a click listener even on a view that is not clickable, so this check
		// is what lets a test see a disabled button do nothing.
		if (view.isClickable()) {
			view.performClick();
		}
		// Runs the work the click posted to the main thread before the test checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void choose(Activity settings, int frequency) {
		((Spinner) settings.findViewById(R.id.ServiceRepeater)).setSelection(frequency);
		// Lets the selection listener and anything it posts run before the test reads the alarms.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The account screen that the settings' account row opens, signed in or out with these fields. */
	private AccountLoginActvity account(SettingActivity settings, String login, String password) throws Exception {
		tap(settings.findViewById(R.id.setting_Account_Text_layout));
		AccountLoginActvity account = (AccountLoginActvity) AppHost.open(shadowOf(settings).getNextStartedActivity());
		// A null login leaves the fields as the screen filled them, which the sign-out test reads.
		if (login != null) {
			((EditText) account.findViewById(R.id.edt_email_username)).setText(login);
			((EditText) account.findViewById(R.id.edt_email_password)).setText(password);
		}
		return account;
	}

	/** Runs NotificationService as the alarm that settings arms runs it; returns once the start returns. */
	private NotificationService startAlarm() {
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		Intent service = shadowOf(alarm.operation).getSavedIntent();
		// startCommand passes flags 0 and start id 1; it returns once onStartCommand returns, not
		// when the service's work ends.
		return Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1).get();
	}

	/** Runs the alarm's service until it stops itself. */
	private void runAlarm() throws Exception {
		final NotificationService service = startAlarm();
		// The service's work is done when it calls stopSelf, which the shadow records.
		assertTrue(AppHost.waitUntil(() -> shadowOf(service).isStoppedBySelf()));
	}

	private Activity openNotification(int id) throws Exception {
		// Opens the activity that the notification's tap would open, taken from its
		// PendingIntent's saved intent.
		return AppHost.open(shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent());
	}

	@Test
	public void settingsShowVersionProfileAndTheLocationChosenFromIt() throws Exception {
		SettingActivity settings = settings().get();
		// The version label reads "1.0" and a fresh profile shows the unset text.
		assertEquals("1.0", text(settings, R.id.txtview_setting_version_number));
		assertEquals(settings.getString(R.string.Settings_Login_Unset), text(settings, R.id.txtview_setting_profile));

		tap(settings.findViewById(R.id.setting_location_layout));
		Activity picker = AppHost.open(shadowOf(settings).getNextStartedActivity());
		final TextView field = (TextView) picker.findViewById(R.id.search_field_textView);
		field.setText("Lyon");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final Button done = (Button) picker.findViewById(R.id.btn_title_two);
		// The wait's result is not asserted; it only gives the search time to fill the list before
		// Done.
		AppHost.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) field.getRootView().findViewById(R.id.location_search_listView)).getCount() > 0;
			}
		});
		tap(done);
		// The result is matched to the intent settings started for a result, with the picker's
		// code and data.
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The label is passed as the failure message so a wrong place shows in the report.
		assertTrue(text(settings, R.id.txtview_setting_location), text(settings, R.id.txtview_setting_location).startsWith("Lyon"));
	}

	@Test
	public void namesAndRedoToggleAreKeptForTheNextVisit() throws Exception {
		ActivityController<SettingActivity> visit = settings();
		SettingActivity settings = visit.get();
		// The toggle keeps its state in its tag; a fresh install starts with true.
		assertEquals(true, settings.findViewById(R.id.toggle_redo_last_search).getTag());
		tap(settings.findViewById(R.id.toggle_redo_last_search));
		((EditText) settings.findViewById(R.id.edt_setting_first_name)).setText(" Marie ");
		((EditText) settings.findViewById(R.id.edt_setting_last_name)).setText("Dupont");
		// btn_title_one leaves settings, which saves the fields; the next visit reads them back.
		tap(settings.findViewById(R.id.btn_title_one));
		assertTrue(settings.isFinishing());
		visit.pause().stop().destroy();

		settings = settings().get();
		// Surrounding spaces in a name are trimmed when saved.
		assertEquals("Marie", text(settings, R.id.edt_setting_first_name));
		assertEquals("Dupont", text(settings, R.id.edt_setting_last_name));
		assertEquals(false, settings.findViewById(R.id.toggle_redo_last_search).getTag());
	}

	@Test
	public void rememberedCredentialsAreReadBackAtTheNextStart() throws Exception {
		ActivityController<SettingActivity> visit = settings();
		SettingActivity settings = visit.get();
		View remember = settings.findViewById(R.id.profile_toggle);
		tap(remember);
		// The first tap turns remember off, so the tag reads false.
		assertEquals(false, remember.getTag());

		tap(account(settings, "marie.dupont@example.com", "paris2024").findViewById(R.id.btn_email_login));
		// Coming back lets settings see the signed-in account, which makes the toggle usable
		// again.
		visit.pause().stop().restart().resume();
		tap(remember);
		assertEquals(true, remember.getTag());

		// Clearing the statics proves the next launch reads the remembered credentials back from
		// storage.
		ConfigData.EMAIL_USERNAME = "";
		ConfigData.EMAIL_PASSWORD = "";
		AppHost.follow(AppHost.launch());
		assertEquals("marie.dupont@example.com", ConfigData.EMAIL_USERNAME);
		assertEquals("paris2024", ConfigData.EMAIL_PASSWORD);
	}

	@Test
	public void frequencyArmsTheServiceAlarmAndNoneCancelsItForGood() throws Exception {
		ActivityController<SettingActivity> visit = settings();
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		// Spinner position 2 arms a repeating alarm of 6 hours, that is 21,600,000 ms.
		choose(visit.get(), 2);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(6 * 3600 * 1000L, alarm.interval);
		assertEquals(NotificationService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Position 0 cancels the alarm, and the next visit keeps both the position and the absence
		// of an alarm.
		choose(visit.get(), 0);
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		visit.pause().stop().destroy();
		SettingActivity next = settings().get();
		assertEquals(0, ((Spinner) next.findViewById(R.id.ServiceRepeater)).getSelectedItemPosition());
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void accountSaveSignsInAndSettingsShowTheName() throws Exception {
		ActivityController<SettingActivity> visit = settings();
		// Spaces around the login are trimmed: the profile later shows it without them.
		AccountLoginActvity account = account(visit.get(), " jean.martin@example.com ", "lyon2024");
		Button save = (Button) account.findViewById(R.id.btn_email_login);
		assertEquals(account.getString(R.string.Global_Save), save.getText().toString());
		tap(save);
		assertTrue(account.isFinishing());
		visit.pause().stop().restart().resume();
		assertEquals("jean.martin@example.com", text(visit.get(), R.id.txtview_setting_profile));
	}

	@Test
	public void accountWithAnEmptyFieldSavesNothingAndCancelLeaves() throws Exception {
		ActivityController<SettingActivity> visit = settings();
		// A password of spaces counts as empty.
		AccountLoginActvity account = account(visit.get(), "jean.martin@example.com", "  ");
		Button save = (Button) account.findViewById(R.id.btn_email_login);
		// With a field empty the save button is not clickable and grey, so tap leaves the screen
		// open.
		assertFalse(save.isClickable());
		assertEquals(account.getResources().getColor(R.color.Grey), ((ColorDrawable) save.getBackground()).getColor());
		tap(save);
		assertFalse(account.isFinishing());
		// btn_title_one cancels the account screen without saving.
		tap(account.findViewById(R.id.btn_title_one));
		assertTrue(account.isFinishing());
		visit.pause().stop().restart().resume();
		assertEquals(visit.get().getString(R.string.Settings_Login_Unset), text(visit.get(), R.id.txtview_setting_profile));
	}

	@Test
	public void signOutClearsTheAccountAndItsRememberedCredentials() throws Exception {
		ActivityController<SettingActivity> visit = settings();
		tap(account(visit.get(), "sophie.bernard@example.com", "lille2024").findViewById(R.id.btn_email_login));
		visit.pause().stop().restart().resume();
		// Turns remember on for the signed-in account, so sign-out must also clear what was
		// remembered.
		tap(visit.get().findViewById(R.id.profile_toggle));

		// Opened without new text: the signed-in screen fills in the login and turns its button
		// into Sign out.
		AccountLoginActvity account = account(visit.get(), null, null);
		assertEquals("sophie.bernard@example.com", text(account, R.id.edt_email_username));
		Button signOut = (Button) account.findViewById(R.id.btn_email_login);
		assertEquals(account.getString(R.string.Login_Sign_Out), signOut.getText().toString());
		tap(signOut);
		visit.pause().stop().restart().resume();
		assertEquals(visit.get().getString(R.string.Settings_Login_Unset), text(visit.get(), R.id.txtview_setting_profile));
		// With no account the remember toggle cannot be tapped.
		assertFalse(visit.get().findViewById(R.id.profile_toggle).isClickable());
		AppHost.follow(AppHost.launch());
		// After sign-out the next launch finds no remembered login.
		assertEquals("", ConfigData.EMAIL_USERNAME);
	}

	@Test
	public void alarmPostsNewsAndLastSearchJobsThatOpenTheirScreens() throws Exception {
		TextView search = (TextView) home.findViewById(R.id.search_field_textView);
		search.setText("cariste");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final Activity results = AppHost.follow(home);
		// The results screen stores the keyword in these preferences; the alarm's job check reads
		// it, so the test waits for it.
		AppHost.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return results.getSharedPreferences("LastJobSearchKeywordPreference", Context.MODE_PRIVATE).contains("LastJobSearchKeyword");
			}
		});
		// Position 1 arms the alarm that runAlarm then runs.
		choose(settings().get(), 1);
		runAlarm();

		Notification news = shadowOf(notifications).getNotification(Constants.NEWS_NOTIFICATION_ID);
		// Six new items in the news feed give this title.
		assertEquals("6 new career news", news.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(CareerNewsActivity.class, openNotification(Constants.NEWS_NOTIFICATION_ID).getClass());
		Notification jobs = shadowOf(notifications).getNotification(Constants.JOBS_NOTIFICATION_ID);
		assertEquals("2 new jobs match your search", jobs.extras.getString(Notification.EXTRA_TITLE));
		Activity found = openNotification(Constants.JOBS_NOTIFICATION_ID);
		assertEquals(JobSearchResultActvity.class, found.getClass());
		// The jobs notification reopens the results for the stored keyword.
		assertEquals("cariste", found.getIntent().getStringExtra("JobSearchKeyword"));
	}

	@Test
	public void alarmPostsNothingForNewsAlreadySeenOrWithoutALastSearch() throws Exception {
		home.findViewById(R.id.button_three).performClick();
		final Activity news = AppHost.follow(home);
		AppHost.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Opening the news stores the newest post's date, so the alarm finds no news newer
				// than it.
				return news.getSharedPreferences("LastNewsTimeStampPreference", Context.MODE_PRIVATE).contains("LastNewsPostedDate");
			}
		});
		choose(settings().get(), 4);
		runAlarm();
		// With news already seen and no search made, the run posts nothing.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void alarmChecksRunOffTheMainThreadSoASlowFeedHoldsNothingUp() throws Exception {
		// Port 0 picks a free loopback port; the backlog of one is enough for the single
		// connection the thread below accepts.
		final ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Accepts one connection and waits 2000 ms before sending an empty 200 response, so the
		// feed request stays open.
		new Thread(() -> {
			try (Socket client = slow.accept()) {
				Thread.sleep(2000);
				client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
			} catch (Exception e) {
			}
		}).start();
		String feed = ConfigData.CAREER_NEWS_FEED_URL;
		// The static feed URL is redirected to the slow socket and restored in finally.
		ConfigData.CAREER_NEWS_FEED_URL = "http://localhost:" + slow.getLocalPort() + "/news";
		try {
			choose(settings().get(), 1);
			long start = System.currentTimeMillis();
			final NotificationService service = startAlarm();
			// startAlarm must return in under 1000 ms while the feed takes about 2000, so the
			// fetch cannot run inside onStartCommand.
			assertTrue(System.currentTimeMillis() - start < 1000);
			assertTrue(AppHost.waitUntil(() -> shadowOf(service).isStoppedBySelf()));
			// An empty feed body yields no notification.
			assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		} finally {
			ConfigData.CAREER_NEWS_FEED_URL = feed;
			// Closing the socket also ends an accept still waiting, whose exception the thread's
			// empty catch absorbs.
			slow.close();
		}
	}

	@Test
	public void optionsMenuItemsOpenTheirScreensAndTheLogoReturnsHome() throws Exception {
		SettingActivity settings = settings().get();
		// RoboMenu stands in for the menu the framework would pass, so onCreateOptionsMenu can
		// fill it directly.
		Menu menu = new RoboMenu(settings);
		settings.onCreateOptionsMenu(menu);
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			settings.onOptionsItemSelected(menu.getItem(i));
			// Each item must start an activity; opening it turns the intent into the class name
			// compared below.
			opened.add(AppHost.open(shadowOf(settings).getNextStartedActivity()).getClass().getSimpleName());
		}
		assertEquals(Arrays.asList("JobSearchCategoryActivity", "BranchLocationActivity", "CareerNewsActivity",
				"FavoriteActivity", "SettingActivity"), opened);

		settings.findViewById(R.id.title_image).performClick();
		Intent logo = shadowOf(settings).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class, AppHost.open(logo).getClass());
		// The logo returns home with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue((logo.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
