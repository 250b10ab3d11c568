/*
 * Parent for the app's screens: it sets the shared header layout, keeps one static
 * InputMethodManager, and builds the options menu from ConfigData.menuItemList. Each menu item's
 * id is its index in that list, which onOptionsItemSelected uses to find the intent to start.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.midevio.android.R;
import com.midevio.android.beans.MenuItemBean;
import com.midevio.android.utils.ConfigData;

import java.util.ArrayList;

/**
 * Base activity class with the shared title header and options menu.
 *
 */

public class BaseActivity extends Activity {

	/**
	 * Static, so a single value is shared by every subclass instance and survives across screens.
	 */
	protected static Button title_Left_Button;
	protected static Button title_Right_Button;
	protected static ImageView title_Midevio_home_button;
	protected static InputMethodManager ime;
	protected AsyncTask runningTask;
	protected static ArrayList<MenuItemBean> menuItemBeans;


 

	/**
	 * CLEAR_TOP returns to an existing home screen in the task and finishes the activities stacked
	 * above it.
	 */
	public void onMidevioLogoClick(View v){
		Intent home = new Intent(this, HomeScreenActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home);
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_top_header);
		// Created once and then reused by every later screen.
		if(ime == null){
			ime = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < ConfigData.menuItemList.size(); i++) {


			// The item id is the list index i; the menu position orders the items, and the id maps
			// a selection back to its entry.
			menu.add(0, i, ConfigData.menuItemList.get(i).getMenuPosition(), ConfigData.menuItemList.get(i).getMenuName()).setIcon(ConfigData.menuItemList.get(i).getMenuImage());
		}		

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// An id with no entry or a failed launch is swallowed; returning true marks the
			// selection handled either way.
			startActivity(ConfigData.menuItemList.get(item.getItemId()).getMenuItemAssociatedActivityIntent());
		} catch (Exception e) {
		}
		return true;
	}


}
