/*
 * Robolectric tests for the career news list, the video list, the follow-us screen, the web view
 * screen and the age text that Utils.getAgeOfDate writes under each item. Each test starts
 * AppHost's server and empties the two static feed caches, opens a screen from a home button with
 * fromHome, waits for its list with waitShown and then checks rows built straight from the
 * adapter. Clicks are checked through the activity they start, either read with
 * getNextStartedActivity or opened with AppHost. One test stops StubServer to reach the no-result
 * layouts and starts it again in a finally block; another delays the background tasks so that a
 * screen can be left and resumed before its feed loads.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.midevio.host.AppHost;
import com.midevio.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsVideosFollowUsTest {

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		// Both feeds are cached in static lists that outlive a test.
		ConfigData.carrerNewsList = new ArrayList<>();
		ConfigData.youTubeBeans = new ArrayList<>();
	}

	/** Clicks the home screen view with this id and opens the screen it starts. */
	private static Activity fromHome(int id) throws Exception {
		// A fresh launch per call, so each screen starts from its own home screen.
		Activity home = AppHost.follow(AppHost.launch());
		home.findViewById(id).performClick();
		return AppHost.follow(home);
	}

	private static void waitShown(final View view) throws Exception {
		// Lists stay hidden until their feed loads; a list that is never shown fails the test.
		assertTrue(AppHost.waitUntil(() -> view.getVisibility() == View.VISIBLE));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void careerNewsListsNewestFirstOpensStarsAndRefreshes() throws Exception {
		Activity news = fromHome(R.id.button_three);
		ListView list = (ListView) news.findViewById(R.id.career_news_ListView);
		waitShown(list);
		ListAdapter adapter = list.getAdapter();
		// The feed yields six news items.
		assertEquals(6, adapter.getCount());
		// A null convertView makes the adapter build a new row for position 0.
		View row = adapter.getView(0, null, list);
		assertEquals("Le marché de l'emploi des développeurs reste dynamique", text(row, R.id.title));
		assertEquals("3 hours ago", text(row, R.id.detail));
		// Ages of 3 and then 9 hours show the list sorted newest first.
		assertEquals("9 hours ago", text(adapter.getView(1, null, list), R.id.detail));

		// The star stores the item as a favourite through the content provider, where the next
		// line reads it back.
		row.findViewById(R.id.favIcon).performClick();
		assertEquals("Le marché de l'emploi des développeurs reste dynamique",
				MidevioContentProvider.getFavoriteCareernewsList(news).get(0).getCareerNewsTitle());

		// Position 0 with id 0; the tap starts WebViewActivity with the item's link in the "url"
		// extra.
		list.performItemClick(row, 0, 0);
		Intent web = shadowOf(news).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://localhost:8765/news/n1", web.getStringExtra("url"));

		// btn_title_two refreshes: the progress bar shows at once and the list returns with the
		// same six items.
		news.findViewById(R.id.btn_title_two).performClick();
		assertEquals(View.VISIBLE, news.findViewById(R.id.career_news_progress_bar).getVisibility());
		waitShown(list);
		assertEquals(6, list.getAdapter().getCount());
	}

	@Test
	public void videosListThumbnailTitleAgeAndPlayInTheViewer() throws Exception {
		Activity videos = fromHome(R.id.button_four);
		ListView list = (ListView) videos.findViewById(R.id.video_list);
		waitShown(list);
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Préparer son entretien en agence", text(row, R.id.video_title));
		assertEquals("5 hours ago", text(row, R.id.video_date));
		// Every one of the four rows must carry a live thumbnail bitmap 120 pixels wide.
		for (int i = 0; i < 4; i++) {
			ImageView image = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.videoThumbImage);
			Bitmap thumb = ((BitmapDrawable) image.getDrawable()).getBitmap();
			assertEquals(120, thumb.getWidth());
			assertFalse(thumb.isRecycled());
		}

		list.performItemClick(row, 0, 0);
		Intent play = shadowOf(videos).getNextStartedActivity();
		// A video opens through an ACTION_VIEW intent on its watch link rather than an in-app
		// screen.
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://localhost:8765/watch?v=v1", play.getDataString());

		videos.findViewById(R.id.btn_title_two).performClick();
		// Refresh hides the list at once until the feed loads again.
		assertEquals(View.GONE, list.getVisibility());
		waitShown(list);
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void followUsShowsACountrySectionWhoseRowsOpenTheirNetwork() throws Exception {
		Activity followUs = fromHome(R.id.btn_follow_us);
		LinearLayout layout = (LinearLayout) followUs.findViewById(R.id.follow_us_linearlayout);
		// The country section is the layout's last child, a ListView.
		ListView list = (ListView) layout.getChildAt(layout.getChildCount() - 1);
		ListAdapter adapter = list.getAdapter();
		assertEquals(5, adapter.getCount());
		// Row 0 is a header whose view is itself a TextView naming the country.
		assertEquals("Midevio Jobs France", ((TextView) adapter.getView(0, null, list)).getText().toString());
		View row = adapter.getView(2, null, list);
		assertEquals("Follow us on Twitter", text(row, R.id.displayed_text));
		// getCreatedFromResId checks that the row's icon was loaded from the Twitter logo
		// resource.
		assertEquals(R.drawable.logo_twitter, shadowOf(((ImageView) row.findViewById(R.id.displayed_image)).getDrawable()).getCreatedFromResId());

		list.performItemClick(row, 2, 2);
		Activity web = AppHost.follow(followUs);
		assertEquals(WebViewActivity.class, web.getClass());
		WebView webView = (WebView) web.findViewById(R.id.webview_compontent);
		// The WebView's last loaded URL carries lang and ref query parameters added to the
		// network's link.
		assertEquals("http://localhost:8765/follow/twitter?lang=fr&ref=app", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void theStarTogglesTheFavouriteAndAReopenedListShowsItStarred() throws Exception {
		Activity news = fromHome(R.id.button_three);
		ListView list = (ListView) news.findViewById(R.id.career_news_ListView);
		waitShown(list);
		// Stars row 1 on the first visit.
		list.getAdapter().getView(1, null, list).findViewById(R.id.favIcon).performClick();
		Activity again = AppHost.open(new Intent(news, CareerNewsActivity.class));
		ListView cached = (ListView) again.findViewById(R.id.career_news_ListView);
		// Read without waiting: the reopened screen's adapter already holds the rows loaded on the
		// first visit.
		ImageView star = (ImageView) cached.getAdapter().getView(1, null, cached).findViewById(R.id.favIcon);
		// A starred row shows the favicon_on background.
		assertEquals(R.drawable.favicon_on, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		// A second tap removes the favourite, leaving the provider's list empty.
		assertTrue(MidevioContentProvider.getFavoriteCareernewsList(again).isEmpty());
	}

	@Test
	public void withTheServerDownNewsAndVideosShowTheirNoResultText() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		// Stopped after home is launched, so only the two feeds meet the stopped server.
		StubServer.stop();
		try {
			home.findViewById(R.id.button_three).performClick();
			Activity news = AppHost.follow(home);
			waitShown(news.findViewById(R.id.No_result_Layout));
			// News and videos show different no-result strings.
			assertEquals(news.getString(R.string.Career_News_No_Search_Result), text(news.getWindow().getDecorView(), R.id.NO_Record_Detail_text));
			home.findViewById(R.id.button_four).performClick();
			Activity videos = AppHost.follow(home);
			waitShown(videos.findViewById(R.id.No_result_Layout));
			assertEquals(videos.getString(R.string.Service_Unavilable), text(videos.getWindow().getDecorView(), R.id.NO_Record_Detail_text));

			// Once the server is back, each screen's refresh loads its list.
			AppHost.startServer();
			// Pairs each screen with the id of the list that its refresh must show.
			Object[][] screens = { { news, R.id.career_news_ListView }, { videos, R.id.video_list } };
			for (Object[] screen : screens) {
				Activity activity = (Activity) screen[0];
				// Refresh must stay clickable after a failed load so the user can retry.
				assertTrue(activity.findViewById(R.id.btn_title_two).isClickable());
				activity.findViewById(R.id.btn_title_two).performClick();
				waitShown(activity.findViewById((Integer) screen[1]));
			}
		} finally {
			// Runs whether or not an assertion failed, so the server is left running.
			AppHost.startServer();
		}
	}

	@Test
	public void videosLeftWhileLoadingAreFetchedOnReturn() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		home.findViewById(R.id.button_four).performClick();
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTask work now queues on this paused executor and runs only when runAll is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The screen is started, then paused, stopped, restarted and resumed before any queued
		// load runs, as when the user leaves mid-load and comes back.
		Activity videos = Robolectric.buildActivity(VideoActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().pause().stop().restart().start().resume().get();
		// runAll returns the count of tasks it ran, always at least zero, so each poll runs the
		// queued work before checking that the list is shown.
		assertTrue(AppHost.waitUntil(() -> background.runAll() >= 0 && videos.findViewById(R.id.video_list).isShown()));
		assertEquals(4, ((ListView) videos.findViewById(R.id.video_list)).getAdapter().getCount());
	}

	@Test
	public void webViewShowsItsHeaderAndLoadsItsUrl() throws Exception {
		Activity web = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("webHeader", "Directions").putExtra("url", "http://localhost:8765/news/n2"));
		assertEquals("Directions", text(web.getWindow().getDecorView(), R.id.generic_title_bar));
		assertEquals("http://localhost:8765/news/n2", shadowOf((WebView) web.findViewById(R.id.webview_compontent)).getLastLoadedUrl());
	}

	@Test
	public void agesCountMinutesUnderAnHourAndHoursUnderADay() {
		long now = System.currentTimeMillis();
		// 20 minutes gives a minute count; 61 minutes gives "1 hour ago", whole hours only.
		assertEquals("20 minutes ago", Utils.getAgeOfDate(new Date(now - 20 * 60000), RuntimeEnvironment.getApplication()));
		assertEquals("1 hour ago", Utils.getAgeOfDate(new Date(now - 61 * 60000), RuntimeEnvironment.getApplication()));
	}

	@Test
	public void agesCountWholeDaysMonthsAndYears() {
		Calendar twoDays = Calendar.getInstance();
		twoDays.add(Calendar.DAY_OF_MONTH, -2);
		// Two days before the 3rd or later is in the same month.
		if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 2) {
			assertEquals("2 days ago", Utils.getAgeOfDate(twoDays.getTime(), RuntimeEnvironment.getApplication()));
		}
		Calendar twoMonths = Calendar.getInstance();
		twoMonths.add(Calendar.MONTH, -2);
		// Two calendar months back reads "2 months ago"; one year back reads "1 year ago".
		assertEquals("2 months ago", Utils.getAgeOfDate(twoMonths.getTime(), RuntimeEnvironment.getApplication()));
		Calendar year = Calendar.getInstance();
		year.add(Calendar.YEAR, -1);
		assertEquals("1 year ago", Utils.getAgeOfDate(year.getTime(), RuntimeEnvironment.getApplication()));
	}
}
