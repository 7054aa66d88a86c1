/*
 * Serializable record of one carrier's name, contact, contact phone, address and operation lines,
 * all as text, with a getter and setter for each.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class Carrier implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 6983885102923041804L;
	private String name;
	private String contactTphone;
	private String address;
	/**
	 * operationLines is a single String, not a list.
	 */
	private String operationLines;
	private String contact;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContactTphone() {
		return contactTphone;
	}

	public void setContactTphone(String contactTphone) {
		this.contactTphone = contactTphone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOperationLines() {
		return operationLines;
	}

	public void setOperationLines(String operationLines) {
		this.operationLines = operationLines;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
