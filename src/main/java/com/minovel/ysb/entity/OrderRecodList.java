/*
 * Carries OrderRecodInfo rows with the inherited RespCode status; the rows hold no status
 * themselves.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderRecodList extends RespCode implements Serializable {

	private static final long serialVersionUID = 5207602715383977941L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<OrderRecodInfo> recodList = new ArrayList<OrderRecodInfo>();

	public ArrayList<OrderRecodInfo> getRecodList() {
		return recodList;
	}

	/**
	 * Keeps the passed list itself, so later changes the caller makes to it show up here; null
	 * makes getRecodList return null.
	 */
	public void setRecodList(ArrayList<OrderRecodInfo> recodList) {
		this.recodList = recodList;
	}
}
