/*
 * Robolectric tests that drive the app's job search through its screens: browsing categories,
 * keyword searches from several fields, paging results, changing location, map pins, favourites,
 * the redo-last-search prompt and the no-network alert. Each test starts from the home activity
 * that setUp gets from AppHost, acts on views by id, and passes the activity it acted on to
 * AppHost.follow to reach the next screen. Lists, titles and dialogs fill in asynchronously, so
 * tests poll with AppHost.waitUntil before asserting. The static helpers read texts, list rows and
 * suggestions so that expectations can be compared as one joined string.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.midevio.android.R;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.map.MapItemOverlay;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

	/**
	 * Home screen each test starts from; setUp replaces it before every test, so no test sees
	 * another's screen.
	 */
	private Activity home;

	@Before
	public void setUp() throws Exception {
		// The server is started before the launch, and both run again for each test.
		AppHost.startServer();
		home = AppHost.follow(AppHost.launch());
	}

	/**
	 * Casts whatever view has that id to TextView, so the id must name a text view present on the
	 * activity's current layout.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of a shown list's rows, header and footer included. */
	private static List<String> rows(final ListView list) throws Exception {
		// Fails the calling test unless the list becomes shown with at least one adapter item
		// before waitUntil gives up.
		assertTrue(AppHost.waitUntil(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter instead of being read from the list's
			// laid-out children, so rows scrolled out of view are included as well.
			View row = list.getAdapter().getView(i, null, list);
			// A row adds one string for each of these ids it contains, so the result can be longer
			// or shorter than the adapter's count.
			for (int id : new int[] { R.id.title, R.id.job_search_category_item_text_view, R.id.header_footer_textView }) {
				if (row.findViewById(id) != null) {
					rows.add(((TextView) row.findViewById(id)).getText().toString());
				}
			}
		}
		return rows;
	}

	private static ListView categories(Activity screen) {
		return (ListView) screen.findViewById(R.id.job_search_category_list_view);
	}

	private static void tap(ListView list, String row) throws Exception {
		// indexOf takes the first row with that text; a missing row fails the assertion, with the
		// row text as the message.
		int position = rows(list).indexOf(row);
		assertTrue(row, position >= 0);
		// The click passes the same position and adapter id a user's tap would, so the item
		// listener sees a real selection.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Opens the category screen from the home screen's job-search button. */
	private Activity categoryScreen() throws Exception {
		home.findViewById(R.id.button_one).performClick();
		return AppHost.follow(home);
	}

	@Test
	public void categoriesGoDownALevelUnderItsNameAndBackUp() throws Exception {
		// Opening the category screen from home, not building it directly, checks that the home
		// button starts this activity.
		Activity screen = categoryScreen();
		assertEquals(JobSearchCategoryActivity.class, screen.getClass());
		assertEquals("[Informatique, Commerce et vente, Transport et logistique, Administration et gestion, "
				+ "Bâtiment et travaux publics, Santé]", rows(categories(screen)).toString());
		tap(categories(screen), "Informatique");
		AppHost.waitUntil(() -> text(screen, R.id.generic_title_bar).equals("Informatique"));
		assertEquals("[Développement logiciel, Systèmes et réseaux]", rows(categories(screen)).toString());
		// Back at the second level goes up one level, not out of the screen.
		screen.findViewById(R.id.btn_title_one).performClick();
		// The wait is on the six top-level rows coming back; only after that is the title expected
		// to be restored.
		AppHost.waitUntil(() -> rows(categories(screen)).size() == 6);
		assertEquals("Job categories", text(screen, R.id.generic_title_bar));
		// At the top level, the same back button finishes the screen.
		screen.findViewById(R.id.btn_title_one).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void categoriesLeftWhileLoadingAreFetchedOnReturn() throws Exception {
		home.findViewById(R.id.button_one).performClick();
		// AsyncTask work is queued here and not run, so the category load is still pending while
		// the screen goes through pause, stop, restart, start and resume.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity screen = Robolectric.buildActivity(JobSearchCategoryActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().pause().stop().restart().start().resume().get();
		// runAll returns a count that is never negative, so each poll runs whatever tasks are
		// queued and then checks whether the list is shown.
		assertTrue(AppHost.waitUntil(() -> background.runAll() >= 0 && categories(screen).isShown()));
		assertEquals(6, rows(categories(screen)).size());
		assertEquals("Job categories", text(screen, R.id.generic_title_bar));
	}

	@Test
	public void deepestCategoryOpensItsResults() throws Exception {
		home.findViewById(R.id.button_one).performClick();
		// The controller is kept so the same screen can be taken through a stop and restart at the
		// end of the test.
		ActivityController<JobSearchCategoryActivity> controller = Robolectric.buildActivity(JobSearchCategoryActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		Activity screen = controller.get();
		tap(categories(screen), "Informatique");
		AppHost.waitUntil(() -> text(screen, R.id.generic_title_bar).equals("Informatique"));
		tap(categories(screen), "Systèmes et réseaux");
		// Tapping a category with no sub-categories starts a results screen instead of opening
		// another level.
		Activity results = AppHost.follow(screen);
		assertEquals("12", results.getIntent().getStringExtra("jobCategoryID"));
		AppHost.waitUntil(() -> text(results, R.id.generic_title_bar).equals("2 jobs found"));
		// The header texts come before the two job rows, so the list holds four strings for two
		// jobs.
		assertEquals("[in category Informatique, France, Technicien support informatique H/F, Administrateur systèmes Linux H/F]",
				rows(resultList(results)).toString());

		// A category without sub-categories opens its results, here none.
		screen.findViewById(R.id.btn_title_one).performClick();
		AppHost.waitUntil(() -> rows(categories(screen)).size() == 6);
		tap(categories(screen), "Santé");
		Activity none = AppHost.follow(screen);
		assertEquals("6", none.getIntent().getStringExtra("jobCategoryID"));
		AppHost.waitUntil(() -> text(none, R.id.generic_title_bar).equals("No jobs found"));
		assertTrue(none.findViewById(R.id.No_result_Layout).isShown());

		// Back on the categories, the list shows with no spinner over it.
		controller.pause().stop().restart().resume();
		assertEquals(6, rows(categories(screen)).size());
		assertEquals(View.GONE, screen.findViewById(R.id.job_category_progress_bar_layout).getVisibility());
	}

	private static ListView resultList(Activity results) {
		ViewGroup bottom = (ViewGroup) results.findViewById(R.id.job_search_bottom_layout);
		// The result list is taken as the last child of the bottom layout, so this helper depends
		// on that layout's child order.
		return (ListView) bottom.getChildAt(bottom.getChildCount() - 1);
	}

	/** Types a keyword into a screen's search field. */
	private static AutoCompleteTextView type(Activity screen, String keyword) {
		// Only sets the text; the caller chooses how the search is started (key event, editor
		// action or magnifier).
		AutoCompleteTextView field = (AutoCompleteTextView) screen.findViewById(R.id.search_field_textView);
		field.setText(keyword);
		return field;
	}

	/** A keyword search from the home screen's field, with the Enter key. */
	private Activity search(String keyword) throws Exception {
		// Only an ACTION_DOWN Enter is sent here; the keyword must reach the results screen in the
		// JobSearchKeyword extra.
		type(home, keyword).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Activity results = AppHost.follow(home);
		assertEquals(keyword, results.getIntent().getStringExtra("JobSearchKeyword"));
		return results;
	}

	private static void waitForTitle(final Activity results, final String title) throws Exception {
		// waitUntil's result is ignored; the assertEquals that follows reports the actual title if
		// the wait ran out.
		AppHost.waitUntil(() -> text(results, R.id.generic_title_bar).equals(title));
		assertEquals(title, text(results, R.id.generic_title_bar));
	}

	private static List<String> suggestions(Activity screen) {
		// Reads the field's current adapter items in order, which these tests treat as the search
		// history.
		ListAdapter adapter = ((AutoCompleteTextView) screen.findViewById(R.id.search_field_textView)).getAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	@Test
	public void keywordSearchesFromEachFieldJoinTheHistory() throws Exception {
		// The magnifier with an empty field only shows a toast.
		home.findViewById(R.id.quick_search_Imageview).performClick();
		assertEquals("Please enter a search term", ShadowToast.getTextOfLatestToast());
		Activity results = search("Java");
		waitForTitle(results, "5 jobs found");
		// More than one laid-out child means at least one job row beyond the header.
		assertTrue(AppHost.waitUntil(() -> resultList(results).getChildCount() > 1));

		// A second search in the same results screen, with the magnifier.
		type(results, "Cariste");
		results.findViewById(R.id.quick_search_Imageview).performClick();
		waitForTitle(results, "2 jobs found");
		assertTrue(AppHost.waitUntil(() -> resultList(results).getChildCount() > 1));
		// Child 0 of the result list is the header row.
		View header = resultList(results).getChildAt(0);
		assertEquals("Jobs matching \"Cariste\", France", ((TextView) header.findViewById(R.id.header_footer_textView)).getText().toString());
		// Both keywords are listed in the order they were searched, across the two results
		// searches.
		assertEquals("[Java, Cariste]", suggestions(results).toString());

		// From the category screen's field, with the keyboard's search action.
		Activity screen = categoryScreen();
		// The keyboard's search action starts the search from the category screen as well.
		type(screen, "Comptable").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity fromCategories = AppHost.follow(screen);
		waitForTitle(fromCategories, "1 job found");
		// The history carries across screens: all three keywords, in search order.
		assertEquals("[Java, Cariste, Comptable]", suggestions(fromCategories).toString());
	}

	@Test
	public void oneSearchKeyPressOpensOneResultsScreen() throws Exception {
		// The home window and its field focused, as Android focuses them.
		Activity focused = Robolectric.buildActivity(HomeScreenActivity.class, home.getIntent()).setup().windowFocusChanged(true).get();
		AutoCompleteTextView field = type(focused, "Java");
		assertTrue(field.requestFocus());
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The condition holds at once; the call only gives waitUntil one run before the started
		// activities are read.
		AppHost.waitUntil(() -> true);
		assertEquals("Java", shadowOf(focused).getNextStartedActivity().getStringExtra("JobSearchKeyword"));
		// getNextStartedActivity takes the intent off the queue, so null here shows the search
		// action started exactly one screen.
		assertNull(shadowOf(focused).getNextStartedActivity());
		// One press of a hardware Enter key opens one more.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// The matching ACTION_UP must not start a second screen; down and up together count as one
		// press.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		AppHost.waitUntil(() -> true);
		assertEquals("Java", shadowOf(focused).getNextStartedActivity().getStringExtra("JobSearchKeyword"));
		assertNull(shadowOf(focused).getNextStartedActivity());
	}

	@Test
	public void resultsShowCountHeaderRowsAndPageThroughTheMoreFooter() throws Exception {
		Activity results = search("H/F");
		waitForTitle(results, "22 jobs found");
		ListView list = resultList(results);
		List<String> rows = rows(list);
		assertEquals("[Jobs matching \"H/F\", France, Préparateur de commandes H/F, Vendeur en prêt-à-porter H/F, "
				+ "Développeur Java H/F, Technicien support informatique H/F, Assistant administratif H/F, Show 5 more jobs]",
				rows.toString());
		TextView detail = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.detail);
		// The first job's detail line must hold its place and region, then a number and a word,
		// then a four-digit group, with these separators.
		assertTrue(detail.getText().toString(), detail.getText().toString().matches("Saint-Denis, Île-de-France - \\d+ \\S+, \\d{4}"));
		// Each tap on the footer loads a page; the footer tells what is left: 5, 5, 2, then it goes.
		for (int loaded = 10; loaded <= 25; loaded += 5) {
			final int shown = Math.min(loaded, 22);
			// The footer is always the last adapter item while it exists, so its index is
			// recomputed after each page.
			int footer = list.getAdapter().getCount() - 1;
			list.performItemClick(list.getAdapter().getView(footer, null, list), footer, list.getItemIdAtPosition(footer));
			// Shown jobs plus the header row; while the footer is there, the list has one row
			// more.
			AppHost.waitUntil(() -> rows(list).size() >= shown + 1);
			rows = rows(list);
			assertEquals(shown < 22 ? "Show " + Math.min(5, 22 - shown) + " more jobs" : "Développeur Java confirmé H/F",
					rows.get(rows.size() - 1));
		}
		// 22 jobs plus the header row, with the footer gone.
		assertEquals(23, rows.size());
		assertEquals("22 jobs found", text(results, R.id.generic_title_bar));
	}

	@Test
	public void changedLocationRunsTheSearchAgainAroundIt() throws Exception {
		Activity results = search("H/F");
		waitForTitle(results, "22 jobs found");
		results.findViewById(R.id.change_location_button).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(results).getNextStartedActivityForResult();
		assertEquals(UserLocationActivity.class.getName(), picker.intent.getComponent().getClassName());
		// What the picker's Done saves for a place found by its search.
		LocationDetailBean lyon = new JsonParser().prepareLocationURL("Lyon").get(0);
		lyon.setCurrentLocationFlag(true);
		MidevioContentProvider.insertIntoLocationTable(results, lyon, false);
		shadowOf(results).receiveResult(picker.intent, Activity.RESULT_OK, null);
		// The results screen reruns the same keyword around the new location and finds fewer jobs.
		waitForTitle(results, "3 jobs found");
		assertEquals("[Jobs matching \"H/F\", near Lyon, France, Développeur full stack Java / Angular H/F, Cariste CACES 3 H/F, "
				+ "Vendeur en électroménager H/F]", rows(resultList(results)).toString());
	}

	@Test
	public void mapShowsAPinPerJobWhoseBalloonOpensTheJobAndListReturns() throws Exception {
		Activity results = search("Java");
		waitForTitle(results, "5 jobs found");
		results.findViewById(R.id.btn_title_two).performClick();
		ShadowActivity.IntentForResult call = shadowOf(results).getNextStartedActivityForResult();
		// The map screen is opened from the intent the results screen started for a result.
		Activity map = AppHost.open(call.intent);
		assertEquals(PositionLocatorMapActivity.class, map.getClass());
		final MapView mapView = (MapView) map.findViewById(R.id.map_view);
		AppHost.waitUntil(() -> map.findViewById(R.id.map_layout).isShown());
		// One overlay for each of the five jobs found.
		assertEquals(5, mapView.getOverlays().size());
		assertEquals("5 jobs found", text(map, R.id.generic_title_bar));
		// A keyboard's Done, with no key event, starts nothing.
		((TextView) map.findViewById(R.id.search_field_textView)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(5, mapView.getOverlays().size());

		((MapItemOverlay) mapView.getOverlays().get(0)).tap(0);
		TextView balloon = (TextView) mapView.findViewById(R.id.baloon_txt_title);
		assertEquals("Développeur Java H/F", balloon.getText().toString());
		balloon.performClick();
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5001", detail.getStringExtra("JOB_ID"));

		// The map's second title button finishes it; its result code and data are then passed to
		// the results screen by hand.
		map.findViewById(R.id.btn_title_two).performClick();
		assertTrue(map.isFinishing());
		shadowOf(results).receiveResult(call.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		waitForTitle(results, "5 jobs found");
		// After returning, the list must show the header and all five jobs again.
		assertEquals(6, rows(resultList(results)).size());
	}

	@Test
	public void starAddsOrRemovesTheFavoriteAndSwapsTheIcon() throws Exception {
		Activity results = search("Java");
		waitForTitle(results, "5 jobs found");
		ListView list = resultList(results);
		AppHost.waitUntil(() -> list.getChildCount() > 1);
		// Child 1 is the first job row; child 0 is the header.
		ImageView star = (ImageView) list.getChildAt(1).findViewById(R.id.favIcon);
		star.performClick();
		assertTrue(MidevioContentProvider.isJobExistInFavorite(results, "5001"));
		// The star's background must be made from the favourite-on drawable after adding; a second
		// tap removes the job and restores the off drawable.
		assertEquals(R.drawable.favicon_on, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		assertFalse(MidevioContentProvider.isJobExistInFavorite(results, "5001"));
		assertEquals(R.drawable.favicon_off, shadowOf(star.getBackground()).getCreatedFromResId());
	}

	@Test
	public void nextStartOffersToRedoTheLastSearch() throws Exception {
		waitForTitle(search("Java"), "5 jobs found");
		// A new launch after a search shows the redo prompt with the last keyword and place.
		Activity again = AppHost.follow(AppHost.launch());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Repeat your last search?", shadowOf(prompt).getTitle().toString());
		assertEquals("Java\nFrance", ((TextView) shadowOf(prompt).getView()).getText().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting the prompt starts a results screen with the stored keyword.
		Activity redone = AppHost.follow(again);
		assertEquals("Java", redone.getIntent().getStringExtra("JobSearchKeyword"));
		waitForTitle(redone, "5 jobs found");

		AppHost.follow(AppHost.launch());
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the main looper's pending work so the dismissal caused by the negative button takes
		// effect before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());

		// Not with the Settings toggle off.
		again.getSharedPreferences("USER_PROFILE", Activity.MODE_PRIVATE).edit().putBoolean("isRedoLastSearch", false).commit();
		AppHost.follow(AppHost.launch());
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutNetworkTheSearchScreensSayNoConnectionAndClose() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network stands for no connection at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity screen = categoryScreen();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.No_Connection_Error_Message), shadowOf(alert).getMessage().toString());
		// Confirming the no-connection alert finishes the screen that showed it, on the category
		// screen and on the results screen alike.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());

		Activity results = search("Java");
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.No_Connection_Error_Message), shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.isFinishing());
	}
}
