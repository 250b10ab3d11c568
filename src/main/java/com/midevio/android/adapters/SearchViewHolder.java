/*
 * Holds the widgets of one list row: a display text, a hidden text and an image.
 */
package com.midevio.android.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchViewHolder {
	
	public TextView mDisplayText;
	public TextView mHiddenText;
	public ImageView mDisplayImage;

}
