/*
 * Reply that carries isUpdate as a String alongside RespCode's code and description.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class InitInfo extends RespCode implements Serializable {

	private static final long serialVersionUID = 8941522276725922151L;
	private String isUpdate;

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
}
