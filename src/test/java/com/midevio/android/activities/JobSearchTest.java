package com.midevio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

	private Activity home;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		home = AppHost.follow(AppHost.launch());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The rows a list shows once its screen has drawn, header and footer included. */
	private static List<String> rows(final ListView list) throws Exception {
		AppHost.waitUntil(() -> list.isShown() && list.getChildCount() > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.title);
			if (title == null) {
				title = (TextView) row.findViewById(R.id.job_search_category_item_text_view);
			}
			if (title == null) {
				title = (TextView) row.findViewById(R.id.header_footer_textView);
			}
			rows.add(title.getText().toString());
		}
		return rows;
	}

	private static ListView categories(Activity screen) {
		return (ListView) screen.findViewById(R.id.job_search_category_list_view);
	}

	private static void tap(ListView list, String row) throws Exception {
		int position = rows(list).indexOf(row);
		assertTrue(row, position >= 0);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/** Opens the category screen from the home screen's job-search button. */
	private Activity categoryScreen() throws Exception {
		home.findViewById(R.id.button_one).performClick();
		return AppHost.follow(home);
	}

	@Test
	public void categoriesGoDownALevelUnderItsNameAndBackUp() throws Exception {
		Activity screen = categoryScreen();
		assertEquals(JobSearchCategoryActivity.class, screen.getClass());
		assertEquals("[Informatique, Commerce et vente, Transport et logistique, Administration et gestion, "
				+ "Bâtiment et travaux publics]", rows(categories(screen)).toString());
		tap(categories(screen), "Informatique");
		AppHost.waitUntil(() -> text(screen, R.id.generic_title_bar).equals("Informatique"));
		assertEquals("[Développement logiciel, Systèmes et réseaux]", rows(categories(screen)).toString());
		screen.findViewById(R.id.btn_title_one).performClick();
		AppHost.waitUntil(() -> rows(categories(screen)).size() == 5);
		assertEquals("Job categories", text(screen, R.id.generic_title_bar));
		screen.findViewById(R.id.btn_title_one).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void deepestCategoryOpensItsResults() throws Exception {
		Activity screen = categoryScreen();
		tap(categories(screen), "Informatique");
		AppHost.waitUntil(() -> text(screen, R.id.generic_title_bar).equals("Informatique"));
		tap(categories(screen), "Systèmes et réseaux");
		Activity results = AppHost.follow(screen);
		assertEquals("12", results.getIntent().getStringExtra("jobCategoryID"));
		AppHost.waitUntil(() -> text(results, R.id.generic_title_bar).equals("2 jobs found"));
		assertEquals("[in category Informatique, France, Technicien support informatique H/F, Administrateur systèmes Linux H/F]",
				rows(resultList(results)).toString());
	}

	private static ListView resultList(Activity results) {
		android.view.ViewGroup bottom = (android.view.ViewGroup) results.findViewById(R.id.job_search_bottom_layout);
		return (ListView) bottom.getChildAt(bottom.getChildCount() - 1);
	}
}
