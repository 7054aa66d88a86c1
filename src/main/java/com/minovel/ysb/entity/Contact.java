/*
 * Serializable entry of FindDriverList: a contact's name, mobile phone, position as deliverLng and
 * deliverLat, driverId, distance and addStatus.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class Contact implements Serializable {

	private static final long serialVersionUID = -1872082665712176084L;
	private String name;
	private String mobilePhone;
	/**
	 * The coordinates are Strings, so map code has to parse them, for example with
	 * Double.parseDouble; longitude is declared before latitude.
	 */
	private String deliverLng;
	private String deliverLat;
	/**
	 * addStatus has a setter but no getter in this class.
	 */
	private String addStatus;
	private String driverId;
	/**
	 * distance is text as set; it is not computed from the coordinates here.
	 */
	private String distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getDeliverLng() {
		return deliverLng;
	}

	public void setDeliverLng(String deliverLng) {
		this.deliverLng = deliverLng;
	}

	public String getDeliverLat() {
		return deliverLat;
	}

	public void setDeliverLat(String deliverLat) {
		this.deliverLat = deliverLat;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
