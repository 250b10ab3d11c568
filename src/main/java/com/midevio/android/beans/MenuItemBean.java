package com.midevio.android.beans;

import android.content.Intent;

/**
 * This is a bean class to hold all the required information for menu
 */
public class MenuItemBean {
	/** Name of the menu item */
	private String menuName;

	/** Resource id of the image of this menu item */
	private int menuImage;

	/** Unique {@link Intent intent} to launch {@link Activity activity}*/
	private Intent menuItemAssociatedActivityIntent;

	/** menu item position in menu view grid */
	private int menuPosition = -1;
	
	/**
	 * Default constructor
	 */
	public MenuItemBean() {
	}

	/**
	 * @return <code>menuImage</code> Resource id of the menu item
	 */
	public int getMenuImage() {
		// Zero until setMenuImage is called.
		return menuImage;
	}

	/**
	 * Returns the menu item specific unique intent
	 * 
	 * @return menuItemAssociatedActivityIntent unique {@link Intent intent} to
	 *         launch {@link Activity activity}
	 */
	public Intent getMenuItemAssociatedActivityIntent() {
		return menuItemAssociatedActivityIntent;
	}

	/**
	 * Returns the menu name
	 * 
	 * @return String menuName name of the menu item
	 */
	public String getMenuName() {
		return menuName;
	}

	/**
	 * @return <code>menuPosition</code> position of the menu item
	 */
	public int getMenuPosition() {
		// -1 means no position has been set yet.
		return menuPosition;
	}

	/**
	 * @param menuImage
	 *            Resource id of the menu item
	 */
	public void setMenuImage(int menuImage) {
		this.menuImage = menuImage;
	}

	/**
	 * Receives the menu item specific unique intent
	 * 
	 * @param menuItemAssociatedActivityIntent
	 *            unique {@link Intent intent} to launch {@link Activity
	 *            activity}
	 */
	public void setMenuItemAssociatedActivity(
			Intent menuItemAssociatedActivityIntent) {
		// Stores the caller's own Intent object, so the flags set below also show on the caller's
		// reference.
		this.menuItemAssociatedActivityIntent = menuItemAssociatedActivityIntent;
		if (this.menuItemAssociatedActivityIntent != null) {
			// setFlags replaces any flags already on the intent, leaving only single-top and
			// reorder-to-front. A null intent is stored as is and left untouched.
			this.menuItemAssociatedActivityIntent
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
	}

	/**
	 * Receives the menu name
	 * 
	 * @param menuName
	 *            name of the menu item
	 */
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * Receives the menu item position
	 * 
	 * @param menuPosition
	 *            position of the menu item
	 */
	public void setMenuPosition(int menuPosition) {
		this.menuPosition = menuPosition;
	}

}
