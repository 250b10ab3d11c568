/*
 * Job category made of three strings: an id, a display name and a parent id.
 */
package com.midevio.android.beans;

public class JobCategoryBean {

	private String jobCategoryName;
	private String jobCategoryID;
	/**
	 * The no-arg constructor leaves the parent id as "", but the three-argument constructor stores
	 * whatever it is given, null included.
	 */
	private String jobCategoryParentID ="";
	
	public JobCategoryBean() {
	}
	
	/**
	 * Argument order is id, name, parent, which differs from the field order of name then id.
	 */
	public JobCategoryBean(String jobCategoryID, String jobCategoryName, String parentid) {
		this.jobCategoryID = jobCategoryID;
		this.jobCategoryName = jobCategoryName;
		this.jobCategoryParentID = parentid;
	}

	public String getJobCategoryID() {
		return jobCategoryID;
	}

	public String getJobCategoryName() {
		return jobCategoryName;
	}
	
	public String getJobCategoryParentID() {
		return jobCategoryParentID;
	}

	public void setJobCategoryName(String jobCategoryName) {
		this.jobCategoryName = jobCategoryName;
	}

	public void setJobCategoryParentID(String jobCategoryParent) {
		this.jobCategoryParentID = jobCategoryParent;
	}

	public void setJobCategoryID(String jobCategoryID) {
		this.jobCategoryID = jobCategoryID;
	}
}
