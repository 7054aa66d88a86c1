/*
 * One entry of a MsgList: message id, type and type name, content, title, source, order and
 * compete ids, formatted send time, read status, customer id and insert user.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class Message implements Serializable {

	private static final long serialVersionUID = 7893788405184598860L;
	private String msgId;
	private String msgType;
	private String typeName;
	private String content;
	/**
	 * title, orderInfoId and customerId have setters but no getters, so they cannot be read back
	 * through this class.
	 */
	private String title;
	private String sourceId;
	private String orderInfoId;
	/**
	 * formatSendTime is display text already; no date parsing happens here.
	 */
	private String formatSendTime;
	/**
	 * readStatus is a String flag whose values are set by whoever fills the object and are not
	 * checked here.
	 */
	private String readStatus;
	private String competeId;
	private String customerId;
	private String insertUser;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setOrderInfoId(String orderInfoId) {
		this.orderInfoId = orderInfoId;
	}

	public String getFormatSendTime() {
		return formatSendTime;
	}

	public void setFormatSendTime(String formatSendTime) {
		this.formatSendTime = formatSendTime;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getCompeteId() {
		return competeId;
	}

	public void setCompeteId(String competeId) {
		this.competeId = competeId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getInsertUser() {
		return insertUser;
	}

	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}
}
