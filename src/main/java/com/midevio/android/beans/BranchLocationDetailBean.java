/*
 * Every field is a string that starts as "N/A", so a getter returns that text until its setter
 * runs. Setters store what they receive unchanged, so passing null replaces the placeholder with
 * null. Latitude and longitude stay text, with no numeric parsing or range check.
 */
package com.midevio.android.beans;

//This POJO Class will hold all the Branch Location Details
public class BranchLocationDetailBean {

	private String branchTitle = "N/A";
	private String branchLocation ="N/A";
	private String branchPhone = "N/A";
	private String branchEmail ="N/A";
	private String addressLine1 = "N/A";
	private String addressLine2 = "N/A";
	private String city = "N/A";
	private String provinceOrState ="N/A";
	private String postalOrZipCode ="N/A";
	/**
	 * Coordinates are kept as strings; callers must parse them before using them as numbers. The
	 * spelling "lattitude" must be used as written in the getter and setter.
	 */
	private String lattitude ="N/A";
	private String longitude ="N/A";
	
	
	
	public String getAddressLine1() {
		return addressLine1;
	}
	public String getAddressLine2() {
		return addressLine2;
	}
	public String getBranchEmail() {
		return branchEmail;
	}
	public String getBranchLocation() {
		return branchLocation;
	}
	public String getBranchPhone() {
		return branchPhone;
	}
	public String getBranchTitle() {
		return branchTitle;
	}
	public String getCity() {
		return city;
	}
	public String getLattitude() {
		return lattitude;
	}
	public String getLongitude() {
		return longitude;
	}
	
	public String getPostalOrZipCode() {
		return postalOrZipCode;
	}
	public String getProvinceOrState() {
		return provinceOrState;
	}
	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}
	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}
	public void setBranchEmail(String branchEmail) {
		this.branchEmail = branchEmail;
	}
	public void setBranchLocation(String branchLocation) {
		this.branchLocation = branchLocation;
	}
	public void setBranchPhone(String branchPhone) {
		this.branchPhone = branchPhone;
	}
	public void setBranchTitle(String branchTitle) {
		this.branchTitle = branchTitle;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Stores the value as given, null included, overriding the "N/A" default.
	 */
	public void setLattitude(String lattitude) {
		this.lattitude = lattitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	


	public void setPostalOrZipCode(String postalOrZipCode) {
		this.postalOrZipCode = postalOrZipCode;
	}
	public void setProvinceOrState(String provinceOrState) {
		this.provinceOrState = provinceOrState;
	}
	
	
	
}
