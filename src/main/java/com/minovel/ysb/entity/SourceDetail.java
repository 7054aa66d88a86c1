/*
 * Full description of one freight source: parties with phones and addresses, origin and
 * destination down to province and county, cargo totals, vehicle requirements, handling
 * attributes, time windows, publisher and quoted price, plus a list of goods lines and a list of
 * add-values. Everything except the enabled boolean is kept as a String exactly as given, so no
 * total is derived from the goods lines and no attribute is parsed. GoodsDetail is an inner class,
 * so goods lines are built from a SourceDetail and keep a reference back to it. The goods setter
 * swaps the whole list, while add-values only accumulate through setAddVal.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SourceDetail extends RespCode implements Serializable {

	private static final long serialVersionUID = 1346661989359068718L;
	/**
	 * sourceId, customerId and competePriceId are three separate identifiers, none derived from
	 * another.
	 */
	private String sourceId;
	private String sourceTitle;
	private String deliver;
	private String deliverPhone;
	private String deliverAddress;
	private String receiver;
	private String receiverPhone;
	private String receiverAddress;
	private String sourceType;
	/**
	 * totalWeight, totalVolume and totalPrice are stored as given, not computed from the goods
	 * list: adding a GoodsDetail with goodsWeight "5" leaves totalWeight unchanged.
	 */
	private String totalWeight;
	private String totalVolume;
	private String totalPrice;
	private String deliverDate;
	/**
	 * deliverLng and deliverLat are longitude and latitude strings that are set separately, so
	 * updating one leaves the other as it was.
	 */
	private String deliverLng;
	private String deliverLat;
	private String consignorCompany;
	private String consigneeCompany;
	/**
	 * distance is a String as given; nothing here computes it from the coordinates.
	 */
	private String distance;
	/**
	 * status holds a code and statusName holds separate text; the two are set independently, so
	 * nothing keeps them in step.
	 */
	private String status;
	private String customerId;
	private String competePriceId;
	/**
	 * carType and carLength are free text; no allowed set of values is checked here.
	 */
	private String carType;
	private String carLength;
	private String remark;
	private String publishType;
	/**
	 * heightValues is a single String; this class neither splits nor parses it.
	 */
	private String heightValues;
	/**
	 * fragile, cantstack, split, irreversible, collision and donottilt are six independent
	 * Strings, not booleans; nothing here interprets them, so code that tests them must compare
	 * against the text form the producer used.
	 */
	private String fragile;
	private String cantstack;
	private String split;
	private String irreversible;
	private String collision;
	private String donottilt;
	/**
	 * fromDate and toDate are plain strings; no check ensures that fromDate comes before toDate.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * The start and end locations are split into province, city and county fields that are set one
	 * by one, so a partial update can leave a mix of old and new parts.
	 */
	private String startprovice;
	private String startcounty;
	private String endprovice;
	private String endcounty;
	private String statusName;
	private String sendGoodsTime;
	private String takeGoodsTime;
	/**
	 * publisher and publisherPhone are held apart from deliver and deliverPhone; the two pairs
	 * need not match.
	 */
	private String publisher;
	private String publisherPhone;
	private String endCity;
	/**
	 * quotePrice and totalPrice are independent strings; nothing here compares them or derives one
	 * from the other.
	 */
	private String quotePrice;
	private String startCity;
	/**
	 * enabled is the only primitive field, so unlike the Strings it defaults to false, not null,
	 * when never set.
	 */
	private boolean enabled;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<GoodsDetail> goods = new ArrayList<GoodsDetail>();
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<String> addValList = new ArrayList<String>();

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public String getDeliver() {
		return deliver;
	}

	public void setDeliver(String deliver) {
		this.deliver = deliver;
	}

	public String getDeliverPhone() {
		return deliverPhone;
	}

	public void setDeliverPhone(String deliverPhone) {
		this.deliverPhone = deliverPhone;
	}

	public String getDeliverAddress() {
		return deliverAddress;
	}

	public void setDeliverAddress(String deliverAddress) {
		this.deliverAddress = deliverAddress;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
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

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(String totalWeight) {
		this.totalWeight = totalWeight;
	}

	public String getTotalVolume() {
		return totalVolume;
	}

	public void setTotalVolume(String totalVolume) {
		this.totalVolume = totalVolume;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setDeliverDate(String deliverDate) {
		this.deliverDate = deliverDate;
	}

	public String getDeliverLng() {
		return deliverLng;
	}

	public void setDeliverLng(String deliverLng) {
		this.deliverLng = deliverLng;
	}

	public String getDeliverLat() {
		return deliverLat;
	}

	public void setDeliverLat(String deliverLat) {
		this.deliverLat = deliverLat;
	}

	public String getConsignorCompany() {
		return consignorCompany;
	}

	public void setConsignorCompany(String consignorCompany) {
		this.consignorCompany = consignorCompany;
	}

	public String getConsigneeCompany() {
		return consigneeCompany;
	}

	public void setConsigneeCompany(String consigneeCompany) {
		this.consigneeCompany = consigneeCompany;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCompetePriceId() {
		return competePriceId;
	}

	public void setCompetePriceId(String competePriceId) {
		this.competePriceId = competePriceId;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPublishType() {
		return publishType;
	}

	public void setPublishType(String publishType) {
		this.publishType = publishType;
	}

	public String getHeightValues() {
		return heightValues;
	}

	public void setHeightValues(String heightValues) {
		this.heightValues = heightValues;
	}

	public String getFragile() {
		return fragile;
	}

	public void setFragile(String fragile) {
		this.fragile = fragile;
	}

	public String getCantstack() {
		return cantstack;
	}

	public void setCantstack(String cantstack) {
		this.cantstack = cantstack;
	}

	public String getSplit() {
		return split;
	}

	public void setSplit(String split) {
		this.split = split;
	}

	public String getIrreversible() {
		return irreversible;
	}

	public void setIrreversible(String irreversible) {
		this.irreversible = irreversible;
	}

	public String getCollision() {
		return collision;
	}

	public void setCollision(String collision) {
		this.collision = collision;
	}

	public String getDonottilt() {
		return donottilt;
	}

	public void setDonottilt(String donottilt) {
		this.donottilt = donottilt;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getStartprovice() {
		return startprovice;
	}

	public void setStartprovice(String startprovice) {
		this.startprovice = startprovice;
	}

	public String getStartcounty() {
		return startcounty;
	}

	public void setStartcounty(String startcounty) {
		this.startcounty = startcounty;
	}

	public String getEndprovice() {
		return endprovice;
	}

	public void setEndprovice(String endprovice) {
		this.endprovice = endprovice;
	}

	public String getEndcounty() {
		return endcounty;
	}

	public void setEndcounty(String endcounty) {
		this.endcounty = endcounty;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getSendGoodsTime() {
		return sendGoodsTime;
	}

	public void setSendGoodsTime(String sendGoodsTime) {
		this.sendGoodsTime = sendGoodsTime;
	}

	public String getTakeGoodsTime() {
		return takeGoodsTime;
	}

	public void setTakeGoodsTime(String takeGoodsTime) {
		this.takeGoodsTime = takeGoodsTime;
	}

	public String getPublisher() {
		return publisher;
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

	public String getEndCity() {
		return endCity;
	}

	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}

	public String getQuotePrice() {
		return quotePrice;
	}

	public void setQuotePrice(String quotePrice) {
		this.quotePrice = quotePrice;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ArrayList<GoodsDetail> getGoods() {
		return goods;
	}

	/**
	 * Takes the caller's list as it is; null makes getGoods return null, and GoodsDetail items
	 * built from another SourceDetail keep pointing to that other outer object.
	 */
	public void setGoods(ArrayList<GoodsDetail> goods) {
		this.goods = goods;
	}

	/**
	 * Returns the live list; since no setter replaces it, it grows only through setAddVal or
	 * through direct edits of this returned list.
	 */
	public ArrayList<String> getAddValList() {
		return addValList;
	}

	/**
	 * Adds one add-value to addValList; every call appends, so the list keeps them in the
	 * order they were set.
	 */
	public void setAddVal(String addVal) {
		// Duplicates and nulls are appended as well: calling setAddVal("x") twice gives a list of
		// size 2.
		this.addValList.add(addVal);
	}

	/**
	 * One goods line of a source. It is an inner (non-static) class, so it is created from a
	 * SourceDetail instance: sourceDetail.new GoodsDetail().
	 */
	public class GoodsDetail implements Serializable {

		/**
		 * Serializing a GoodsDetail also writes its enclosing SourceDetail, because every inner
		 * instance holds an implicit reference to it.
		 */
		private static final long serialVersionUID = -6436417032174555028L;
		/**
		 * All four goods values are Strings: goodsNum "3" with goodsUnit "box" are stored as
		 * given, and nothing multiplies or totals them.
		 */
		private String goodsWeight;
		private String goodsName;
		private String goodsNum;
		private String goodsUnit;

		public String getGoodsWeight() {
			return goodsWeight;
		}

		public void setGoodsWeight(String goodsWeight) {
			this.goodsWeight = goodsWeight;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(String goodsNum) {
			this.goodsNum = goodsNum;
		}

		public String getGoodsUnit() {
			return goodsUnit;
		}

		public void setGoodsUnit(String goodsUnit) {
			this.goodsUnit = goodsUnit;
		}
	}
}
