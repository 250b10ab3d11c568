package com.midevio.android.beans;

/**
 * Plain holder for one configured social network of a country: what the configuration gives,
 * and the logo image that the splash screen picks for known network names.
 */
public class SocialNetworkDetailBean {

	private String name;
	private String description;
	private String url;
	private String country;
	private String logoName;
	private int logoImage;
	private boolean enabledFlag;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getLogoName() {
		return logoName;
	}
	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}
	public int getLogoImage() {
		return logoImage;
	}
	public void setLogoImage(int logoImage) {
		this.logoImage = logoImage;
	}
	public boolean isEnabledFlag() {
		return enabledFlag;
	}
	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
}
