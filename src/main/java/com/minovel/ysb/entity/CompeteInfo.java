/*
 * One quote record as listed by MyDoubbleButtonListAdapter, which reads sourceTitle, price and
 * status for display and competePriceId for cancelling. sourceType, insertTime, priceDate,
 * customerId and sourceId have setters but no getters in this class.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class CompeteInfo implements Serializable {

	private static final long serialVersionUID = -6907145164057095462L;
	/**
	 * The key sent with the cancel request in the adapter's cancelQuote.
	 */
	private String competePriceId;
	/**
	 * "0" means the quote is still open: the adapter shows it as 竞价中 and gives carriers edit and
	 * cancel buttons, and any other value counts as closed.
	 */
	private String status;
	private String carrierId;
	private String carrierName;
	private String carrierStar;
	/**
	 * Text shown as is after a ￥ prefix; for example "350" displays as ￥350.
	 */
	private String price;
	private String sourceType;
	private String sourceTitle;
	private String insertTime;
	private String priceDate;
	private String customerId;
	private String sourceId;

	public String getCompetePriceId() {
		return competePriceId;
	}

	public void setCompetePriceId(String competePriceId) {
		this.competePriceId = competePriceId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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

	public String getCarrierStar() {
		return carrierStar;
	}

	public void setCarrierStar(String carrierStar) {
		this.carrierStar = carrierStar;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public void setPriceDate(String priceDate) {
		this.priceDate = priceDate;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
}
