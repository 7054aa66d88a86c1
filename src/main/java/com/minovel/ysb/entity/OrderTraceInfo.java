/*
 * Timeline of one order: creation, acceptance, goods pickup, signing and receipt times, with the
 * carrier, a picture reference, start and end addresses, and the vehicles involved in carInfoList.
 * Each time is a separate String, so no field derives from another and no ordering among them is
 * checked; a step not yet reached simply stays null. The inherited RespCode fields report the
 * status of the query that filled it.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderTraceInfo extends RespCode implements Serializable {

	private static final long serialVersionUID = -9181404862076339930L;
	private String orderCreateTime;
	private String sourceName;
	private String orderAcceptTime;
	private String goodsTakeTime;
	private String signTime;
	private String recieptTime;
	private String carrierName;
	/**
	 * orderPic is a single String, so a trace holds at most one picture reference.
	 */
	private String orderPic;
	private String startAddress;
	private String endAddress;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<CarInfo> carInfoList = new ArrayList<CarInfo>();

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getOrderAcceptTime() {
		return orderAcceptTime;
	}

	public void setOrderAcceptTime(String orderAcceptTime) {
		this.orderAcceptTime = orderAcceptTime;
	}

	public String getGoodsTakeTime() {
		return goodsTakeTime;
	}

	public void setGoodsTakeTime(String goodsTakeTime) {
		this.goodsTakeTime = goodsTakeTime;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public void setRecieptTime(String recieptTime) {
		this.recieptTime = recieptTime;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getOrderPic() {
		return orderPic;
	}

	public void setOrderPic(String orderPic) {
		this.orderPic = orderPic;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public ArrayList<CarInfo> getCarInfoList() {
		return carInfoList;
	}

	/**
	 * Takes the caller's list itself rather than a copy, so later edits by the caller show
	 * through; null makes getCarInfoList return null.
	 */
	public void setCarInfoList(ArrayList<CarInfo> carInfoList) {
		this.carInfoList = carInfoList;
	}
}
