// Stand-in for the Google Maps v1 add-on (no registry serves it): the activity a map lives in.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
