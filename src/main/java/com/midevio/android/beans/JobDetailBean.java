/*
 * Mutable holder for one job posting's full details. It covers the job's own title, status, pay,
 * date and reference, its address and location, and the contact person with that contact's branch,
 * address, email and phone. It also holds a free-text description. Every field is a string that
 * starts as "N/A", so reading a getter before its setter runs gives that placeholder rather than
 * null. Setters store what they receive unchanged, null included. Nothing is parsed or validated,
 * so pay, dates and phone numbers stay in whatever textual form they arrive.
 */
package com.midevio.android.beans;

public class JobDetailBean {
	/**
	 * Values about the job itself. jobDate and jobPay remain text, so sorting or arithmetic on
	 * them needs parsing first.
	 */
	private String jobTitle="N/A";
	private String jobStatus="N/A";
	private String jobPay="N/A";
	private String jobDate="N/A";
	/**
	 * An unset reference reads as "N/A", so test against that string rather than null to tell
	 * whether it was filled in.
	 */
	private String jobIDReference="N/A";
	/**
	 * The job's own address, kept separate from the contact's address fields below.
	 */
	private String jobAddressLine1="N/A";
	private String jobAddressLine2="N/A";
	private String jobCity="N/A";
	private String jobProvinceOrState="N/A";
	private String jobCountry="N/A";
	private String jobLocation="N/A";
	private String jobPostalOrZipCode="N/A";
	/**
	 * The contact's name is split into first and last; any joining for display happens outside
	 * this bean.
	 */
	private String jobContactFirstName="N/A";
	private String jobContactLastName="N/A";
	/**
	 * The contact's branch name and branch code are stored as two independent strings with no link
	 * enforced between them.
	 */
	private String jobContactBranchName="N/A";
	private String jobContactBranchCode="N/A";
	/**
	 * The contact's own postal address, parallel to the job address fields and set independently
	 * of them.
	 */
	private String jobContactAddressLine1="N/A";
	private String jobContactAddressLine2="N/A";
	private String jobContactCity="N/A";
	private String jobContactLocation="N/A";
	private String jobContactProvinceOrState="N/A";
	private String jobContactPostalOrZipCode="N/A";
	private String jobContactCountry="N/A";
	/**
	 * Email and phone are plain strings with no format check.
	 */
	private String jobContactEmail="N/A";
	private String jobContactPhone="N/A";
	/**
	 * The extension is kept apart from the phone number, so dialing code must combine the two.
	 */
	private String jobContactPhoneExtension="N/A";
	/**
	 * Free text with no length limit or trimming applied here.
	 */
	private String jobDescription="N/A";
	
	

	/**
	 * Each getter returns the current value: "N/A" if the setter never ran, or null if null was
	 * set.
	 */
	public String getJobAddressLine1() {
		return jobAddressLine1;
	}
	public String getJobAddressLine2() {
		return jobAddressLine2;
	}
	public String getJobCity() {
		return jobCity;
	}
	public String getJobContactAddressLine1() {
		return jobContactAddressLine1;
	}
	public String getJobContactAddressLine2() {
		return jobContactAddressLine2;
	}
	public String getJobContactBranchCode() {
		return jobContactBranchCode;
	}
	public String getJobContactBranchName() {
		return jobContactBranchName;
	}
	public String getJobContactCity() {
		return jobContactCity;
	}
	public String getJobContactCountry() {
		return jobContactCountry;
	}
	public String getJobContactEmail() {
		return jobContactEmail;
	}
	public String getJobContactFirstName() {
		return jobContactFirstName;
	}
	public String getJobContactLastName() {
		return jobContactLastName;
	}
	public String getJobContactLocation() {
		return jobContactLocation;
	}
	public String getJobContactPhone() {
		return jobContactPhone;
	}
	public String getJobContactPhoneExtension() {
		return jobContactPhoneExtension;
	}
	public String getJobContactPostalOrZipCode() {
		return jobContactPostalOrZipCode;
	}
	public String getJobContactProvinceOrState() {
		return jobContactProvinceOrState;
	}
	public String getJobCountry() {
		return jobCountry;
	}
	public String getJobDate() {
		return jobDate;
	}
	public String getJobDescription() {
		return jobDescription;
	}
	public String getJobIDReference() {
		return jobIDReference;
	}
	public String getJobLocation() {
		return jobLocation;
	}
	public String getJobPay() {
		return jobPay;
	}
	public String getJobPostalOrZipCode() {
		return jobPostalOrZipCode;
	}
	public String getJobProvinceOrState() {
		return jobProvinceOrState;
	}
	public String getJobStatus() {
		return jobStatus;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	/**
	 * Each setter overwrites without any check. Passing null replaces "N/A" with null, so readers
	 * must handle both values.
	 */
	public void setJobAddressLine1(String jobAddressLine1) {
		this.jobAddressLine1 = jobAddressLine1;
	}
	
	public void setJobAddressLine2(String jobAddressLine2) {
		this.jobAddressLine2 = jobAddressLine2;
	}
	public void setJobCity(String jobCity) {
		this.jobCity = jobCity;
	}
	public void setJobContactAddressLine1(String jobContactAddressLine1) {
		this.jobContactAddressLine1 = jobContactAddressLine1;
	}
	public void setJobContactAddressLine2(String jobContactAddressLine2) {
		this.jobContactAddressLine2 = jobContactAddressLine2;
	}
	public void setJobContactBranchCode(String jobContactBranchCode) {
		this.jobContactBranchCode = jobContactBranchCode;
	}
	public void setJobContactBranchName(String jobContactBranchName) {
		this.jobContactBranchName = jobContactBranchName;
	}
	public void setJobContactCity(String jobContactCity) {
		this.jobContactCity = jobContactCity;
	}
	public void setJobContactCountry(String jobContactCountry) {
		this.jobContactCountry = jobContactCountry;
	}
	public void setJobContactEmail(String jobContactEmail) {
		this.jobContactEmail = jobContactEmail;
	}
	public void setJobContactFirstName(String jobContactFirstName) {
		this.jobContactFirstName = jobContactFirstName;
	}
	public void setJobContactLastName(String jobContactLastName) {
		this.jobContactLastName = jobContactLastName;
	}
	public void setJobContactLocation(String jobContactLocation) {
		this.jobContactLocation = jobContactLocation;
	}
	public void setJobContactPhone(String jobContactPhone) {
		this.jobContactPhone = jobContactPhone;
	}
	public void setJobContactPhoneExtension(String jobContactPhoneExtension) {
		this.jobContactPhoneExtension = jobContactPhoneExtension;
	}
	public void setJobContactPostalOrZipCode(String jobContactPostalOrZipCode) {
		this.jobContactPostalOrZipCode = jobContactPostalOrZipCode;
	}
	public void setJobContactProvinceOrState(String jobContactProvinceOrState) {
		this.jobContactProvinceOrState = jobContactProvinceOrState;
	}
	public void setJobCountry(String jobCountry) {
		this.jobCountry = jobCountry;
	}
	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}
	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}
	public void setJobIDReference(String jobIDReference) {
		this.jobIDReference = jobIDReference;
	}
	public void setJobLocation(String jobLocation) {
		this.jobLocation = jobLocation;
	}
	 /**
	  * These setters behave like the others: a plain assignment with no validation.
	  */
	 public void setJobPay(String jobPay) {
		this.jobPay = jobPay;
	}
	 public void setJobPostalOrZipCode(String jobPostalOrZipCode) {
		this.jobPostalOrZipCode = jobPostalOrZipCode;
	}
	 public void setJobProvinceOrState(String jobProvinceOrState) {
		this.jobProvinceOrState = jobProvinceOrState;
	}
	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	
	
}
