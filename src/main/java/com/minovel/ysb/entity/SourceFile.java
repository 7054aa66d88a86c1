/*
 * Carries file content held in hexString together with fileRealName and the inherited RespCode
 * status; the content is stored as one String, and nothing here converts it to or from bytes.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class SourceFile extends RespCode implements Serializable {

	private static final long serialVersionUID = -100287833877272708L;
	private String hexString;
	private String fileRealName;

	public String getHexString() {
		return hexString;
	}

	public void setHexString(String hexString) {
		this.hexString = hexString;
	}

	public String getFileRealName() {
		return fileRealName;
	}

	public void setFileRealName(String fileRealName) {
		this.fileRealName = fileRealName;
	}
}
