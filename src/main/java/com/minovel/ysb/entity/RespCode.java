/*
 * Every field is an unvalidated String that defaults to null, so a code or description that was
 * never set reads as null rather than as an empty string.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

/**
 * The status envelope that every answer carries. The answer entities extend it, so each of them
 * holds its own respCode and respDesc; "0000" is the only code callers treat as success.
 */
public class RespCode implements Serializable {

	private static final long serialVersionUID = 4290853148209163262L;
	private String respCode;
	private String respDesc;
	private String msgExt;
	private String misc;
	/**
	 * sign is stored and returned as given; nothing here computes or checks it.
	 */
	private String sign;
	/**
	 * Callers use it as the total number of records, not of pages.
	 */
	private String pageCount;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPageCount() {
		return pageCount;
	}

	/**
	 * pageCount stays text, so callers must parse it before using it as a number; it is null until
	 * set.
	 */
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
}
