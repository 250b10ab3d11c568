/*
 * Runs JsonParser's network calls against StubServer on a local port, with the ConfigData URLs
 * pointed at it, and checks what each call returns from the server's data files. Before each test,
 * setUp fetches the service directory, and that call fills the service URLs and the map viewport
 * into static ConfigData and JSONConstants fields. Every later call reads those fields, so the
 * directory call has to come first. The server is started once and is only stopped after the last
 * test, so its data and its record of job applications carry over from one test to the next.
 */
package com.midevio.android.jsonparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.midevio.android.beans.BranchLocationDetailBean;
import com.midevio.android.beans.BranchLocatonDetailBean;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.beans.JobCategoryBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.utils.ConfigData;
import com.midevio.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own calls to its servers, as the screens make them, answered by the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserExchangeTest {

	private String base;
	private final JsonParser parser = new JsonParser();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the first start pick a free port. While the server runs, later calls return
		// that same port without reloading anything, so base stays the same for every test.
		base = "http://localhost:" + StubServer.start(0);
		// What app_configuration.xml sets at the start.
		ConfigData.CONFIG_CLIENT_KEY = "midevio-demo-client";
		ConfigData.CONFIG_GLOBAL_SERVICE_DIRECTORY_URL = base + "/ServiceDirectory";
		ConfigData.CAREER_NEWS_FEED_URL = base + "/news";
		// With two results per page, the five java matches in the paging test span pages of 2, 2
		// and 1.
		ConfigData.PAGE_SIZE_VAL = 2;
		ConfigData.CONFIG_COUNTRY_NAME = "France";
		ConfigData.GOOGLE_MAP_URL = base + "/maps/geo?key=";
		// Runs before each test, so a key changed inside a test is reset here first.
		assertTrue(parser.getGlobalSearchDirectory());
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void serviceDirectorySetsServicesAndViewportForItsClientOnly() {
		assertEquals(base + "/JobService/SearchJobs", ConfigData.JOB_SEARCH_URL);
		assertEquals(base + "/JobService/GetJobDetails/", ConfigData.JOB_DETAIL_URL);
		assertEquals(base + "/BranchService/SearchBranches", ConfigData.SEARCH_BRANCHES_URL);
		assertEquals(base + "/ReferenceService", ConfigData.REFERENCE_URL);
		// The stub puts the viewport centre at the midpoint of the box around its places; the
		// loose bounds keep this check valid if places are added.
		assertTrue(JSONConstants.MIDEVIO_CURRENT_LATITUDE > 42 && JSONConstants.MIDEVIO_CURRENT_LATITUDE < 51);
		assertTrue(JSONConstants.MIDEVIO_CURRENT_LONGITUDE_SPAN > 5);

		// For an unknown key the stub returns an empty array, and the parser reports false.
		ConfigData.CONFIG_CLIENT_KEY = "another-client";
		assertFalse(parser.getGlobalSearchDirectory());
	}

	@Test
	public void keywordSearchPagesThroughMatchesNewestFirst() {
		List<String> ids = new ArrayList<String>();
		// Page 3 traced through the stub: from = min(5, 2 * 2) = 4 and the end is min(5, 4 + 2) =
		// 5, so it holds only the fifth job.
		for (int page = 1; page <= 3; page++) {
			for (JobSearchResultBean job : parser.keywordJobSearch("java", null, null, null, page)) {
				ids.add(job.getJobID());
			}
			// The total counts every match before paging, so it stays 5 on each page.
			assertEquals(5, parser.totalSearchJobs());
		}
		assertEquals(List.of("5001", "5002", "5003", "5004", "5005"), ids);
	}

	@Test
	public void categoriesHaveTwoLevelsAndSearchCoversSubCategories() {
		ArrayList<JobCategoryBean> top = parser.getJobCategoryList(null);
		assertEquals(6, top.size());
		// A top-level category's parent comes back as the string "null", not a Java null.
		assertEquals("null", top.get(0).getJobCategoryParentID());
		ArrayList<JobCategoryBean> logistics = parser.getJobCategoryList("3");
		assertEquals("31", logistics.get(0).getJobCategoryID());
		assertEquals("3", logistics.get(1).getJobCategoryParentID());
		// A category with no children gives null rather than an empty list.
		assertNull(parser.getJobCategoryList("31"));

		// The stub walks each job's category up through its parents, so jobs filed under a
		// subcategory of "3" also count.
		parser.keywordJobSearch("", null, null, "3", 1);
		assertEquals(4, parser.totalSearchJobs());
	}

	@Test
	public void geocoderFindsPlacesByNameAddressOrPoint() {
		// The stub lower-cases and strips accents before it compares names, so "lyon" finds Lyon.
		LocationDetailBean lyon = parser.prepareLocationURL("lyon").get(0);
		assertEquals("Lyon", lyon.getLocality());
		assertEquals("Auvergne-Rhône-Alpes", lyon.getAdminArea());
		assertEquals("FR", lyon.getCountryCode());
		assertEquals("45.764", lyon.getLatitude());
		// A job's address, as the detail screen hands it to the map.
		assertEquals("Lille", parser.prepareLocationURL("15 rue Nationale, Lille, Hauts-de-France, France, 59000").get(0).getLocality());
		// Two comma-separated numbers are read as latitude,longitude, and only the nearest place
		// is returned.
		assertEquals("Paris", parser.prepareLocationURL("48.85,2.35").get(0).getLocality());
		assertNull(parser.prepareLocationURL("Atlantis"));

		// Passing the place's coordinates restricts the search to jobs within the stub's distance
		// radius of Lyon.
		ArrayList<JobSearchResultBean> nearLyon = parser.keywordJobSearch("", null, lyon, null, 1);
		assertEquals(3, parser.totalSearchJobs());
		assertTrue(nearLyon.get(0).getJobAddress().startsWith("Lyon, Auvergne-Rhône-Alpes - "));
	}

	@Test
	public void branchesNearAPlaceComeNearestFirstWithDetails() {
		LocationDetailBean paris = parser.prepareLocationURL("Paris").get(0);
		// Branches are sorted by distance from the place, so with two per page, page 1 holds the
		// two nearest.
		ArrayList<BranchLocatonDetailBean> first = parser.getBranchLocationList(paris, 1);
		assertEquals(13, parser.getTotalNumberOfBranches());
		assertEquals("Agence Paris Bastille", first.get(0).getBranchTitle());
		assertEquals("Agence Paris Opéra", first.get(1).getBranchTitle());
		// Page 3 holds the fifth and sixth nearest branches.
		assertEquals("Versailles", parser.getBranchLocationList(paris, 3).get(0).getBranchCity());

		BranchLocationDetailBean noContact = parser.getBranchLocationDetail("104");
		assertEquals("Agence Saint-Denis Pleyel", noContact.getBranchTitle());
		// A branch with no phone or email in the data gives the string "null".
		assertEquals("null", noContact.getBranchPhone());
		assertEquals("null", noContact.getBranchEmail());
	}

	@Test
	public void jobDetailsCarryAddressAndContactAndAnUnknownJobHasNone() throws Exception {
		JSONObject job = parser.getJobDetailJsonObject(ConfigData.JOB_DETAIL_URL, "5001");
		assertEquals("Développeur Java H/F", job.getString("Title"));
		assertEquals("Paris", job.getJSONObject("Address").getString("City"));
		assertEquals("Agence Paris Opéra", job.getJSONObject("Contact").getString("BranchName"));
		// For an unknown id the stub answers 404 with no body, and the parser ends in a
		// JSONException.
		assertThrows(JSONException.class, () -> parser.getJobDetailJsonObject(ConfigData.JOB_DETAIL_URL, "999"));
	}

	@Test
	public void applyingSucceedsOnceAndNeedsTheRightPassword() throws Exception {
		// The stub remembers applications until it is started again, so this login must not apply
		// to job 5016 anywhere else in the same run.
		JSONObject applied = parser.creatJobApplyRequest("5016", "jean.martin@example.com", "lyon2024");
		assertTrue(applied.getString("Response_Status").contains(JSONConstants.JOB_APPLY_SUCESS));
		JSONObject again = parser.creatJobApplyRequest("5016", "jean.martin@example.com", "lyon2024");
		assertEquals(JSONConstants.JOB_APPLY_ALREADYAPPLIED_CODE, again.getString("Error-Code"));
		// The password is checked before the job, so a wrong password gives 4002 whatever the job
		// id.
		JSONObject wrong = parser.creatJobApplyRequest("5017", "jean.martin@example.com", "paris2024");
		assertEquals(JSONConstants.PROFILE_WRONG_CODE, wrong.getString("Error-Code"));
	}

	@Test
	public void newsComeNewestFirstAndNewOnesAreCounted() throws Exception {
		ArrayList<CareerNewsBean> news = parser.getCareerNewsFeed();
		assertEquals(6, news.size());
		// The news date is an RFC 1123 string that Date(String) parses, and the newest item's age
		// must fall between 2 and 4 hours.
		long age = new Date().getTime() - new Date(news.get(0).getCareerNewsDate()).getTime();
		assertTrue(age > 2 * 3600000L && age < 4 * 3600000L);
		// The argument is in seconds: now minus 10 hours, and only the two items published after
		// it are counted.
		assertEquals(2, parser.getNumberOfLatestNews(new Date().getTime() / 1000 - 10 * 3600));
	}
}
