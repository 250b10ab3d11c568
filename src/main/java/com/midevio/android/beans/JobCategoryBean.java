package com.midevio.android.beans;

/**
 * The parent id defaults to empty, while the id and name start null. The three-argument
 * constructor stores parentid as given, so a null there replaces the empty default.
 */
public class JobCategoryBean {

	private String jobCategoryName;
	private String jobCategoryID;
	private String jobCategoryParentID ="";
	
	public JobCategoryBean() {
	}
	
	public JobCategoryBean(String jobid, String jobCategoryName, String parentid) {
		this.jobCategoryID = jobid;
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

	/**
	 * Sets jobCategoryName.
	 */
	public void setCategoryJobName(String jobTitle) {
		this.jobCategoryName = jobTitle;
	}

	public void setJobCategoryParentID(String jobCategoryParent) {
		this.jobCategoryParentID = jobCategoryParent;
	}

	/**
	 * Sets jobCategoryID.
	 */
	public void setJobID(String jobCommonID) {
		this.jobCategoryID = jobCommonID;
	}
}
