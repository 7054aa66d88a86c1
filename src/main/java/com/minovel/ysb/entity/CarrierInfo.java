/*
 * Reply object describing a carrier account: user type, verification status, identity card number,
 * mobile phone, contact and address, zfbAccount and zfbReallyName, and four image fields. It
 * extends RespCode, so the reply's code and description travel with the data. Every value is a
 * plain String that the setters store and the getters return unchanged.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class CarrierInfo extends RespCode implements Serializable {

	private static final long serialVersionUID = 2806351219169253942L;
	private String userType;
	/**
	 * verifyStatus is a String code, so compare it with equals, as the adapter does with its
	 * status strings.
	 */
	private String verifyStatus;
	/**
	 * Kept as text, so any leading zeros survive; it should not be turned into a number.
	 */
	private String identityCardNo;
	private String mobilePhone;
	private String contactAddress;
	private String zfbAccount;
	private String zfbReallyName;
	/**
	 * faceImg and the three other image fields below are Strings, not bitmaps; each is returned
	 * exactly as set.
	 */
	private String faceImg;
	private String identityCardImg;
	private String driverLicenseImg;
	private String contact;
	private String carLicenseImg;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public String getIdentityCardNo() {
		return identityCardNo;
	}

	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getZfbAccount() {
		return zfbAccount;
	}

	public void setZfbAccount(String zfbAccount) {
		this.zfbAccount = zfbAccount;
	}

	public String getZfbReallyName() {
		return zfbReallyName;
	}

	public void setZfbReallyName(String zfbReallyName) {
		this.zfbReallyName = zfbReallyName;
	}

	public String getFaceImg() {
		return faceImg;
	}

	public void setFaceImg(String faceImg) {
		this.faceImg = faceImg;
	}

	public String getIdentityCardImg() {
		return identityCardImg;
	}

	public void setIdentityCardImg(String identityCardImg) {
		this.identityCardImg = identityCardImg;
	}

	public String getDriverLicenseImg() {
		return driverLicenseImg;
	}

	public void setDriverLicenseImg(String driverLicenseImg) {
		this.driverLicenseImg = driverLicenseImg;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCarLicenseImg() {
		return carLicenseImg;
	}

	public void setCarLicenseImg(String carLicenseImg) {
		this.carLicenseImg = carLicenseImg;
	}
}
