// Stand-in for the Google Maps v1 add-on (no registry serves it; it is a map renderer). It draws
// no map: it keeps its overlays, its controller and the child views placed on it, and a child view
// added from a worker thread is added on the main thread.
package com.google.android.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final List<Overlay> overlays = Collections.synchronizedList(new ArrayList<Overlay>());
	private final MapController controller = new MapController();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	/** No zoom controls are drawn here. */
	public void setBuiltInZoomControls(boolean on) {
	}

	@Override
	public void addView(final View child, final ViewGroup.LayoutParams params) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.addView(child, params);
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					MapView.super.addView(child, params);
				}
			});
		}
	}

	@Override
	public void removeAllViewsInLayout() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.removeAllViewsInLayout();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					MapView.super.removeAllViewsInLayout();
				}
			});
		}
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		public static final int BOTTOM_CENTER = 81;

		public final GeoPoint point;
		public final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height, alignment);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
