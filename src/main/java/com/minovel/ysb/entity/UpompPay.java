/*
 * Serializable holder for one String value, tn, with a plain setter and getter.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class UpompPay implements Serializable {

	private static final long serialVersionUID = -7729883412270542229L;
	private String tn;

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getTn() {
		return tn;
	}
}
