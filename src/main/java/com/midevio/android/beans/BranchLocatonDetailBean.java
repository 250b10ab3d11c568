/*
 * Holds ten string fields for one branch and can pass through a Parcel. writeToParcel writes ID,
 * title, both address lines, city, province or state, postal code, country, longitude and latitude
 * in that order, and the Parcel constructor reads them back in the same order. CREATOR is how the
 * platform rebuilds instances. A new field must go in at the same position in both methods, or
 * every later field shifts by one.
 */
package com.midevio.android.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchLocatonDetailBean implements Parcelable {

	private String branchID, branchTitle, branchAddressLine1, branchAddressLine2, branchCity, branchProvinceOrState, branchPostalOrZipCode,
	branchCountry,branchLongitude, branchLatitude;
	
	/**
	 * The explicit nulls match Java's defaults for these fields, so a bean built this way returns
	 * null from every getter until set.
	 */
	public BranchLocatonDetailBean(){
		
		this.branchID=null;
		this.branchTitle=null;
		this.branchAddressLine1=null;
		this.branchAddressLine2=null;
		this.branchCity=null;
		this.branchProvinceOrState=null;
		this.branchPostalOrZipCode=null;
		this.branchCountry = null;
		this.branchLongitude=null;
		this.branchLatitude=null;
	}
		
	

	/**
	 * Arguments map by position: branchname becomes the title, and longitude comes before
	 * latitude, the same order the parcel uses.
	 */
	public BranchLocatonDetailBean(String branchid, String branchname, String branchaddressLine1,String branchaddressLine2,String branchcity, String branchprovinceOrState, String branchpostalOrZipCode, String branchcountry, String branchaddress, String branchlongitude, String branchlatitude){
		this.branchID=branchid;
		this.branchTitle=branchname;
		this.branchAddressLine1=branchaddressLine1;
		this.branchAddressLine2=branchaddressLine2;
		this.branchCity=branchcity;
		this.branchProvinceOrState= branchprovinceOrState;
		this.branchPostalOrZipCode=branchpostalOrZipCode;
		this.branchCountry=branchcountry;
		
		this.branchLongitude=branchlongitude;
		this.branchLatitude=branchlatitude;
		
	}
	
	/**
	 * Must read in exactly the order writeToParcel writes. Every field is a String, so swapping
	 * two reads, such as longitude and latitude, would exchange their values without any error.
	 */
	public BranchLocatonDetailBean (Parcel in){
		
		this.branchID = in.readString();
		this.branchTitle = in.readString();
		this.branchAddressLine1 = in.readString();
		this.branchAddressLine2 = in.readString();
		this.branchCity = in.readString();
		this.branchProvinceOrState = in.readString();
		this.branchPostalOrZipCode = in.readString();
		this.branchCountry = in.readString();
		this.branchLongitude = in.readString();
		this.branchLatitude= in.readString();
		
	}
	
	/**
	 * Static CREATOR field that the Parcelable mechanism looks up to unparcel this type; newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<BranchLocatonDetailBean> CREATOR = new Parcelable.Creator<BranchLocatonDetailBean>() {
        public BranchLocatonDetailBean createFromParcel(Parcel in) {
            return new BranchLocatonDetailBean(in);
        }

        public BranchLocatonDetailBean[] newArray(int size) {
            return new BranchLocatonDetailBean[size];
        }
    };

	@Override
	public int describeContents() {
		// Zero means the parceled contents hold no file descriptors.
		return 0;
	}

	public String getBranchAddressLine1() {
		return branchAddressLine1;
	}



	public String getBranchAddressLine2() {
		return branchAddressLine2;
	}



	public String getBranchCity() {
		return branchCity;
	}

	public String getBranchCountry() {
		return branchCountry;
	}



	public String getBranchID() {
		return branchID;
	}



	public String getBranchLatitude() {
		return branchLatitude;
	}



	public String getBranchLongitude() {
		return branchLongitude;
	}




	public String getBranchPostalOrZipCode() {
		return branchPostalOrZipCode;
	}



	public String getBranchProvinceOrState() {
		return branchProvinceOrState;
	}
	
	
	public String getBranchTitle() {
		return branchTitle;
	}



	public void setBranchAddressLine1(String branchaddressLine1) {
		this.branchAddressLine1= branchaddressLine1;
	}



	public void setBranchAddressLine2(String branchaddressLine2) {
		this.branchAddressLine2=branchaddressLine2;
	}



	public void setBranchCity(String branchcity) {
		this.branchCity=branchcity;
	}



	public void setBranchCountry(String branchcountry) {
		this.branchCountry = branchcountry;
	}



	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}



	public void setBranchLatitude(String branchLatitude) {
		this.branchLatitude = branchLatitude;
	}



	public void setBranchLongitude(String branchLongitude) {
		this.branchLongitude = branchLongitude;
	}


	 


	public void setBranchPostalOrZipCode(String branchpostalOrZipCode) {
		this.branchPostalOrZipCode=branchpostalOrZipCode;
	}



	public void setBranchProvinceOrState(String branchprovinceOrState) {
		this.branchProvinceOrState=branchprovinceOrState;
	}


	public void setBranchTitle(String branchTitle) {
		this.branchTitle = branchTitle;
	}



	@Override
	public void writeToParcel(Parcel Out, int Flag) {
		Out.writeString(branchID);
		Out.writeString(branchTitle);
		Out.writeString(branchAddressLine1);
		Out.writeString(branchAddressLine2);
		Out.writeString(branchCity);
		Out.writeString(branchProvinceOrState);
		Out.writeString(branchPostalOrZipCode);
		Out.writeString(branchCountry);
		Out.writeString(branchLongitude);
		Out.writeString(branchLatitude);
	

		
	}
	
	
}
