/*
 * Wraps SubcontractingInfo entries with the inherited RespCode status; the list is reached only
 * through getList, which hands out the live list itself.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTransedList extends RespCode implements Serializable {

	private static final long serialVersionUID = -3332801023218371614L;
	/**
	 * Never null: it starts empty and has no setter, so callers can iterate or add at any time.
	 */
	private ArrayList<SubcontractingInfo> list = new ArrayList<SubcontractingInfo>();

	public ArrayList<SubcontractingInfo> getList() {
		return list;
	}
}
