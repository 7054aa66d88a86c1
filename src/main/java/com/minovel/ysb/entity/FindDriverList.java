/*
 * Reply object holding a list of Contact entries, with the code and description inherited from
 * RespCode.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FindDriverList extends RespCode implements Serializable {

	private static final long serialVersionUID = -6120373630236679771L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<Contact> contactList = new ArrayList<Contact>();

	public ArrayList<Contact> getContactList() {
		return contactList;
	}

	/**
	 * Passing null replaces the empty default, and getContactList then returns null.
	 */
	public void setContactList(ArrayList<Contact> contactList) {
		this.contactList = contactList;
	}
}
