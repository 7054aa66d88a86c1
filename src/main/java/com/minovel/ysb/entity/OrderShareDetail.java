/*
 * Describes one order as shown for sharing: sender and receiver contacts and addresses, cities,
 * cargo weight and volume, assignment status, amount and publisher, plus three lists of assigned
 * drivers, goods lines and add-values. Scalar fields are plain Strings stored as given. The goods
 * list holds SourceDetail.GoodsDetail objects, which are inner instances, so each one keeps a
 * reference to the SourceDetail it was created from, and serializing this object also serializes
 * those SourceDetail objects. The driver and goods lists can be swapped wholesale through their
 * setters, while add-values only grow one at a time.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderShareDetail extends RespCode implements Serializable {

	private static final long serialVersionUID = 692607516606024976L;
	private String orderInfoId;
	private String title;
	private String contact;
	private String phone;
	private String deliverCity;
	private String receiveCity;
	private String volume;
	private String weight;
	/**
	 * assignStatus is an unchecked code string; this class attaches no meaning to its values.
	 */
	private String assignStatus;
	/**
	 * amount is a String; no currency or number format is enforced.
	 */
	private String amount;
	private String publisher;
	private String publisherPhone;
	private String sourceType;
	private String receiverContact;
	private String receiverPhone;
	private String receiverAddress;
	/**
	 * takeGoodsTime and sendGoodsTime are free text, so no ordering between them is enforced.
	 */
	private String takeGoodsTime;
	private String sendGoodsTime;
	private String deliverAddress;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<DriverInfo> driverList = new ArrayList<DriverInfo>();
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<SourceDetail.GoodsDetail> goods = new ArrayList<SourceDetail.GoodsDetail>();
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<String> addVal = new ArrayList<String>();

	public String getOrderInfoId() {
		return orderInfoId;
	}

	public void setOrderInfoId(String orderInfoId) {
		this.orderInfoId = orderInfoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDeliverCity() {
		return deliverCity;
	}

	public void setDeliverCity(String deliverCity) {
		this.deliverCity = deliverCity;
	}

	public String getReceiveCity() {
		return receiveCity;
	}

	public void setReceiveCity(String receiveCity) {
		this.receiveCity = receiveCity;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getAssignStatus() {
		return assignStatus;
	}

	public void setAssignStatus(String assignStatus) {
		this.assignStatus = assignStatus;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublisherPhone() {
		return publisherPhone;
	}

	public void setPublisherPhone(String publisherPhone) {
		this.publisherPhone = publisherPhone;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getReceiverContact() {
		return receiverContact;
	}

	public void setReceiverContact(String receiverContact) {
		this.receiverContact = receiverContact;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getTakeGoodsTime() {
		return takeGoodsTime;
	}

	public void setTakeGoodsTime(String takeGoodsTime) {
		this.takeGoodsTime = takeGoodsTime;
	}

	public String getSendGoodsTime() {
		return sendGoodsTime;
	}

	public void setSendGoodsTime(String sendGoodsTime) {
		this.sendGoodsTime = sendGoodsTime;
	}

	public String getDeliverAddress() {
		return deliverAddress;
	}

	public void setDeliverAddress(String deliverAddress) {
		this.deliverAddress = deliverAddress;
	}

	public ArrayList<DriverInfo> getDriverList() {
		return driverList;
	}

	/**
	 * Stores the given list reference, not a copy; null makes getDriverList return null.
	 */
	public void setDriverList(ArrayList<DriverInfo> driverList) {
		this.driverList = driverList;
	}

	public ArrayList<SourceDetail.GoodsDetail> getGoods() {
		return goods;
	}

	/**
	 * Replaces the goods list outright; items from different SourceDetail objects may be mixed,
	 * since each GoodsDetail carries its own outer reference.
	 */
	public void setGoods(ArrayList<SourceDetail.GoodsDetail> goods) {
		this.goods = goods;
	}

	/**
	 * Returns the live list; no setter replaces it, so it can be emptied only by calling clear on
	 * this returned list.
	 */
	public ArrayList<String> getAddVal() {
		return addVal;
	}

	/**
	 * Adds one add-value to the list that getAddVal() returns; every call appends.
	 */
	public void setAddVal(String addVal) {
		// Appends even a null or a repeated value: calling setAddVal("a") twice and then
		// setAddVal("b") yields [a, a, b].
		this.addVal.add(addVal);
	}
}
