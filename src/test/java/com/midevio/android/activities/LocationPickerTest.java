/*
 * Robolectric tests that drive UserLocationActivity, the location picker, from each screen that
 * opens it, and check what its list shows and where the chosen place appears afterwards. Each test
 * launches the app, follows it to the home screen and reaches the picker through openPicker, which
 * clicks a control and waits for the first list. search types into the field and presses the
 * keyboard's Search key, and rows reads the laid-out list into strings, so whole screens can be
 * compared with one assertEquals. A choice reaches the calling screen in one of two ways:
 * comeBackTo replays the home screen's restart, or receiveResult hands the picker's result to the
 * settings screen.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.midevio.android.R;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.host.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test has AppHost's server running before it launches the
		// app.
		AppHost.startServer();
	}

	/** Clicks the control that opens the picker and waits for its first list. */
	private static Activity openPicker(Activity from, int control) throws Exception {
		from.findViewById(control).performClick();
		// follow returns the activity that the click started; the class check makes a control that
		// opens the wrong screen fail here rather than in a later lookup.
		Activity picker = AppHost.follow(from);
		assertEquals(UserLocationActivity.class, picker.getClass());
		ListView list = list(picker);
		// waitUntil's result is asserted, so a list that never appears fails the test instead of
		// letting it read an empty list.
		assertTrue(AppHost.waitUntil(() -> list.getVisibility() == View.VISIBLE));
		return picker;
	}

	private static ListView list(Activity picker) {
		return (ListView) picker.findViewById(R.id.location_search_listView);
	}

	/** Types the text, presses the keyboard's Search and waits for the list. */
	private static List<String> search(Activity picker, String text) throws Exception {
		AutoCompleteTextView field = (AutoCompleteTextView) picker.findViewById(R.id.search_field_textView);
		field.setText(text);
		// Sends IME_ACTION_SEARCH as the keyboard's Search key would, so the field's editor-action
		// listener runs the search.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(AppHost.waitUntil(() -> list(picker).getVisibility() == View.VISIBLE));
		return rows(picker);
	}

	/** The rows that the list shows; a ticked place ends with " *". */
	private static List<String> rows(Activity picker) {
		ListView list = list(picker);
		// Forces a layout pass at a fixed 320 by 2000 size so the ListView creates a child view
		// for each row that fits; without it getChildCount can report no rows.
		list.layout(0, 0, 320, 2000);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			View tick = row.findViewById(R.id.tick_location);
			// A row without a tick view is a section header such as "Selected location" and is
			// itself the TextView; a place row keeps its text in single_list_item.
			TextView text = tick == null ? (TextView) row : (TextView) row.findViewById(R.id.single_list_item);
			// For example a place row reading "Bordeaux, France" whose tick is visible becomes
			// "Bordeaux, France *"; a header gets no suffix.
			rows.add(text.getText() + (tick != null && tick.getVisibility() == View.VISIBLE ? " *" : ""));
		}
		return rows;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Android starts the home screen again when the user comes back to it. */
	private static void comeBackTo(Activity activity) {
		// Restart comes before start, the order Android uses on return; the home label checks that
		// follow depend on these callbacks having run.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
	}

	@Test
	public void searchFromHomeTicksFirstMatchTapTicksAnotherDoneSavesItForHomeSettingsAndJobSearch() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		// Before any choice the home label shows the unset text.
		assertEquals("Location not set", text(home, R.id.txt_saved_location));
		Activity picker = openPicker(home, R.id.btn_change_location);
		// Index 0 is the header row; a search ticks its first match without any tap.
		assertEquals(Arrays.asList("Selected location", "Boulogne-Billancourt, France *", "Bordeaux, France"), search(picker, "Bo"));
		// Child 2 is Bordeaux: header at 0, Boulogne-Billancourt at 1.
		list(picker).getChildAt(2).performClick();
		// Only one row is ticked: the tap moves the tick off the first match.
		assertEquals(Arrays.asList("Selected location", "Boulogne-Billancourt, France", "Bordeaux, France *"), rows(picker));
		// The chosen row bound again, as when it scrolls back into view in another row's view, keeps its tick.
		View rebound = list(picker).getAdapter().getView(2, list(picker).getChildAt(1), list(picker));
		assertEquals(View.VISIBLE, rebound.findViewById(R.id.tick_location).getVisibility());
		// btn_title_two is the picker's Done button, which must close the picker.
		picker.findViewById(R.id.btn_title_two).performClick();
		assertTrue(picker.isFinishing());
		comeBackTo(home);
		assertEquals("Bordeaux, France", text(home, R.id.txt_saved_location));

		// The next job search looks near the saved place.
		AutoCompleteTextView keyword = (AutoCompleteTextView) home.findViewById(R.id.search_field_textView);
		keyword.setText("Java");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity results = AppHost.follow(home);
		// The pattern matches once the title starts with a digit, as in "1 job found", so the wait
		// ends when the result count is shown.
		assertTrue(AppHost.waitUntil(() -> text(results, R.id.generic_title_bar).matches("\\d.*")));
		assertEquals("1 job found", text(results, R.id.generic_title_bar));
		// The search header names the place saved through the picker.
		assertEquals("Jobs matching \"Java\", near Bordeaux, France", text(results, R.id.header_footer_textView));

		// button_six opens settings, which must show the same saved place.
		home.findViewById(R.id.button_six).performClick();
		assertEquals("Bordeaux, France", text(AppHost.follow(home), R.id.txtview_setting_location));
	}

	@Test
	public void fromSettingsEarlierPlacesAreListedAndSuggestedOneIsPickedAgainAndCancelKeepsIt() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		home.findViewById(R.id.button_six).performClick();
		Activity settings = AppHost.follow(home);
		// Two passes leave Lyon and then Paris in the history, which the next picker lists.
		for (String place : new String[] { "Lyon", "Paris" }) {
			Activity picker = openPicker(settings, R.id.setting_location_layout);
			assertEquals(Arrays.asList("Selected location", place + ", France *"), search(picker, place).subList(0, 2));
			picker.findViewById(R.id.btn_title_two).performClick();
			// The picker's own intent and result code are passed to settings as its activity
			// result, with no data intent.
			shadowOf(settings).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
			assertEquals(place + ", France", text(settings, R.id.txtview_setting_location));
		}
		Activity picker = openPicker(settings, R.id.setting_location_layout);
		// With a saved place the picker opens on "Current location" and the ticked Paris, then the
		// earlier places newest first under "Search results".
		assertEquals(Arrays.asList("Current location", "Paris, France *", "Search results", "Paris, France", "Lyon, France"),
				rows(picker));
		AutoCompleteTextView field = (AutoCompleteTextView) picker.findViewById(R.id.search_field_textView);
		// What the drop-down offers: the earlier keywords that start with the typed text.
		field.setText("Ly");
		// The drop-down fills asynchronously, so the test waits until exactly one earlier keyword
		// matches "Ly".
		assertTrue(AppHost.waitUntil(() -> field.getAdapter().getCount() == 1));
		assertEquals("Lyon", field.getAdapter().getItem(0));

		// The earlier Lyon, tapped, becomes the only current place.
		list(picker).getChildAt(4).performClick();
		assertEquals(Arrays.asList("Current location", "Paris, France", "Search results", "Paris, France", "Lyon, France *"),
				rows(picker));
		picker.findViewById(R.id.btn_title_two).performClick();
		shadowOf(settings).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
		assertEquals("Lyon, France", text(settings, R.id.txtview_setting_location));
		// Counts history entries flagged as current; picking an earlier place must leave exactly
		// one such entry.
		int current = 0;
		for (LocationDetailBean place : MidevioContentProvider.getRecentLocationHistoryList(settings, true, "_id")) {
			current += place.isCurrentLocationFlag() ? 1 : 0;
		}
		assertEquals(1, current);

		picker = openPicker(settings, R.id.setting_location_layout);
		assertEquals("Marseille, France *", search(picker, "Marseille").get(1));
		// btn_title_one is Cancel: the picker reports RESULT_CANCELED and the ticked Marseille is
		// not saved.
		picker.findViewById(R.id.btn_title_one).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		comeBackTo(home);
		assertEquals("Lyon, France", text(home, R.id.txt_saved_location));
	}

	@Test
	public void resultsBranchFinderAndMapOpenThePicker() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		// button_two opens the branch finder; it stays open while the search below starts from the
		// same home screen.
		home.findViewById(R.id.button_two).performClick();
		Activity branches = AppHost.follow(home);
		AutoCompleteTextView keyword = (AutoCompleteTextView) home.findViewById(R.id.search_field_textView);
		keyword.setText("Java");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity results = AppHost.follow(home);
		assertTrue(AppHost.waitUntil(() -> text(results, R.id.generic_title_bar).matches("\\d.*")));
		// On the results screen btn_title_two opens the map.
		results.findViewById(R.id.btn_title_two).performClick();
		Activity map = AppHost.follow(results);
		for (Activity screen : new Activity[] { branches, results, map }) {
			// openPicker's class and list checks are the whole assertion for each of the three
			// screens.
			openPicker(screen, R.id.change_location_button);
		}
	}

	@Test
	public void currentPositionIsGeocodedTickedAndSaved() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		Activity picker = openPicker(home, R.id.btn_change_location);
		// This button asks for the device position, so the list hides while the lookup runs.
		picker.findViewById(R.id.set_location_ButtonBar).performClick();
		assertTrue(AppHost.waitUntil(() -> list(picker).getVisibility() == View.GONE));
		assertEquals("Finding your location…", text(picker, R.id.generic_title_bar));
		LocationManager locations = (LocationManager) picker.getSystemService(Context.LOCATION_SERVICE);
		// Exactly one GPS request must be registered; simulateLocation below delivers the fix to
		// it.
		assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(43.30);
		fix.setLongitude(5.37);
		shadowOf(locations).simulateLocation(fix);
		assertTrue(AppHost.waitUntil(() -> list(picker).getVisibility() == View.VISIBLE));
		// The fix at latitude 43.30, longitude 5.37 must come back as one ticked row, "Marseille,
		// France".
		assertEquals(Arrays.asList("Selected location", "Marseille, France *"), rows(picker));
		picker.findViewById(R.id.btn_title_two).performClick();
		comeBackTo(home);
		assertEquals("Marseille, France", text(home, R.id.txt_saved_location));
	}

	@Test
	public void noFixBeforeTheGpsTimeoutShowsLocationServiceFailed() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		Activity picker = openPicker(home, R.id.btn_change_location);
		// The timeout is a static setting shared by every test, so it is saved here and restored
		// in finally even when an assertion fails.
		long timeout = ConfigData.CONFIG_GPS_LOC_TIME_OUT;
		ConfigData.CONFIG_GPS_LOC_TIME_OUT = 4000;
		try {
			picker.findViewById(R.id.set_location_ButtonBar).performClick();
			assertTrue(AppHost.waitUntil(() -> list(picker).getVisibility() == View.GONE));
			// No toast right after the lookup starts shows that the message comes from the timeout
			// and not from the button.
			assertNull(ShadowToast.getTextOfLatestToast());
			assertTrue(AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
			assertEquals("Your current location could not be found.", ShadowToast.getTextOfLatestToast());
			// After the failure the list is shown again so the user can search by name.
			assertEquals(View.VISIBLE, list(picker).getVisibility());
		} finally {
			ConfigData.CONFIG_GPS_LOC_TIME_OUT = timeout;
		}
	}

	@Test
	public void cancelWhileLookingForTheCurrentPositionEndsTheLookup() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		Activity picker = openPicker(home, R.id.btn_change_location);
		long timeout = ConfigData.CONFIG_GPS_LOC_TIME_OUT;
		// A short timeout lets the wait below run well past it.
		ConfigData.CONFIG_GPS_LOC_TIME_OUT = 2000;
		try {
			picker.findViewById(R.id.set_location_ButtonBar).performClick();
			assertTrue(AppHost.waitUntil(() -> list(picker).getVisibility() == View.GONE));
			picker.findViewById(R.id.btn_title_one).performClick();
			assertTrue(picker.isFinishing());
			// Past the timeout, no lookup reports on the closed screen.
			final long end = System.currentTimeMillis() + 4500;
			// The wait's result is not asserted: it is only a delay.
			AppHost.waitUntil(() -> System.currentTimeMillis() > end);
			assertNull(ShadowToast.getTextOfLatestToast());
		} finally {
			ConfigData.CONFIG_GPS_LOC_TIME_OUT = timeout;
		}
	}

	@Test
	public void searchWithoutTextUnknownPlaceOrNetworkTellsTheUser() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		Activity picker = openPicker(home, R.id.btn_change_location);
		// An empty search must show a toast.
		search(picker, "");
		assertEquals("Please enter a search term", ShadowToast.getTextOfLatestToast());
		// A place with no match leaves the list without rows and shows its own toast.
		assertEquals(Arrays.asList(), search(picker, "Atlantis"));
		assertEquals("No location found", ShadowToast.getTextOfLatestToast());
		ConnectivityManager connectivity = (ConnectivityManager) picker.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the picker shows a dialog carrying the no-connection string
		// rather than searching.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		search(picker, "Paris");
		assertEquals(picker.getString(R.string.No_Connection_Error_Message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
