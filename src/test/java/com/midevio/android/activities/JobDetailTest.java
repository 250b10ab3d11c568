/*
 * Tests the job details screen for job 5001 as the stub server serves it. Helpers launch the app,
 * search a keyword on the home screen, tap a row of the results and wait for the details to load.
 * Each test then checks one part: the fields shown, the panel for an unknown job, starring, map
 * pins, contact and share intents, and applying with or without a profile. Profile values go
 * straight into the "USER_PROFILE" shared preferences. The results and list fields set by
 * detailFromSearch are reused to hand results back and to read rows.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.midevio.android.R;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.host.AppHost;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

	/**
	 * This is the share link of job 5001 that the share URLs and mails are expected to contain.
	 */
	private static final String LINK = ConfigData.JOB_SHARE_LINK + "5001";
	private static final String TITLE = "Développeur Java H/F";
	/** The title as a share link's query carries it. */
	private static final String ENCODED_TITLE = "D%C3%A9veloppeur%20Java%20H%2FF";
	/**
	 * Set by detailFromSearch so that starAndUnstarShowOnTheResultRow can pass results to this
	 * screen and read its rows.
	 */
	private Activity results;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	/** Launches the app, searches the keyword on the home screen and opens the results' row. */
	private Activity detailFromSearch(String keyword, int row) throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		TextView field = (TextView) home.findViewById(R.id.search_field_textView);
		field.setText(keyword);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		results = AppHost.follow(home);
		// The results list is found by its type, walking the decor view; the assignment inside the
		// lambda keeps it in the field. The wait also requires an adapter, so rows exist before
		// the tap.
		assertTrue(AppHost.waitUntil(() -> (list = find(results.getWindow().getDecorView(), ListView.class)) != null
				&& list.getAdapter() != null));
		// Only the position is given; no row view is built for the tap.
		list.performItemClick(null, row, 0);
		return loaded(AppHost.follow(results));
	}

	private static Activity loaded(final Activity detail) throws Exception {
		// The details count as loaded once their progress layout is GONE.
		assertTrue(AppHost.waitUntil(() -> detail.findViewById(R.id.job_Detail_progress_bar_layout).getVisibility() == View.GONE));
		return detail;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent clicked(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent that a chooser offers. */
	private static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static void signIn(String login, String password) {
		// Writes the signed-in flag, login and password in a single edit; commit stores them
		// before the next screen reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_PROFILE", Context.MODE_PRIVATE).edit().putBoolean("PROFILE_ON", true)
				.putString("LOGIN_NAME", login).putString("LOGIN_PASSWORD", password).commit();
	}

	private static int favIcon(View view) {
		// The star's state is read from the resource its background drawable was created from.
		return shadowOf(view.findViewById(R.id.favIcon).getBackground()).getCreatedFromResId();
	}

	@Test
	public void resultRowShowsTheJobsDetails() throws Exception {
		Activity detail = detailFromSearch("bancaire", 1);
		assertEquals(TITLE, text(detail, R.id.first_block_JobTitle_textview));
		assertEquals("30 rue du Louvre, Paris, Île-de-France, France, 75001", text(detail, R.id.job_detail_location));
		assertEquals("5001", text(detail, R.id.job_detail_JobID));
		// Posted 3 hours ago (stubs/server/data/jobs.json), in the configured "d MMM, yyyy".
		assertEquals(new SimpleDateFormat("d MMM, yyyy").format(new Date(System.currentTimeMillis() - 3 * 3600000L)),
				text(detail, R.id.job_detail_date));
		assertTrue(text(detail, R.id.job_Detail_Description_text_view).startsWith("Au sein d'une équipe agile"));
		assertEquals("Agence Paris Opéra \n12 rue de la Chaussée d'Antin\nParis\nÎle-de-France\nFrance\n75009",
				text(detail, R.id.job_detail_Contact_Detail_adress));
		assertEquals("01 42 68 10 10", text(detail, R.id.job_detail_Contact_Detail_phone));
		assertEquals("paris.opera@example.com", text(detail, R.id.job_detail_Contact_Detail_emailid));
	}

	@Test
	public void unknownJobShowsTheNoResultPanel() throws Exception {
		AppHost.follow(AppHost.launch());
		Activity detail = loaded(AppHost.open(new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class)
				.putExtra("JOB_ID", "9999")));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.No_result_Layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.job_detail_scrollview).getVisibility());
	}

	@Test
	public void starAndUnstarShowOnTheResultRow() throws Exception {
		// The loop runs twice on the same job: the first click stars it and expects favicon_on,
		// the second unstars it and expects favicon_off. Each pass returns to the results and
		// checks row 1's icon there.
		for (int icon : new int[] { R.drawable.favicon_on, R.drawable.favicon_off }) {
			Activity detail = detailFromSearch("bancaire", 1);
			detail.findViewById(R.id.job_detail_favorite_image_view).performClick();
			assertEquals(icon, shadowOf(detail.findViewById(R.id.job_detail_favorite_image_view).getBackground()).getCreatedFromResId());
			detail.onBackPressed();
			// The details' result is handed to the results screen, which is what refreshes that
			// row's star.
			shadowOf(results).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
			assertEquals(icon, favIcon(list.getAdapter().getView(1, null, list)));
		}
	}

	@Test
	public void addressesOpenTheMapWithTheirPin() throws Exception {
		Activity detail = detailFromSearch("bancaire", 1);
		int[] views = { R.id.job_detail_location, R.id.job_detail_Contact_Detail_adress };
		String[] titles = { TITLE, "Agence Paris Opéra" };
		for (int i = 0; i < views.length; i++) {
			// Both the job location and the contact address open a map whose first overlay holds
			// the pin. The titles differ, but both pins sit at the same point, in millionths of a
			// degree.
			Activity map = AppHost.open(clicked(detail, views[i]));
			final MapView mapView = (MapView) map.findViewById(R.id.map_view);
			assertTrue(AppHost.waitUntil(() -> !mapView.getOverlays().isEmpty()));
			OverlayItem pin = ((ItemizedOverlay<?>) mapView.getOverlays().get(0)).getItem(0);
			assertEquals(titles[i], pin.getTitle());
			assertEquals(48856600, pin.getPoint().getLatitudeE6());
			assertEquals(2352200, pin.getPoint().getLongitudeE6());
		}
	}

	@Test
	public void contactEmailAndPhoneOpenMailAndDialer() throws Exception {
		Activity detail = detailFromSearch("bancaire", 1);
		Intent mail = chosen(clicked(detail, R.id.job_detail_Contact_Detail_emailid));
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Arrays.asList("paris.opera@example.com"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		Intent dial = clicked(detail, R.id.job_detail_Contact_Detail_phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01 42 68 10 10", dial.getData().toString());
	}

	@Test
	public void shareButtonsOpenTheirPagesAndMail() throws Exception {
		Activity detail = detailFromSearch("bancaire", 1);
		int[] buttons = { R.id.job_Detail_Share_Facebook_imageview, R.id.job_Detail_Share_Twitter_imageview,
				R.id.job_Detail_Share_Linkedin_imageview };
		// Two of the three URLs carry both the link and the encoded title; the middle one carries
		// only the link.
		String[] urls = { "http://m.facebook.com/sharer.php?u=" + LINK + "&t=" + ENCODED_TITLE, "http://twitter.com/home?status=" + LINK,
				"http://www.linkedin.com/shareArticle?mini=true&url=" + LINK + "&title=" + ENCODED_TITLE };
		for (int i = 0; i < buttons.length; i++) {
			Activity page = AppHost.open(clicked(detail, buttons[i]));
			assertEquals(WebViewActivity.class, page.getClass());
			assertEquals(urls[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_compontent)).getLastLoadedUrl());
		}
		Intent mail = chosen(clicked(detail, R.id.job_Detail_Share_Email_imageview));
		assertEquals("A friend sent you a job", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I found this job for you:\n\n" + TITLE + "\nParis, Île-de-France, 75001, France\n\n" + LINK,
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareRulesViadeoAndTheSendersName() throws Exception {
		// The first name is stored with a trailing space; the mail subject shows the name without
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_PROFILE", Context.MODE_PRIVATE).edit().putString("USER_FIRST_NAME", "Marie ").commit();
		Activity detail = detailFromSearch("bancaire", 1);
		assertEquals("Marie sent you a job", chosen(clicked(detail, R.id.job_Detail_Share_Email_imageview)).getStringExtra(Intent.EXTRA_SUBJECT));
		// This static flag makes the third share button use another service's URL. The finally
		// block resets it, since static state outlives the test.
		ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO = true;
		try {
			Intent page = clicked(detail, R.id.job_Detail_Share_Linkedin_imageview);
			assertEquals("http://www.viadeo.com/shareit/share/?url=" + LINK + "&title=" + ENCODED_TITLE, page.getStringExtra("url"));
		} finally {
			ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO = false;
		}
	}

	/** Opens the apply dialog from the details' Apply button and clicks one of its buttons. */
	private static Activity applyDialog(Activity detail, int button) throws Exception {
		// On the details screen btn_title_two is the Apply button, and it opens the apply dialog
		// activity.
		Activity dialog = AppHost.open(clicked(detail, R.id.btn_title_two));
		assertEquals(JobApplyActvityAlertTheme.class, dialog.getClass());
		dialog.findViewById(button).performClick();
		return dialog;
	}

	/** Waits for notification 102 and opens what it opens; returns its title, job and message. */
	private static String notified() throws Exception {
		final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The test waits for the notification with the apply id, then opens the activity saved in
		// its content intent.
		assertTrue(AppHost.waitUntil(() -> shadowOf(manager).getNotification(Constants.JOB_APPLY_NOTIFICATION_ID) != null));
		Notification notification = shadowOf(manager).getNotification(Constants.JOB_APPLY_NOTIFICATION_ID);
		Activity alert = AppHost.open(shadowOf(notification.contentIntent).getSavedIntent());
		assertEquals(NotificationAlertTheme.class, alert.getClass());
		// The ticker, alert title, job and message are joined with "|" so that one assertion
		// covers them all.
		return notification.tickerText + "|" + text(alert, R.id.notification_alert_title) + "|"
				+ text(alert, R.id.notification_alert_job) + "|" + text(alert, R.id.notification_alert_message);
	}

	@Test
	public void applySignedInSendsAndNotifiesTheResult() throws Exception {
		signIn("marie.dupont@example.com", "paris2024");
		Activity detail = detailFromSearch("bancaire", 1);
		// When signed in, Apply finishes the dialog at once, and the result arrives as a
		// notification. Applying a second time is answered by the server's already-applied error.
		assertTrue(applyDialog(detail, R.id.btn_job_apply_alert).isFinishing());
		assertEquals("Application sent|Application sent|" + TITLE + "|Your application has been sent.", notified());
		applyDialog(detail, R.id.btn_job_apply_alert);
		assertEquals("Service error|Service error|" + TITLE + "|Marie Dupont, you have already applied for this job.", notified());
	}

	@Test
	public void applyWithAWrongPasswordNotifiesTheSignInFailure() throws Exception {
		signIn("sophie.bernard@example.com", "wrong");
		applyDialog(detailFromSearch("bancaire", 1), R.id.btn_job_apply_alert);
		// The sign-in failure message is followed directly by the Profile_Error string.
		assertEquals("Sign-in failed|Sign-in failed|" + TITLE + "|The login or the password is wrong."
				+ RuntimeEnvironment.getApplication().getString(R.string.Profile_Error), notified());
	}

	/** Types the login on the sign-in screen and clicks Sign in; returns the dialog that answers. */
	private static AlertDialog signInAnswer(Activity login, String user, String password) throws Exception {
		// The previous dialog is remembered so that the wait only ends on a new, showing one.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) login.findViewById(R.id.edt_email_username)).setText(user);
		((TextView) login.findViewById(R.id.edt_email_password)).setText(password);
		assertEquals("Sign in", text(login, R.id.btn_email_login));
		login.findViewById(R.id.btn_email_login).performClick();
		assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void applyNotSignedInSignsInOnTheLoginScreenAndSends() throws Exception {
		Activity detail = detailFromSearch("bancaire", 1);
		Activity login = AppHost.follow(applyDialog(detail, R.id.btn_job_apply_alert));
		assertEquals(AccountLoginActvity.class, login.getClass());
		AlertDialog wrong = signInAnswer(login, "jean.martin@example.com", "paris2024");
		assertEquals("Service error", shadowOf(wrong).getTitle());
		assertEquals("The login or the password is wrong.", shadowOf(wrong).getMessage());
		// Dismissing the error keeps the sign-in screen open for another try; dismissing the
		// success below finishes it.
		wrong.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!login.isFinishing());
		AlertDialog sent = signInAnswer(login, "jean.martin@example.com", "lyon2024");
		assertEquals("Application sent", shadowOf(sent).getTitle());
		assertEquals("Your application has been sent.", shadowOf(sent).getMessage());
		sent.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void oneEnterPressOnTheSignInScreenSendsOneApplication() throws Exception {
		Activity login = AppHost.follow(applyDialog(detailFromSearch("bancaire", 1), R.id.btn_job_apply_alert));
		((TextView) login.findViewById(R.id.edt_email_username)).setText("sophie.bernard@example.com");
		TextView password = (TextView) login.findViewById(R.id.edt_email_password);
		password.setText("lille2024");
		// One Enter press, down and then up, must send exactly one application.
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		// A second application would be answered "already applied" right after.
		final long end = System.currentTimeMillis() + 1500;
		AppHost.waitUntil(() -> System.currentTimeMillis() > end);
		assertEquals("Application sent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void offlineTheDetailsOfferNoApplyAndApplyKeepsItsNoConnectionDialog() throws Exception {
		signIn("marie.dupont@example.com", "paris2024");
		Activity detail = detailFromSearch("bancaire", 1);
		ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed after the details have loaded. Apply then keeps its dialog open
		// with the no-connection message.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity dialog = applyDialog(detail, R.id.btn_job_apply_alert);
		assertTrue(!dialog.isFinishing());
		assertEquals(detail.getString(R.string.No_Connection_Error_Message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Activity offline = AppHost.open(new Intent(detail, JobDetailActivity.class).putExtra("JOB_ID", "5001"));
		// Details opened while offline keep the Apply button INVISIBLE.
		assertEquals(View.INVISIBLE, offline.findViewById(R.id.btn_title_two).getVisibility());
	}

	@Test
	public void applyDialogSendsTheLinkByMailOrCancels() throws Exception {
		Activity detail = detailFromSearch("bancaire", 1);
		Activity dialog = applyDialog(detail, R.id.btn_job_sendlink_alert);
		// The send-link button starts a mail chooser from the dialog and finishes it; Cancel also
		// finishes the dialog.
		Intent mail = chosen(shadowOf(dialog).getNextStartedActivity());
		assertEquals("Job to apply for", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Job reference 5001\n\nApply here: " + LINK, mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(dialog.isFinishing());
		assertTrue(applyDialog(detail, R.id.btn_job_cancel_alert).isFinishing());
	}
}
