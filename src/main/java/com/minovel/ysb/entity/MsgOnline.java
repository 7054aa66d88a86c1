/*
 * Serializable message record: message, compete and source ids, send time, carrier and customer
 * names, read status, content, sender, receiver, type and insert user.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class MsgOnline implements Serializable {

	private static final long serialVersionUID = 2009951776492342013L;
	/**
	 * Only insertUser and content have getters; every other field can be set but not read back
	 * through this class.
	 */
	private String msgId;
	private String insertUser;
	private String competeId;
	private String sourceId;
	private String sendTime;
	private String carrierName;
	private String readStatus;
	private String content;
	private String sender;
	/**
	 * type is a String here, so it is compared as text, unlike the int type of DriverSourcePoint.
	 */
	private String type;
	private String receiver;
	private String custormerName;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getInsertUser() {
		return insertUser;
	}

	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}

	public void setCompeteId(String competeId) {
		this.competeId = competeId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setCustormerName(String custormerName) {
		this.custormerName = custormerName;
	}
}
