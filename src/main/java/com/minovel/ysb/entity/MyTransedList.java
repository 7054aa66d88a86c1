package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTransedList extends RespCode implements Serializable {

	private static final long serialVersionUID = -3332801023218371614L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<SubcontractingInfo> list = new ArrayList<SubcontractingInfo>();

	public ArrayList<SubcontractingInfo> getList() {
		return list;
	}
}
