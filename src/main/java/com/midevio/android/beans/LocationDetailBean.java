package com.midevio.android.beans;

/**
 * This is a bean class to hold location specific informations.
 * 
 */
public class LocationDetailBean implements Comparable<LocationDetailBean> {

	/**
	 * Every field starts as an empty string, not null. Getters return non-null until a setter or
	 * the constructor passes null.
	 */
	private String subAdminArea = "";

	private String adminArea = "";

	private String locality = "";

	private String countryName = "";

	private String countryCode = "";

	private String address = "";

	private String longitude = "";

	private String latitude = "";

	private boolean isCurrentLocationFlag = false;

	/**
	 * No args constructor
	 */
	public LocationDetailBean() {
		super();
	}

	/**
	 * Please use {@link #LocationDetailBean() this} Default constructor then
	 * use {@link #setAddress(String) setAddress()} method to set address
	 * @param locality
	 *            Represents locality
	 * @param adminArea
	 *            Represents administrative area
	 * @param subAdminArea
	 *            Represents sub administrative area
	 * @param countryCode
	 *            Represents country code
	 * @param countryName
	 *            Represents country
	 * @param latitude
	 *            Represents latitude
	 * @param longitude
	 *            Represents longitude
	 */
	public LocationDetailBean(String subAdminArea, String adminArea,
			String locality, String countryName, String countryCode,
			String longitude, String latitude) {
		// Parameters take longitude before latitude. Address is not set here and stays empty.
		super();
		this.subAdminArea = subAdminArea;
		this.adminArea = adminArea;
		this.locality = locality;
		this.countryName = countryName;
		this.countryCode = countryCode;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	/**
	 * This method compares two {@link LocationDetailBean} objects
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(LocationDetailBean another) {
		// Returns 0 only when address, country code, country name, latitude and longitude are
		// non-null and equal on both sides, and the other bean's admin area is non-null. Anything
		// else, including a null argument, gives -1, never a positive value. Locality, sub admin
		// area, the admin area values and the flag are not compared.
		if (another != null && another.getAddress() != null
				&& getAddress() != null
				&& another.getAddress().equals(getAddress())
				&& another.getAdminArea() != null
				&& another.getCountryCode() != null
				&& getCountryCode() != null
				&& another.getCountryCode().equals(getCountryCode())
				&& another.getCountryName() != null
				&& getCountryName() != null
				&& another.getCountryName().equals(getCountryName())
				&& another.getLatitude() != null
				&& getLatitude() != null
				&& another.getLatitude().equals(getLatitude())
				&& another.getLongitude() != null
				&& getLongitude() != null
				&& another.getLongitude().equals(getLongitude())) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Returns address
	 * 
	 * @return String <code>address</code> address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Returns administrative area
	 * 
	 * @return String <code>adminArea</code> administrative area
	 */
	public String getAdminArea() {
		return adminArea;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocality() {
		return locality;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getSubAdminArea() {
		return subAdminArea;
	}

	public boolean isCurrentLocationFlag() {
		return isCurrentLocationFlag;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAdminArea(String adminArea) {
		this.adminArea = adminArea;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Not read by compareTo. It defaults to false until set here.
	 */
	public void setCurrentLocationFlag(boolean isCurrentLocationFlag) {
		this.isCurrentLocationFlag = isCurrentLocationFlag;
	}

	public void setLatitude(String latitue) {
		this.latitude = latitue;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setSubAdminArea(String subAdminArea) {
		this.subAdminArea = subAdminArea;
	}

}
