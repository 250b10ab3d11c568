/*
 * Exercises the branch finder against the stub server's data. Helpers open the branch screen from
 * the home screen, type a place, and read list rows built straight from the adapter. Each test
 * then walks one path: paging through results, details with dial, mail and directions, the map and
 * its balloons, changing location, missing contacts, and empty or unknown places. Searches run in
 * the background, so every step that starts one waits for the screen's progress layout to turn
 * GONE before it reads views. Saved locations are written straight into the content provider, as
 * the location picker would store them.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.midevio.android.R;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.host.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The branch finder: its list, details, map and change of location, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BranchFinderTest {
	/**
	 * These are the progress layouts that loaded() waits on. The details screen reuses the list's
	 * id, so its tests wait on LIST_PROGRESS as well.
	 */
	private static final int LIST_PROGRESS = R.id.branch_location_progress_bar_layout;
	private static final int MAP_PROGRESS = R.id.map_progress_bar_layout;
	/**
	 * These five names are one full page of Paris results, in list order; the footer "Show 5 more
	 * branches" follows them.
	 */
	private static final List<String> PARIS = Arrays.asList("Agence Paris Bastille", "Agence Paris Opéra",
			"Agence Saint-Denis Pleyel", "Agence Boulogne-Billancourt", "Agence Versailles");
	/**
	 * Lyon has only two branches, so no paging footer follows them.
	 */
	private static final List<String> LYON = Arrays.asList("Agence Lyon Part-Dieu", "Agence Villeurbanne Gratte-Ciel");

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	/** The branch screen as the home screen's branch button opens it, once its first search is done. */
	private static ActivityController<BranchLocationActivity> branchScreen() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		home.findViewById(R.id.button_two).performClick();
		ActivityController<BranchLocationActivity> screen = Robolectric.buildActivity(BranchLocationActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		// The first search, around the saved location or with no place at all, has to finish
		// before the caller reads anything.
		loaded(screen.get(), LIST_PROGRESS);
		return screen;
	}

	private static void loaded(final Activity screen, final int progress) throws Exception {
		// waitUntil's boolean is asserted, so a load that never ends fails the test instead of
		// letting it read stale views.
		assertTrue(AppHost.waitUntil(() -> screen.findViewById(progress).getVisibility() == View.GONE));
	}

	/** Types a place in the screen's search field and presses the keyboard's search key. */
	private static void search(Activity screen, String place, int progress) throws Exception {
		TextView field = (TextView) screen.findViewById(R.id.search_field_textView);
		field.setText(place);
		// Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor listener, as the
		// keyboard's search key would.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		loaded(screen, progress);
	}

	private static String text(Object screenOrView, int id) {
		// Activity and View share no type that declares findViewById, so the helper casts to
		// whichever one it was given.
		View view = screenOrView instanceof Activity ? ((Activity) screenOrView).findViewById(id) : ((View) screenOrView).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.branch_location_list_view);
		// Passing a null convertView builds a fresh row from the adapter, so rows can be read even
		// though the ListView has not laid any out.
		return list.getAdapter().getView(position, null, list);
	}

	/** The names the list shows, then its footer's text; nothing when the list is hidden. */
	private static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.branch_location_list_view);
		List<String> rows = new ArrayList<String>();
		// The visibility check sits in the loop condition, so a hidden list yields an empty
		// result. A row without Branch_Title is the footer, and its text comes from
		// header_footer_textView instead.
		for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
			View row = row(screen, i);
			rows.add(text(row, row.findViewById(R.id.Branch_Title) != null ? R.id.Branch_Title : R.id.header_footer_textView));
		}
		return rows;
	}

	private static List<String> plus(List<String> names, String... more) {
		List<String> all = new ArrayList<String>(names);
		all.addAll(Arrays.asList(more));
		return all;
	}

	private static Intent clickRow(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.branch_location_list_view);
		// Tapping at a position with the adapter's own id runs the screen's item listener. Tapping
		// the footer position loads the next page and starts no activity.
		list.performItemClick(row(screen, position), position, list.getAdapter().getItemId(position));
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Clicks the view and returns the activity that the screen starts, or null. */
	private static Intent click(Activity screen, View view) throws Exception {
		view.performClick();
		AppHost.waitUntil(() -> true);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static Intent click(Activity screen, int id) throws Exception {
		return click(screen, screen.findViewById(id));
	}

	/** Saves a place as the current location, as the location picker's Done does. */
	private static void saveLocation(String place) {
		// The parser's first match for the place is taken, flagged as the current location and
		// inserted, so the next branch search starts from it.
		LocationDetailBean location = new JsonParser().prepareLocationURL(place).get(0);
		location.setCurrentLocationFlag(true);
		MidevioContentProvider.insertIntoLocationTable(RuntimeEnvironment.getApplication(), location, false);
	}

	@Test
	public void findsBranchesNearTheSavedLocationThenATypedPlacePageByPageAndKeepsThePlace() throws Exception {
		// With Lyon saved, the screen's first automatic search lists Lyon's branches.
		saveLocation("Lyon");
		ActivityController<BranchLocationActivity> controller = branchScreen();
		BranchLocationActivity screen = controller.get();
		assertEquals(LYON, rows(screen));

		search(screen, "Paris", LIST_PROGRESS);
		// After the search the field shows the resolved place name, not the typed text.
		assertEquals("Paris, France", text(screen, R.id.search_field_textView));
		assertEquals(plus(PARIS, "Show 5 more branches"), rows(screen));
		assertEquals("8 boulevard Richard-Lenoir, Paris, Île-de-France, 75011, France", text(row(screen, 0), R.id.Branch_Address));
		// The footer sits at position 5, right after the five rows. Tapping it adds five more
		// rows, and the new footer offers the last 3, so the total is 5 + 5 + 3 = 13 branches.
		clickRow(screen, 5);
		loaded(screen, LIST_PROGRESS);
		List<String> twoPages = plus(PARIS, "Agence Versailles Satory", "Agence Versailles Petits-Bois",
				"Agence Versailles Jussieu", "Agence Versailles Grand Parc", "Agence Versailles Matelots");
		assertEquals(plus(twoPages, "Show 3 more branches"), rows(screen));
		// The footer is now at position 10. Tapping it loads the final three rows, and with
		// nothing left no footer follows them.
		clickRow(screen, 10);
		loaded(screen, LIST_PROGRESS);
		assertEquals(plus(twoPages, "Agence Versailles Gally", "Agence Versailles Saint-Cyr", "Agence Versailles Bois de Satory"), rows(screen));

		// The screen is destroyed and opened again from home; it comes back on Paris, so the last
		// place is stored outside the activity.
		controller.pause().stop().destroy();
		BranchLocationActivity again = branchScreen().get();
		assertEquals("Paris, France", text(again, R.id.search_field_textView));
		assertEquals(PARIS, rows(again).subList(0, 5));
	}

	@Test
	public void rowOpensDetailsThatDialEmailGiveDirectionsAndShowTheMap() throws Exception {
		BranchLocationActivity screen = branchScreen().get();
		search(screen, "Paris", LIST_PROGRESS);
		// The user leaves the details while they load, then comes back to them.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity detail = Robolectric.buildActivity(BranchLocationDetailActivity.class, clickRow(screen, 1))
				.setup().pause().stop().restart().start().resume().get();
		// The runAll call is inside the condition only so each poll runs the queued tasks. Its
		// count is never negative, so the first clause is always true.
		assertTrue(AppHost.waitUntil(() -> background.runAll() >= 0 && detail.findViewById(LIST_PROGRESS).getVisibility() == View.GONE));
		// Putting the default AsyncTask executor back keeps the paused one from holding work in
		// later steps and tests.
		ShadowPausedAsyncTask.reset();
		assertEquals("Agence Paris Opéra", text(detail, R.id.first_block_Branch_Name_textview));
		String address = text(detail, R.id.branch_detail_location);
		// The details join the address parts with " \n"; the directions URLs below append this
		// same text.
		assertEquals("12 rue de la Chaussée d'Antin \nParis \nÎle-de-France \n75009", address);

		Intent dial = click(detail, R.id.branch_detail_phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01 42 68 10 10", dial.getDataString());
		Intent chooser = click(detail, R.id.branch_detail_email);
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND, chooser.getAction() + " " + mail.getAction());
		assertEquals("paris.opera@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		int[] directions = { R.id.direction_to_here_textView, R.id.direction_from_here_textView };
		String[] urls = { "http://maps.google.co.in/maps?daddr=", "http://maps.google.co.in/maps?saddr=" };
		for (int i = 0; i < 2; i++) {
			// The first click only shows a confirmation that the app is being left, so it starts
			// nothing. The dialog's positive button then opens the web view on the prefix plus the
			// address.
			assertNull(click(detail, directions[i]));
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(detail.getString(R.string.GoogleMaps_LeavingApplicationWarning), shadowOf(confirm).getMessage().toString());
			Activity web = AppHost.open(click(detail, confirm.getButton(AlertDialog.BUTTON_POSITIVE)));
			assertEquals(urls[i] + address, shadowOf((WebView) web.findViewById(R.id.webview_compontent)).getLastLoadedUrl());
		}

		// Tapping the address opens the map with one overlay, whose balloon names this branch.
		Activity map = AppHost.open(click(detail, R.id.branch_detail_location));
		loaded(map, MAP_PROGRESS);
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		assertEquals(1, mapView.getOverlays().size());
		assertEquals("Agence Paris Opéra", text(mapView.getChildAt(0), R.id.baloon_txt_title));
	}

	@Test
	public void mapShowsAPinPerBranchWhoseBalloonOpensItsDetailsAndSearchesAnotherPlace() throws Exception {
		BranchLocationActivity screen = branchScreen().get();
		search(screen, "Paris", LIST_PROGRESS);
		// On the list screen btn_title_two opens the map of the current results.
		Intent toMap = click(screen, R.id.btn_title_two);
		Activity map = AppHost.open(toMap);
		loaded(map, MAP_PROGRESS);
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		// There is one overlay per branch on the page, five for Paris.
		assertEquals(5, mapView.getOverlays().size());

		((ItemizedOverlay<?>) mapView.getOverlays().get(0)).tap(0);
		View balloon = mapView.getChildAt(0);
		assertEquals("Agence Paris Bastille", text(balloon, R.id.baloon_txt_title));
		Activity detail = AppHost.open(click(map, balloon.findViewById(R.id.baloon_txt_title)));
		loaded(detail, LIST_PROGRESS);
		assertEquals("Agence Paris Bastille", text(detail, R.id.first_block_Branch_Name_textview));

		// The map screen has its own search field, so the helper is reused with MAP_PROGRESS; Lyon
		// then leaves two overlays.
		search(map, "Lyon", MAP_PROGRESS);
		assertEquals(2, mapView.getOverlays().size());
		map.findViewById(R.id.btn_title_two).performClick();
		// Robolectric does not deliver activity results on its own, so the map's result code and
		// data are handed to the list screen here. The list then searches the place chosen on the
		// map.
		shadowOf(screen).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		loaded(screen, LIST_PROGRESS);
		assertEquals("Lyon, France", text(screen, R.id.search_field_textView));
		assertEquals(LYON, rows(screen));
	}

	@Test
	public void changeLocationSearchesAgainAroundTheChosenPlace() throws Exception {
		BranchLocationActivity screen = branchScreen().get();
		search(screen, "Paris", LIST_PROGRESS);
		Intent picker = click(screen, R.id.change_location_button);
		assertEquals(UserLocationActivity.class.getName(), picker.getComponent().getClassName());
		saveLocation("Lyon");
		// The test stores Lyon itself and then reports RESULT_OK, which makes the list search
		// around the saved location.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
		loaded(screen, LIST_PROGRESS);
		assertEquals("Lyon, France", text(screen, R.id.search_field_textView));
		assertEquals(LYON, rows(screen));
	}

	@Test
	public void missingPhoneAndEmailShowNAAndCannotBeTapped() throws Exception {
		BranchLocationActivity screen = branchScreen().get();
		search(screen, "Saint-Denis", LIST_PROGRESS);
		Activity detail = AppHost.open(clickRow(screen, 0));
		loaded(detail, LIST_PROGRESS);
		assertEquals("Agence Saint-Denis Pleyel", text(detail, R.id.first_block_Branch_Name_textview));
		// Missing phone and email values both read "N/A", and clicking either one starts no
		// activity.
		assertEquals("N/A N/A", text(detail, R.id.branch_detail_phone) + " " + text(detail, R.id.branch_detail_email));
		assertNull(click(detail, R.id.branch_detail_phone));
		assertNull(click(detail, R.id.branch_detail_email));
	}

	@Test
	public void anEmptyFieldAnUnknownPlaceOrNoBranchNearShowNoList() throws Exception {
		BranchLocationActivity screen = branchScreen().get();
		// A fresh screen with no saved location toasts that there is no address to search.
		assertEquals(screen.getString(R.string.No_Address_In_Search_Criteria), ShadowToast.getTextOfLatestToast());
		search(screen, "", LIST_PROGRESS);
		assertEquals(screen.getString(R.string.Invalid_Search_Criteria), ShadowToast.getTextOfLatestToast());

		// Brest resolves to a place but has no branch near it: the no-result panel shows, and the
		// map button starts nothing.
		search(screen, "Brest", LIST_PROGRESS);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.No_result_Layout).getVisibility());
		assertEquals("No branches found near this location.", text(screen, R.id.NO_Record_Detail_text));
		assertNull(click(screen, R.id.btn_title_two));

		// An unknown place after a found one lists nothing, not the last place's branches.
		search(screen, "Paris", LIST_PROGRESS);
		search(screen, "Atlantis", LIST_PROGRESS);
		assertEquals(screen.getString(R.string.No_Address_In_Search_Criteria), ShadowToast.getTextOfLatestToast());
		// The place cannot be resolved, so the toast is shown and the list stays hidden instead of
		// keeping the Paris rows.
		assertEquals(Arrays.asList(), rows(screen));

		// On the map, an unknown place returns to the list with no result.
		search(screen, "Paris", LIST_PROGRESS);
		Intent toMap = click(screen, R.id.btn_title_two);
		Activity map = AppHost.open(toMap);
		loaded(map, MAP_PROGRESS);
		TextView field = (TextView) map.findViewById(R.id.search_field_textView);
		field.setText("Atlantis");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// On the map, an unknown place makes the map screen finish itself. The result it sets
		// brings the list back with an empty field and the no-result panel.
		assertTrue(AppHost.waitUntil(() -> map.isFinishing()));
		shadowOf(screen).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertEquals("", text(screen, R.id.search_field_textView));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.No_result_Layout).getVisibility());
	}
}
