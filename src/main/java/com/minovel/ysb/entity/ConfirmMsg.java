/*
 * Serializable confirmation details held inside MsgDetials: the source title, the carrier, the
 * order id, and the create and confirm times.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class ConfirmMsg implements Serializable {

	private static final long serialVersionUID = -776448854689784673L;
	private String sourceTitle;
	/**
	 * carrier is a single String, not a Carrier object.
	 */
	private String carrier;
	/**
	 * createTime and confirmTime keep the strings that were set; nothing here parses or formats
	 * them.
	 */
	private String createTime;
	private String orderInfoId;
	private String confirmTime;

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOrderInfoId() {
		return orderInfoId;
	}

	public void setOrderInfoId(String orderInfoId) {
		this.orderInfoId = orderInfoId;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}
}
