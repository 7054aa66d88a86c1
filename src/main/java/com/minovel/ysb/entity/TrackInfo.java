/*
 * One point on a shipment's track: a time, an address and a longitude and latitude. All four are
 * strings that are stored and returned unchanged, so any numeric use of the coordinates needs
 * parsing by the caller.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class TrackInfo implements Serializable{

	private static final long serialVersionUID = -6900516319438518865L;
	private String trackTime;
	private String trackAddress;
	private String traceLongitude;
	private String traceLatitude;
	
	public String getTrackTime() {
		return trackTime;
	}
	public void setTrackTime(String trackTime) {
		this.trackTime = trackTime;
	}
	public String getTrackAddress() {
		return trackAddress;
	}
	public void setTrackAddress(String trackAddress) {
		this.trackAddress = trackAddress;
	}
	public String getTraceLongitude() {
		return traceLongitude;
	}
	public void setTraceLongitude(String traceLongitude) {
		this.traceLongitude = traceLongitude;
	}
	public String getTraceLatitude() {
		return traceLatitude;
	}
	public void setTraceLatitude(String traceLatitude) {
		this.traceLatitude = traceLatitude;
	}
}
