/*
 * Drives the app from its launch against the stub server that AppHost starts. One test follows the
 * launcher to the home screen, clicks each of its six buttons and reads the options menu of the
 * last screen. The other two tests leave the splash screen on an alert, first with the server
 * stopped and then with no active network.
 */
package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import com.midevio.android.R;
import com.midevio.host.AppHost;
import com.midevio.stubserver.StubServer;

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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() throws Exception {
		// The server is up at the start of every test; the splash test stops it itself and starts
		// it again.
		AppHost.startServer();
	}

	@Test
	public void launcherReachesHomeWhoseButtonsAndMenuOpenTheirScreens() throws Exception {
		Activity home = AppHost.follow(AppHost.launch());
		// Launching with the server up and a network has to land on the home screen.
		assertEquals(HomeScreenActivity.class, home.getClass());
		int[] buttons = { R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four, R.id.button_five, R.id.button_six };
		List<String> opened = new ArrayList<String>();
		Intent intent = null;
		for (int id : buttons) {
			ImageButton button = (ImageButton) home.findViewById(id);
			// A hidden button would still take performClick, so the test checks first that each
			// one is shown.
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			// Each click has to start exactly the next activity. The loop keeps the last intent,
			// which is the settings screen, for the menu check.
			intent = shadowOf(home).getNextStartedActivity();
			opened.add(intent.getComponent().getShortClassName());
		}
		// The order of this list matches the order of the buttons array.
		assertEquals(Arrays.asList(".activities.JobSearchCategoryActivity", ".activities.BranchLocationActivity",
				".activities.CareerNewsActivity", ".activities.VideoActivity", ".activities.FavoriteActivity",
				".activities.SettingActivity"), opened);

		// The menu of a BaseActivity screen: the settings screen that the last button opened.
		Activity settings = AppHost.open(intent);
		// RoboMenu lets onCreateOptionsMenu fill a menu without a real action bar or window.
		Menu menu = new RoboMenu(settings);
		settings.onCreateOptionsMenu(menu);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			items.add(menu.getItem(i).getTitle().toString());
		}
		assertEquals(Arrays.asList("Find Job", "Find branch", "Career news", "Favorites", "Settings"), items);
	}

	@Test
	public void splashShowsServiceUnavailableWhenTheServerIsDownAndStartsAgainOnReturn() throws Exception {
		StubServer.stop();
		ActivityController<SplashActivity> splash;
		// The finally block starts the server again even if an assertion fails, so the resumed
		// splash below can reach it.
		try {
			splash = Robolectric.buildActivity(SplashActivity.class).setup();
			assertNull(AppHost.follow(splash.get()));
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Service_Unavilable),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			AppHost.startServer();
		}
		// The user leaves the splash screen and comes back once the service is up.
		splash.pause().stop().restart().start().resume();
		final Intent[] next = new Intent[1];
		// The one-slot array carries the intent out of the lambda, because a lambda can only
		// capture effectively final locals. The poll ends when the splash has started something.
		assertTrue(AppHost.waitUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null));
		assertEquals(HomeScreenActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void splashShowsNoInternetWithoutNetwork() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active NetworkInfo is how the shadow ConnectivityManager reports that no network
		// is connected.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(AppHost.follow(AppHost.launch()));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.NoInternet_FirstTime_Message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
