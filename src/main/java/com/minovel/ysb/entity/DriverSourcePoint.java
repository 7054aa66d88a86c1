/*
 * Serializable map point with distance, coordinates and title as text, plus an int type and a
 * center flag.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class DriverSourcePoint implements Serializable {

	private static final long serialVersionUID = -3694891758723939577L;
	private String distance;
	/**
	 * latitude and longitude are Strings that must be parsed before map use.
	 */
	private String latitude;
	private String longitude;
	private String title;
	/**
	 * As Java primitives, a point whose setters were never called reads as type 0 and not center.
	 */
	private int type;
	private boolean center;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isCenter() {
		return center;
	}

	public void setCenter(boolean center) {
		this.center = center;
	}
}
