/*
 * Describes one button with an image resource id, a position, a display name, an analytics page
 * name and an Intent. Every field is mutable; the two ints start at 0, and the strings and the
 * Intent start at null until set.
 */
package com.midevio.android.beans;

import android.content.Intent;

public class HomeScreenButtonBean {

	/**
	 * Both ints are 0 until set, and Android never assigns 0 as a valid resource id.
	 */
	private int buttonImageResource,buttonPosition;
	private String buttonName,analyticsPageName;
	/**
	 * The Intent is held by reference, so changes to the object returned by the getter also change
	 * the one stored here.
	 */
	private Intent buttonAssociatedActivity;
	
	public String getAnalyticsPageName() {
		return analyticsPageName;
	}

	public Intent getButtonAssociatedActivity() {
		return buttonAssociatedActivity;
	}
	
	public int getButtonImageResource() {
		return buttonImageResource;
	}
	
	public String getButtonName() {
		return buttonName;
	}

	public int getButtonPosition() {
		return buttonPosition;
	}

	public void setAnalyticsPageName(String analyticsPageName) {
		this.analyticsPageName = analyticsPageName;
	}

	public void setButtonAssociatedActivity(Intent buttonAssociatedActivity) {
		this.buttonAssociatedActivity = buttonAssociatedActivity;
	}

	public void setButtonImageResource(int buttonImageResource) {
		this.buttonImageResource = buttonImageResource;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public void setButtonPosition(int buttonPosition) {
		this.buttonPosition = buttonPosition;
	}


}
