/*
 * Wraps a list of Contact entries with the inherited RespCode status fields.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyContactList extends RespCode implements Serializable {

	private static final long serialVersionUID = -278890086618821674L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<Contact> contactList = new ArrayList<Contact>();

	/**
	 * Returns the live list, not a copy, so adding to the result changes this object's contents.
	 */
	public ArrayList<Contact> getContactList() {
		return contactList;
	}

	public void setContactList(ArrayList<Contact> contactList) {
		this.contactList = contactList;
	}
}
