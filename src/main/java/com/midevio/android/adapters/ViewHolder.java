/*
 * Holds one text view and one image view as public, mutable fields.
 */
package com.midevio.android.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public TextView mDisplayText;
    public ImageView mDisplayImage;
}
