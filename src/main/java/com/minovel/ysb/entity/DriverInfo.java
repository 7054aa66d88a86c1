/*
 * Serializable record of one driver: driverId, name, phone, carNumber and carModle, each a String
 * with a getter and setter.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class DriverInfo implements Serializable {

	private static final long serialVersionUID = -2765670983550582840L;
	/**
	 * driverId identifies the driver; the other fields are display text, and no setter checks its
	 * value.
	 */
	private String driverId;
	private String name;
	private String phone;
	private String carNumber;
	private String carModle;

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarModle() {
		return carModle;
	}

	public void setCarModle(String carModle) {
		this.carModle = carModle;
	}
}
