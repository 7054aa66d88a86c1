/*
 * Holds two independent result lists, CompeteInfo entries and OrderInfo entries, next to the
 * inherited RespCode status fields; either list may stay empty while the other is filled.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyArrayList extends RespCode implements Serializable {

	private static final long serialVersionUID = 7976412956960638048L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<CompeteInfo> competeList = new ArrayList<CompeteInfo>();
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<OrderInfo> orderList = new ArrayList<OrderInfo>();

	public ArrayList<CompeteInfo> getCompeteList() {
		return competeList;
	}

	/**
	 * Replaces the list reference rather than copying it; passing null makes getCompeteList return
	 * null from then on.
	 */
	public void setCompeteList(ArrayList<CompeteInfo> competeList) {
		this.competeList = competeList;
	}

	public ArrayList<OrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<OrderInfo> orderList) {
		this.orderList = orderList;
	}
}
