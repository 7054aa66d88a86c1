// Stand-in for the Baidu location SDK's LocationClientOption: holds the options LocationClient reads (only the scan span is used).
package com.baidu.location;

public class LocationClientOption {
	String coorType;
	boolean openGps;
	int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Milliseconds between fixes; below 1000 a single fix is given on start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
