/*
 * Response carrying a single vip string in addition to RespCode's fields.
 */
package com.minovel.ysb.entity;

public class Vip extends RespCode {

	private static final long serialVersionUID = 916207982872683900L;

	String vip;

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getVip() {
		return vip;
	}

}
