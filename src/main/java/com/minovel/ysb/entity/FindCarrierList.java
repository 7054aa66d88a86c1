/*
 * Reply object holding a list of Carrier entries, with the code and description inherited from
 * RespCode.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FindCarrierList extends RespCode implements Serializable {

	private static final long serialVersionUID = 4263862597268821456L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<Carrier> carrierList = new ArrayList<Carrier>();

	public ArrayList<Carrier> getCarrierList() {
		return carrierList;
	}

	/**
	 * Passing null replaces the empty default, and getCarrierList then returns null.
	 */
	public void setCarrierList(ArrayList<Carrier> carrierList) {
		this.carrierList = carrierList;
	}
}
