// Stand-in for the Baidu map SDK's MapView: a plain view that holds its overlays and its controller; no map is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private static final String KEY = "com.baidu.mapapi.map.MapView.";
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();
	boolean builtInZoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	/** The live overlay list: what is added here is what the map holds. */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * These are empty because no map is drawn here; the Baidu SDK's MapView resumes and pauses its
	 * map rendering in them.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	/** Saves centre and zoom into the activity's state. */
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY + "zoom", controller.zoom);
		if (controller.center != null) {
			outState.putIntArray(KEY + "center",
					new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
		}
	}

	public void onRestoreInstanceState(Bundle state) {
		controller.zoom = state.getInt(KEY + "zoom", controller.zoom);
		int[] center = state.getIntArray(KEY + "center");
		if (center != null) {
			controller.center = new GeoPoint(center[0], center[1]);
		}
	}
}
