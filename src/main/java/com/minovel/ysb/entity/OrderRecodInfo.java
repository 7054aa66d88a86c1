/*
 * One row of an OrderRecodList: a competeId, the carrier, the order date, the source title and a
 * status, all as unvalidated Strings. Unlike most entities here it does not extend RespCode, so a
 * row has no status fields of its own; the enclosing OrderRecodList carries them.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class OrderRecodInfo implements Serializable {

	private static final long serialVersionUID = 7281574073434817715L;
	private String competeId;
	private String carrierName;
	private String orderDate;
	private String sourceTitle;
	private String status;

	public String getCompeteId() {
		return competeId;
	}

	public void setCompeteId(String competeId) {
		this.competeId = competeId;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
