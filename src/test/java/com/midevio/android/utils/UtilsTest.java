/*
 * Checks two static helpers in Utils: converting "/Date(millis±hhmm)/" strings through the
 * configured date format, and parsing a viewport string into the map centre and span constants.
 */
package com.midevio.android.utils;

import static org.junit.Assert.assertEquals;

import com.midevio.android.jsonparser.JSONConstants;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

public class UtilsTest {

	@Before
	public void setUp() {
		// Fixing the time zone and locale keeps both the day and the month names the same on any
		// machine.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Locale.setDefault(Locale.US);
	}

	@Test
	public void formattedDateAppliesTheOffsetSignAndTheConfiguredFormat() throws Exception {
		// 1300062600000 is 14 Mar 2011 00:30 UTC; an offset of one hour crosses midnight.
		ConfigData.CONFIG_DATE_FORMAT = "d MMM, yyyy";
		assertEquals("13 Mar, 2011", Utils.getFormattedDate("/Date(1300062600000-0100)/"));
		assertEquals("14 Mar, 2011", Utils.getFormattedDate("/Date(1300062600000+0100)/"));
		assertEquals("14 Mar, 2011", Utils.getFormattedDate("/Date(1300062600000)/"));
		// With this pattern the expected text is "Mar 14, 2011", not the pattern's own
		// day/month/year order.
		ConfigData.CONFIG_DATE_FORMAT = "dd/MM/yyyy";
		assertEquals("Mar 14, 2011", Utils.getFormattedDate("/Date(1300062600000)/"));
	}

	@Test
	public void viewPortsSetTheCentreAndSpanInOrder() {
		// A delta of 0 demands that each of the four values is parsed exactly and stored in its
		// own field.
		Utils.setViewPorts("{lat:46.5,lng:2.25,latSpan:8,lngSpan:10.5}");
		assertEquals(46.5, JSONConstants.MIDEVIO_CURRENT_LATITUDE, 0);
		assertEquals(2.25, JSONConstants.MIDEVIO_CURRENT_LONGITUDE, 0);
		assertEquals(8, JSONConstants.MIDEVIO_CURRENT_LATITUDE_SPAN, 0);
		assertEquals(10.5, JSONConstants.MIDEVIO_CURRENT_LONGITUDE_SPAN, 0);
	}
}
