/*
 * Holds a map point's title, address and coordinates as Strings. The latitude and longitude
 * accessors read and write the public fields themselves, so a value set one way is seen the other
 * way.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

/**
 * A point to show on a map, handed between screens as an Intent extra.
 */
public class MapInfo implements Serializable {

	/**
	 * Instances travel as Serializable, so every field must stay a serializable type, as Strings
	 * are.
	 */
	private static final long serialVersionUID = -3127469916084305512L;
	private String title;
	private String address;
	/**
	 * The coordinate fields are public and start with a capital letter: some callers write them
	 * directly, others go through getLatitude/setLatitude and getLongitude/setLongitude.
	 */
	public String Latitude;
	public String Longitude;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
}
