/*
 * Reply object whose carrierList holds CarrierDetials entries, alongside the code and description
 * inherited from RespCode.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CarrierList extends RespCode implements Serializable {

	private static final long serialVersionUID = -7973436077787560320L;
	/**
	 * Never null: it starts empty and has no setter, so callers can iterate or add at any time.
	 */
	private ArrayList<CarrierDetials> carrierList = new ArrayList<CarrierDetials>();

	public ArrayList<CarrierDetials> getCarrierList() {
		return carrierList;
	}
}
