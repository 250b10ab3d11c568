/*
 * Parses the app's shipped configuration file under Robolectric and checks the static fields and
 * lists that the parsing leaves in ConfigData and ConfigFileParser. The lists are compared in
 * order, so these checks also depend on the order in which entries appear in the configuration.
 */
package com.midevio.android.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.midevio.android.beans.HomeScreenButtonBean;
import com.midevio.android.beans.MenuItemBean;
import com.midevio.android.beans.SocialNetworkDetailBean;
import com.midevio.android.utils.ConfigData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFileParserTest {

	@Test
	public void shippedConfigurationFillsConfigData() {
		// Parsing fills static fields, so it must run before any of the checks below.
		new ConfigFileParser().startAppConfigParsing(RuntimeEnvironment.getApplication());

		assertEquals(6, ConfigFileParser.mTotalNumberHomeScreenButton);
		List<String> buttons = new ArrayList<String>();
		for (HomeScreenButtonBean button : ConfigData.homePageButtonsList) {
			buttons.add(button.getButtonName());
		}
		// Buttons are compared by their action names, in the order the configuration lists them.
		assertEquals(Arrays.asList("MIDEVIO_ACTION_JOB_SEARCH", "MIDEVIO_ACTION_BRANCH_LOCATOR",
				"MIDEVIO_ACTION_CAREER_NEWS", "MIDEVIO_ACTION_VIDEOS", "MIDEVIO_ACTION_FAVORITES",
				"MIDEVIO_ACTION_SETTINGS"), buttons);

		List<String> menu = new ArrayList<String>();
		for (MenuItemBean item : ConfigData.menuItemList) {
			menu.add(item.getMenuName());
		}
		assertEquals(Arrays.asList("Find Job", "Find branch", "Career news", "Favorites", "Settings"), menu);

		// Viadeo is listed but disabled, so only four networks are kept.
		assertEquals(1, ConfigData.mGlobalCountryData.size());
		List<String> networks = new ArrayList<String>();
		for (SocialNetworkDetailBean network : ConfigData.mGlobalCountryData.get(0)) {
			networks.add(network.getName() + "/" + network.getCountry());
		}
		assertEquals(Arrays.asList("Facebook/France", "Twitter/France", "YouTube/France", "LinkedIn/France"), networks);

		// Color.rgb packs the channels into one int with full alpha, which is what the parsed
		// colour must equal.
		assertEquals(Color.rgb(0x2A, 0x5D, 0xA8), ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		assertEquals(5, ConfigData.PAGE_SIZE_VAL);
		assertEquals(30000, ConfigData.CONFIG_GPS_LOC_TIME_OUT);
		assertTrue(ConfigData.CONFIG_BOOL_HOME_EXTRA_BUTTON);
		assertFalse(ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO);
		// The shipped feed URL points at port 8765, the stub server's default port.
		assertEquals("http://localhost:8765/news", ConfigData.CAREER_NEWS_FEED_URL);
	}
}
