/*
 * Flat record of one order as a list entry: route cities and addresses, contacts, cargo weight and
 * volume, money amounts, assignment and payment states, and two coordinate pairs. Every value is
 * held as a String exactly as given, so nothing here parses, validates or converts it; numeric
 * fields such as fee or weight must be parsed by whoever uses them, and a value never set stays
 * null. It extends RespCode, so each entry also carries status fields, and because both classes
 * are Serializable those inherited fields are written out with it.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class OrderInfo extends RespCode implements Serializable {

	private static final long serialVersionUID = 8438801622418779417L;
	private String orderInfoId;
	/**
	 * status, payStatus, asignStatus, rejectStatus, takeMsStatus and sendMsStatus are independent
	 * String codes; no setter checks one against another, so keeping the combination consistent is
	 * up to the code that fills them.
	 */
	private String status;
	private String payStatus;
	/**
	 * fee, amount, serviceAmount and policyAmount are four separate String values; nothing here
	 * sums or relates them, so any total must be computed by the caller after parsing.
	 */
	private String fee;
	private String amount;
	private String asignStatus;
	/**
	 * createTime, competeTime, diliverTime and assignTime are plain strings with no enforced
	 * format, so comparing them as text orders them correctly only if every producer uses one
	 * fixed-width layout.
	 */
	private String createTime;
	private String sourceTitle;
	private String competeTime;
	private String sourceType;
	private String startCity;
	private String endCity;
	private String diliverTime;
	/**
	 * orderAssignId and subAssignId are two distinct identifiers; setting one never changes the
	 * other.
	 */
	private String orderAssignId;
	/**
	 * The deliver and receiver contact fields are stored unvalidated, so a phone value can be any
	 * text or null.
	 */
	private String deliverContact;
	private String deliverPhone;
	private String receiverContact;
	private String receiverPhone;
	private String rejectStatus;
	private String diliverAddress;
	private String recieverAddress;
	private String carrierName;
	/**
	 * weight and volume are text; parse them before any arithmetic and expect null when they were
	 * never set.
	 */
	private String weight;
	private String volume;
	private String serviceAmount;
	private String policyAmount;
	/**
	 * img holds a single String; whatever it refers to is neither loaded nor checked here.
	 */
	private String img;
	/**
	 * The accessors are spelled getPaytype and setPaytype, with a lower-case t, which matters for
	 * any code that binds values by property name.
	 */
	private String paytype;
	private String subAssignId;
	/**
	 * The take* and receive* coordinates are separate latitude and longitude strings; each is set
	 * on its own, so updating one part of a pair leaves the other at its earlier value or null.
	 */
	private String takeLatitude;
	private String takeLongitude;
	private String receiveLongitude;
	private String receiveLatitude;
	private String takeMsStatus;
	private String sendMsStatus;
	private String receiverName;
	private String assignTime;

	public String getOrderInfoId() {
		return orderInfoId;
	}

	public void setOrderInfoId(String orderInfoId) {
		this.orderInfoId = orderInfoId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAsignStatus(String asignStatus) {
		this.asignStatus = asignStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public void setCompeteTime(String competeTime) {
		this.competeTime = competeTime;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getEndCity() {
		return endCity;
	}

	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}

	public String getDiliverTime() {
		return diliverTime;
	}

	public void setDiliverTime(String diliverTime) {
		this.diliverTime = diliverTime;
	}

	public String getOrderAssignId() {
		return orderAssignId;
	}

	public void setOrderAssignId(String orderAssignId) {
		this.orderAssignId = orderAssignId;
	}

	public String getDeliverContact() {
		return deliverContact;
	}

	public void setDeliverContact(String deliverContact) {
		this.deliverContact = deliverContact;
	}

	public String getDeliverPhone() {
		return deliverPhone;
	}

	public void setDeliverPhone(String deliverPhone) {
		this.deliverPhone = deliverPhone;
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

	public void setRejectStatus(String rejectStatus) {
		this.rejectStatus = rejectStatus;
	}

	public String getDiliverAddress() {
		return diliverAddress;
	}

	public void setDiliverAddress(String diliverAddress) {
		this.diliverAddress = diliverAddress;
	}

	public String getRecieverAddress() {
		return recieverAddress;
	}

	public void setRecieverAddress(String recieverAddress) {
		this.recieverAddress = recieverAddress;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(String serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public String getPolicyAmount() {
		return policyAmount;
	}

	public void setPolicyAmount(String policyAmount) {
		this.policyAmount = policyAmount;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getSubAssignId() {
		return subAssignId;
	}

	public void setSubAssignId(String subAssignId) {
		this.subAssignId = subAssignId;
	}

	public String getTakeLatitude() {
		return takeLatitude;
	}

	public void setTakeLatitude(String takeLatitude) {
		this.takeLatitude = takeLatitude;
	}

	public String getTakeLongitude() {
		return takeLongitude;
	}

	public void setTakeLongitude(String takeLongitude) {
		this.takeLongitude = takeLongitude;
	}

	public String getReceiveLongitude() {
		return receiveLongitude;
	}

	public void setReceiveLongitude(String receiveLongitude) {
		this.receiveLongitude = receiveLongitude;
	}

	public String getReceiveLatitude() {
		return receiveLatitude;
	}

	public void setReceiveLatitude(String receiveLatitude) {
		this.receiveLatitude = receiveLatitude;
	}

	public String getTakeMsStatus() {
		return takeMsStatus;
	}

	public void setTakeMsStatus(String takeMsStatus) {
		this.takeMsStatus = takeMsStatus;
	}

	public String getSendMsStatus() {
		return sendMsStatus;
	}

	public void setSendMsStatus(String sendMsStatus) {
		this.sendMsStatus = sendMsStatus;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getAssignTime() {
		return assignTime;
	}

	public void setAssignTime(String assignTime) {
		this.assignTime = assignTime;
	}
}
