package com.midevio.android.beans;

import android.graphics.Bitmap;

/**
 * This is a bean class to hold all the required information for YouTube Video
 * 
 */
public class YouTubeVideoBean {
	/** Title of the YouTube video */
	public String videoTitle;
	/** Thumbnail image of this YouTube video */
	public Bitmap thumbImage;

	/**
	 * Fields are public and also have accessors. Both reach the same value, and all stay null
	 * until set.
	 */
	public String videoLink;

	/**
	 * Kept as the raw string; no date parsing happens here.
	 */
	public String postingDate;

	public String videoThumbLink;

	/**
	 * Default constructor
	 */
	public YouTubeVideoBean() {
	}

	public String getPostingDate() {
		return postingDate;
	}

	public Bitmap getThumbImage() {
		return thumbImage;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public String getVideoThumbLink() {
		return videoThumbLink;
	}

	/**
	 * Returns the video title
	 * 
	 * @return String videoTitle title of the video
	 */
	public String getVideoTitle() {
		return videoTitle;
	}

	public void setPostingDate(String postingDate) {
		this.postingDate = postingDate;
	}

	public void setThumbImage(Bitmap thumbImage) {
		this.thumbImage = thumbImage;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public void setVideoThumbLink(String videoThumbLink) {
		this.videoThumbLink = videoThumbLink;
	}

	/**
	 * Receives the video title
	 * 
	 * @param videoTitle
	 *            title of the video
	 */
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

}
