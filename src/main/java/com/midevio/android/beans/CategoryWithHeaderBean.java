/*
 * Pairs a heading string with a list of job categories.
 */
package com.midevio.android.beans;

import java.util.ArrayList;

public class CategoryWithHeaderBean {
	private ArrayList<JobCategoryBean> categoryList;
	/**
	 * The no-arg constructor leaves the heading empty but the category list null.
	 */
	private String headingString="";
	
	public CategoryWithHeaderBean(){
		
	}
	
	/**
	 * Stores the list reference rather than a copy, so later changes the caller makes to that list
	 * show through this bean.
	 */
	public CategoryWithHeaderBean(String headingstr, ArrayList<JobCategoryBean>categorylist) {
		
		this.headingString=headingstr;
		this.categoryList=categorylist;
	}
	
	public ArrayList<JobCategoryBean> getCategoryList() {
		return categoryList;
	}
	public String getHeadingString() {
		return headingString;
	}
	public void setCategoryList(ArrayList<JobCategoryBean> categoryList) {
		this.categoryList = categoryList;
	}
	public void setHeadingString(String headingString) {
		this.headingString = headingString;
	}

	
}
