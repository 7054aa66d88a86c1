/*
 * Serializable record of one subcontracted order: its number, title and order status, when it was
 * subcontracted, the driver's name and mobile, the car number and a separate status. Every field
 * is a String with a plain getter and setter. Nothing is parsed or checked, so times and statuses
 * stay text and unset fields stay null.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class SubcontractingInfo implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 160401233943737929L;
	private String orderNumber;
	private String transedTitle;
	private String orderStatus;
	private String subcontractingTime;
	private String driverName;
	private String driverMobile;
	private String carNumber;
	private String status;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getTransedTitle() {
		return transedTitle;
	}

	public void setTransedTitle(String transedTitle) {
		this.transedTitle = transedTitle;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getSubcontractingTime() {
		return subcontractingTime;
	}

	public void setSubcontractingTime(String subcontractingTime) {
		this.subcontractingTime = subcontractingTime;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
