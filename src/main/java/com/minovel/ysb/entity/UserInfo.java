/*
 * Serializable user record holding the account, id, type, name, role, contact details and a
 * province, city, county and street address, all as Strings with plain accessors. Because it
 * extends RespCode, one object carries both whatever RespCode holds and the user fields.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class UserInfo extends RespCode implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 4862331405374978759L;
	/**
	 * In the tests the account is the mobile number used to register, and the personal center
	 * shows it as the user name.
	 */
	private String account;
	private String userId;
	private String userType;
	private String userName;
	private String role;
	private String contact;
	private String identityCard;
	private String email;
	private String mobilePhone;
	private String telePhoneNo;
	/**
	 * The four location parts are independent texts; nothing here checks that the county lies in
	 * the city or the city in the province.
	 */
	private String province;
	private String city;
	private String county;
	private String address;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getTelePhoneNo() {
		return telePhoneNo;
	}

	public void setTelePhoneNo(String telePhoneNo) {
		this.telePhoneNo = telePhoneNo;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
