/*
 * Serializable holder for one car: its id, number, driver name and driver phone, plus a list of
 * TrackInfo entries.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CarInfo implements Serializable {

	private static final long serialVersionUID = -7459671235719589202L;
	/**
	 * Every field is a String, so ids and phone numbers keep exactly the text that was set.
	 */
	private String carId;
	private String carNo;
	private String driverName;
	private String driverPhone;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<TrackInfo> traceInfo = new ArrayList<TrackInfo>();

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public ArrayList<TrackInfo> getTraceInfo() {
		return traceInfo;
	}

	/**
	 * Replaces the list reference; passing null undoes the empty default, and getTraceInfo then
	 * returns null.
	 */
	public void setTraceInfo(ArrayList<TrackInfo> traceInfo) {
		this.traceInfo = traceInfo;
	}
}
