// Stand-in for the Google Maps v1 add-on (no registry serves it): keeps the zoom and centre.
package com.google.android.maps;

public class MapController {
	private volatile int zoom;
	private volatile GeoPoint center;

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public int getZoom() {
		return zoom;
	}

	public GeoPoint getCenter() {
		return center;
	}
}
