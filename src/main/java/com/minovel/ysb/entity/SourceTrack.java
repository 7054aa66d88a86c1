/*
 * Response entity describing one shipment's track. It holds the start and end addresses, a keyword
 * and source name, and milestone times from order creation through acceptance, goods pickup,
 * signing and receipt. The times are plain strings that are stored as given and never parsed. It
 * also carries a list of TrackInfo points. The list starts empty, so getTrackInfoList returns a
 * usable list until a caller passes null to the setter.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SourceTrack extends RespCode implements Serializable{

	private static final long serialVersionUID = -6080207965992471120L;
	private String startAddress;
	private String endAddress;	
	private String keyword;
	private String sourceName;
	private String orderCreateTime;
	private String orderAcceptTime;
	/**
	 * This field and GoodsTakeAddress start with a capital letter, so their setters assign without
	 * this and rely on the case difference from the parameter.
	 */
	private String GoodsTakeTime;
	private String GoodsTakeAddress;
	private String signTime;
	private String receiptTime;
	private ArrayList<TrackInfo> trackInfoList = new ArrayList<TrackInfo>();
	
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
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public String getOrderCreateTime() {
		return orderCreateTime;
	}
	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}
	public String getOrderAcceptTime() {
		return orderAcceptTime;
	}
	public void setOrderAcceptTime(String orderAcceptTime) {
		this.orderAcceptTime = orderAcceptTime;
	}
	public String getGoodsTakeTime() {
		return GoodsTakeTime;
	}
	public void setGoodsTakeTime(String goodsTakeTime) {
		GoodsTakeTime = goodsTakeTime;
	}
	public String getGoodsTakeAddress() {
		return GoodsTakeAddress;
	}
	public void setGoodsTakeAddress(String goodsTakeAddress) {
		GoodsTakeAddress = goodsTakeAddress;
	}
	public String getSignTime() {
		return signTime;
	}
	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
	public String getReceiptTime() {
		return receiptTime;
	}
	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
	}
	public ArrayList<TrackInfo> getTrackInfoList() {
		return trackInfoList;
	}
	/**
	 * Stores the given list reference as is, so later changes to that list show through here.
	 */
	public void setTrackInfoList(ArrayList<TrackInfo> trackInfoList) {
		this.trackInfoList = trackInfoList;
	}
}
