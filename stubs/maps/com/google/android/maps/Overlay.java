// Stand-in for the Google Maps v1 add-on (no registry serves it): a layer kept by a MapView.
package com.google.android.maps;

import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class Overlay {
	public boolean onKeyDown(int keyCode, KeyEvent event, MapView mapView) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}
}
