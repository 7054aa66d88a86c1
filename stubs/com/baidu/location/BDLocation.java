// Stand-in for the Baidu location SDK's BDLocation: one position fix, made by LocationClient from an Android Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;

	/** Coordinates are passed on as Android gives them (WGS-84); no datum conversion is made. */
	BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		direction = location.getBearing();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** Direction of travel in degrees (the SDK's own spelling). */
	public float getDerect() {
		return direction;
	}
}
