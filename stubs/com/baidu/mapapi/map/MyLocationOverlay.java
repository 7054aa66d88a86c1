// Stand-in for the Baidu map SDK's MyLocationOverlay: holds the user's LocationData; nothing is drawn.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	final MapView mapView;
	LocationData data;
	boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	/** A tap on the location mark; the base handles nothing. */
	protected boolean dispatchTap() {
		return false;
	}
}
