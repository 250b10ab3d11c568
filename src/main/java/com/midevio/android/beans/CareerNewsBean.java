/*
 * Mutable holder for one career news entry: title, date and URL as raw strings, plus a favorite
 * flag that starts false.
 */
package com.midevio.android.beans;

public class CareerNewsBean {

	private String careerNewsTitle;
	/**
	 * The date stays text with no parsing, so its format is whatever the setter received.
	 */
	private String careerNewsDate;
	private String careerNewsURL;
	/**
	 * False until setFavoriteFlagOn changes it.
	 */
	private boolean favoriteFlagOn=false;
	
	
	public String getCareerNewsDate() {
		return careerNewsDate;
	}
	public String getCareerNewsTitle() {
		return careerNewsTitle;
	}
	public String getCareerNewsURL() {
		return careerNewsURL;
	}
	public boolean isFavoriteFlagOn() {
		return favoriteFlagOn;
	}
	public void setCareerNewsDate(String careerNewsDate) {
		this.careerNewsDate = careerNewsDate;
	}
	public void setCareerNewsTitle(String careerNewsTitle) {
		this.careerNewsTitle = careerNewsTitle;
	}
	public void setCareerNewsURL(String careerNewsURL) {
		this.careerNewsURL = careerNewsURL;
	}
	public void setFavoriteFlagOn(boolean favoriteFlagOn) {
		this.favoriteFlagOn = favoriteFlagOn;
	}
	
}
