/*
 * One rejection notice: the source title, the carrier, when the item was created and rejected, and
 * the stated reason. It does not extend RespCode, so it carries no status fields; it serializes
 * only these five Strings, none of which is validated or required.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class RejectMsg implements Serializable {

	private static final long serialVersionUID = 8913882674936630941L;
	private String sourceTitle;
	private String carrier;
	private String createTime;
	private String rejectTime;
	private String rejectReason;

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

	public String getRejectTime() {
		return rejectTime;
	}

	public void setRejectTime(String rejectTime) {
		this.rejectTime = rejectTime;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}
}
