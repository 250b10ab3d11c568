/*
 * Parcelable summary of one job search result: id, title, address, a second parcel address,
 * posting date and a favorite flag. writeToParcel writes the five strings and then one int for the
 * flag, and the Parcel constructor reads them in that same order. CREATOR lets the platform
 * rebuild instances. The flag is stored inverted, with true written as 0 and false as 1.
 */
package com.midevio.android.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class JobSearchResultBean implements Parcelable {
	private String jobID, jobTitle, jobAddress, jobParcelAddress, jobPostingDate;
	private boolean favoriteFlagOn=false;
	
	/**
	 * Leaves all five strings null and the favorite flag false.
	 */
	public JobSearchResultBean(){
		
	}
	
	/**
	 * Arguments map by position to id, title, address, parcel address, posting date and flag.
	 */
	public JobSearchResultBean(String jobid, String jobtitle, String jobaddress, String jobparcelAddress,String jobpostingDate, boolean flagon) {
		this.jobID = jobid;
		this.jobTitle = jobtitle;
		this.jobAddress = jobaddress;
		this.jobParcelAddress = jobparcelAddress;
		this.jobPostingDate = jobpostingDate;
		this.favoriteFlagOn = flagon;
	}
	
	/**
	 * The strings are read in write order, and the flag int must come last because it was written
	 * last.
	 */
	public JobSearchResultBean (Parcel in){
		
		this.jobID = in.readString();
		this.jobTitle = in.readString();
		this.jobAddress = in.readString();
		this.jobParcelAddress = in.readString();
		this.jobPostingDate = in.readString();
		// 0 marks a favorite, see writeToParcel
		this.favoriteFlagOn = in.readInt() == 0;
		
	} 
	
	/**
	 * Static CREATOR field required for unparceling; newArray returns an array of null slots.
	 */
	public static final Parcelable.Creator<JobSearchResultBean> CREATOR = new Parcelable.Creator<JobSearchResultBean>() {
        public JobSearchResultBean createFromParcel(Parcel in) {
            return new JobSearchResultBean(in);
        }

        public JobSearchResultBean[] newArray(int size) {
            return new JobSearchResultBean[size];
        }
    };

	@Override
	public int describeContents() {
		// Zero means the contents hold no file descriptors.
		return 0;
	}

	public String getJobAddress() {
		return jobAddress;
	}

	public String getJobID() {
		return jobID;
	}

	public String getJobParcelAddress() {
		return jobParcelAddress;
	}

	public String getJobPostingDate() {
		return jobPostingDate;
	}

	public String getJobTitle() {
		return jobTitle;
	}
	
	public boolean isFavoriteFlagOn() {
		return favoriteFlagOn;
	}

	public void setFavoriteFlagOn(boolean favoriteFlagOn) {
		this.favoriteFlagOn = favoriteFlagOn;
	}
	 
	public void setJobAddress(String jobAddress) {
		this.jobAddress = jobAddress;
	}
	
	public void setJobID(String jobID) {
		this.jobID = jobID;
	}
	
	public void setJobParcelAddress(String jobParcelAddress) {
		this.jobParcelAddress = jobParcelAddress;
	}
	
	public void setJobPostingDate(String jobPostingDate) {
		this.jobPostingDate = jobPostingDate;
	}
	
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	

	@Override
	public void writeToParcel(Parcel Out, int Flag) {
		Out.writeString(jobID);
		Out.writeString(jobTitle);
		Out.writeString(jobAddress);
		Out.writeString(jobParcelAddress);
		Out.writeString(jobPostingDate);
		// A favorite writes 0, which reads back as 0 == 0, so true. A non-favorite writes 1, which
		// reads back as false. Changing the encoding here means changing the comparison in the
		// constructor as well.
		Out.writeInt(this.favoriteFlagOn ? 0 : 1);
	}
	

}
