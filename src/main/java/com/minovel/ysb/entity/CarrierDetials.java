/*
 * Reply object with a carrier's profile and rating data: id and name, overall and per-aspect
 * stars, order and review counts, two phone numbers and an icon string. It extends RespCode, so
 * each reply also carries the code and description that callers use to decide success. Every value
 * is a String that is stored and returned unchanged.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class CarrierDetials extends RespCode implements Serializable {

	private static final long serialVersionUID = -158092847045414605L;
	private String carrierId;
	private String carrierName;
	/**
	 * totalStar and the four per-aspect stars below are text; a caller that averages or draws them
	 * must parse them and handle null when a value was never set.
	 */
	private String totalStar;
	/**
	 * orderCount and the four review counts below are text as well; for example "12" has to go
	 * through Integer.parseInt before any summing.
	 */
	private String orderCount;
	private String comment;
	private String goodCount;
	private String normalCount;
	private String unsatisfyCount;
	private String cancelCount;
	private String contactStar;
	private String goodsStar;
	private String intimeStar;
	private String serviceStar;
	/**
	 * phone and mobilePhone are separate fields, and neither is filled from the other.
	 */
	private String phone;
	private String mobilePhone;
	/**
	 * iconString is text, not an image object, and is stored and returned as given.
	 */
	private String iconString;

	public String getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getTotalStar() {
		return totalStar;
	}

	public void setTotalStar(String totalStar) {
		this.totalStar = totalStar;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(String goodCount) {
		this.goodCount = goodCount;
	}

	public String getNormalCount() {
		return normalCount;
	}

	public void setNormalCount(String normalCount) {
		this.normalCount = normalCount;
	}

	public String getUnsatisfyCount() {
		return unsatisfyCount;
	}

	public void setUnsatisfyCount(String unsatisfyCount) {
		this.unsatisfyCount = unsatisfyCount;
	}

	public String getCancelCount() {
		return cancelCount;
	}

	public void setCancelCount(String cancelCount) {
		this.cancelCount = cancelCount;
	}

	public String getContactStar() {
		return contactStar;
	}

	public void setContactStar(String contactStar) {
		this.contactStar = contactStar;
	}

	public String getGoodsStar() {
		return goodsStar;
	}

	public void setGoodsStar(String goodsStar) {
		this.goodsStar = goodsStar;
	}

	public String getIntimeStar() {
		return intimeStar;
	}

	public void setIntimeStar(String intimeStar) {
		this.intimeStar = intimeStar;
	}

	public String getServiceStar() {
		return serviceStar;
	}

	public void setServiceStar(String serviceStar) {
		this.serviceStar = serviceStar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getIconString() {
		return iconString;
	}

	public void setIconString(String iconString) {
		this.iconString = iconString;
	}
}
