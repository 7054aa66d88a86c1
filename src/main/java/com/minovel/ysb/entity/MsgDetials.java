/*
 * Reply for one message's details: title, send time, content, source id and type, and three nested
 * parts, ConfirmMsg, RejectMsg and SourceDetail, with the RespCode fields inherited.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class MsgDetials extends RespCode implements Serializable {

	private static final long serialVersionUID = 6890707648131396650L;
	private String msgTitle;
	private String sendTime;
	private String content;
	private String sourceId;
	private String msgType;
	/**
	 * The nested objects start null and change only through their setters, so a reader must check
	 * each one for null before use.
	 */
	private ConfirmMsg confirmMsg;
	private RejectMsg rejectMsg;
	private SourceDetail sourceDetail;

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public ConfirmMsg getConfirmMsg() {
		return confirmMsg;
	}

	public void setConfirmMsg(ConfirmMsg confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

	public RejectMsg getRejectMsg() {
		return rejectMsg;
	}

	public void setRejectMsg(RejectMsg rejectMsg) {
		this.rejectMsg = rejectMsg;
	}

	public SourceDetail getSourceDetail() {
		return sourceDetail;
	}

	public void setSourceDetail(SourceDetail sourceDetail) {
		this.sourceDetail = sourceDetail;
	}
}
