/*
 * Tests the favorites screen reached from the home screen. Helpers star the newest career news on
 * its screen and job 5001 on its details, recording the title, place, link and date that the
 * expectations are later built from. Other helpers open favorites, find its list and read each row
 * as text. The list fills in the background, so every comparison goes through await. The tests
 * cover the list's contents, opening items, deleting with a confirmation and the email button.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.midevio.host.AppHost;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/**
	 * setUp opens a fresh home screen for every test, and every other helper starts from it.
	 */
	private Activity home;
	/**
	 * These fields are set by starNews and starJob and stay null in tests that skip those calls.
	 */
	private String jobTitle, jobPlace, newsTitle, newsLink, newsDate;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		home = AppHost.follow(AppHost.launch());
	}

	/** Stars the newest career news on its screen and job 5001 on its details, as a user does. */
	private void starNewsAndJob() throws Exception {
		starNews();
		starJob();
	}

	private void starNews() throws Exception {
		home.findViewById(R.id.button_three).performClick();
		Activity news = AppHost.follow(home);
		final ListView newsList = (ListView) news.findViewById(R.id.career_news_ListView);
		assertTrue(AppHost.waitUntil(() -> newsList.getAdapter().getCount() > 0));
		// Row 0 is built straight from the adapter. Its favIcon click stars the first, newest
		// item, whose bean then gives the link and raw date.
		View row = newsList.getAdapter().getView(0, null, newsList);
		row.findViewById(R.id.favIcon).performClick();
		newsTitle = ((TextView) row.findViewById(R.id.title)).getText().toString();
		newsLink = ((CareerNewsBean) newsList.getAdapter().getItem(0)).getCareerNewsURL();
		newsDate = ((CareerNewsBean) newsList.getAdapter().getItem(0)).getCareerNewsDate();
	}

	private void starJob() throws Exception {
		// The details are opened with only the JOB_ID extra, without going through a search.
		final Activity detail = AppHost.open(new Intent(home, JobDetailActivity.class).putExtra("JOB_ID", "5001"));
		// A non-empty title marks that the details have loaded and the star can be clicked.
		assertTrue(AppHost.waitUntil(() -> text(detail, R.id.first_block_JobTitle_textview).length() > 0));
		detail.findViewById(R.id.job_detail_favorite_image_view).performClick();
		jobTitle = text(detail, R.id.first_block_JobTitle_textview);
		jobPlace = text(detail, R.id.job_detail_location);
	}

	/** The news row as it should read: its title and the age of the feed's date (RFC 1123). */
	private String newsRow() {
		// The feed's date is parsed as RFC 1123 and passed through the same Utils.getAgeOfDate the
		// app calls, so the expected text follows the clock.
		Date date = Date.from(Instant.from(DateTimeFormatter.RFC_1123_DATE_TIME.parse(newsDate)));
		return newsTitle + " | " + Utils.getAgeOfDate(date, home);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Activity openFavorites() throws Exception {
		home.findViewById(R.id.button_five).performClick();
		Activity favorites = AppHost.follow(home);
		assertEquals(FavoriteActivity.class, favorites.getClass());
		return favorites;
	}

	private static ListView list(Activity favorites) {
		// The list is the first ListView child of favorite_bottom_layout; the helper returns null
		// when there is none.
		ViewGroup layout = (ViewGroup) favorites.findViewById(R.id.favorite_bottom_layout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof ListView) {
				return (ListView) layout.getChildAt(i);
			}
		}
		return null;
	}

	/** What each row of the list shows: a header's text, or an item's title and detail. */
	private static List<String> shown(ListView list) {
		List<String> lines = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		// A null adapter yields no lines. Header rows are plain TextViews, and item rows give
		// "title | detail".
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			lines.add(row instanceof TextView ? ((TextView) row).getText().toString()
					: ((TextView) row.findViewById(R.id.favorite_job_title)).getText() + " | "
							+ ((TextView) row.findViewById(R.id.favorite_job_detail)).getText());
		}
		return lines;
	}

	private static void await(final ListView list, String... lines) throws Exception {
		final List<String> expected = Arrays.asList(lines);
		// waitUntil's result is ignored on purpose, so that after a timeout assertEquals reports
		// the difference between expected and shown rows.
		AppHost.waitUntil(() -> shown(list).equals(expected));
		assertEquals(expected, shown(list));
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsSavedJobsAndNewsWithTheAgeOfTheNewsDate() throws Exception {
		starNewsAndJob();
		// The rows come in this order: the jobs header, the job, the news header, then the news
		// item with its age.
		await(list(openFavorites()), "Favorite jobs", jobTitle + " | " + jobPlace, "Favorite news", newsRow());
	}

	@Test
	public void openingANewsItemShowsItsLinkInTheWebView() throws Exception {
		starNews();
		Activity favorites = openFavorites();
		ListView list = list(favorites);
		await(list, "Favorite jobs", "Favorite news", newsRow());
		// With no job starred, position 1 is the "Favorite news" header, and tapping it starts
		// nothing. Position 2 is the news item, which opens WebViewActivity with its link in the
		// "url" extra.
		list.performItemClick(row(list, 1), 1, 1);
		assertNull(shadowOf(favorites).getNextStartedActivity());
		list.performItemClick(row(list, 2), 2, 2);
		Intent web = shadowOf(favorites).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(newsLink, web.getStringExtra("url"));
	}

	@Test
	public void openingAJobShowsItsDetailsAndBackReloadsTheList() throws Exception {
		starJob();
		Activity favorites = openFavorites();
		ListView list = list(favorites);
		await(list, "Favorite jobs", jobTitle + " | " + jobPlace, "Favorite news");
		list.performItemClick(row(list, 1), 1, 1);
		Intent open = shadowOf(favorites).getNextStartedActivity();
		final Activity detail = AppHost.open(open);
		assertTrue(AppHost.waitUntil(() -> text(detail, R.id.first_block_JobTitle_textview).equals(jobTitle)));
		// Unstarred on its details, the job is gone once back, and nothing is left to email.
		detail.findViewById(R.id.job_detail_favorite_image_view).performClick();
		// Back sets the details' result, and handing it over with receiveResult is what makes
		// favorites reload its list.
		detail.onBackPressed();
		shadowOf(favorites).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		await(list, "Favorite jobs", "Favorite news");
		assertEmailDisabled(favorites);
	}

	@Test
	public void deleteIconAsksThenYesRemovesAndNoKeeps() throws Exception {
		starNewsAndJob();
		Activity favorites = openFavorites();
		ListView list = list(favorites);
		await(list, "Favorite jobs", jobTitle + " | " + jobPlace, "Favorite news", newsRow());

		// Row 3 is the news item. Its delete icon asks with the news text, and No keeps the item
		// in both the list and the provider.
		row(list, 3).findViewById(R.id.favorite_item_image_view).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(favorites.getString(R.string.Favorite_Career_News_Remove_Text), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the dialog's button posted before the list is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		await(list, "Favorite jobs", jobTitle + " | " + jobPlace, "Favorite news", newsRow());
		assertEquals(1, MidevioContentProvider.getFavoriteCareernewsList(favorites).size());

		// Row 1 is the job. Yes removes it, and the provider's job list is then empty.
		row(list, 1).findViewById(R.id.favorite_item_image_view).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(favorites.getString(R.string.Favorite_Job_Remove_Text), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(list, "Favorite jobs", "Favorite news", newsRow());
		assertEquals(0, MidevioContentProvider.getFavoriteJobList(favorites).size());

		// With the last one removed, nothing is left to email.
		row(list, 2).findViewById(R.id.favorite_item_image_view).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(list, "Favorite jobs", "Favorite news");
		assertEquals(0, MidevioContentProvider.getFavoriteCareernewsList(favorites).size());
		assertEmailDisabled(favorites);
	}

	private static void assertEmailDisabled(Activity favorites) {
		View email = favorites.findViewById(R.id.btn_title_two);
		// The email button's state is read from the resource that its background drawable was
		// created from.
		assertEquals(R.drawable.button_email_disabled, shadowOf(email.getBackground()).getCreatedFromResId());
	}

	@Test
	public void emailSendsTheLinksOfAllFavoritesThroughAChooser() throws Exception {
		starNewsAndJob();
		Activity favorites = openFavorites();
		ListView list = list(favorites);
		// Four rows means two headers and two items, so both favorites are in before the email is
		// sent.
		AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		favorites.findViewById(R.id.btn_title_two).performClick();
		Intent chooser = shadowOf(favorites).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("My favorite jobs and news", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body lists the job's share link, built from JOB_SHARE_LINK and the id, and then the
		// news link, each block separated by blank lines.
		assertEquals("Here are my favorites:\n\nFavorite jobs:\n\n" + ConfigData.JOB_SHARE_LINK + "5001\n\n"
				+ "Favorite news:\n\n" + newsLink + "\n\n\n", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withNoFavoritesTheEmailButtonIsDisabledAndSendsNothing() throws Exception {
		Activity favorites = openFavorites();
		await(list(favorites), "Favorite jobs", "Favorite news");
		assertEmailDisabled(favorites);
		// The disabled button starts no activity.
		favorites.findViewById(R.id.btn_title_two).performClick();
		assertNull(shadowOf(favorites).getNextStartedActivity());
	}
}
