/*
 * Response entity holding one page of SourceDetail entries plus a page count, kept as a string, on
 * top of the fields RespCode supplies.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SourceList extends RespCode implements Serializable {
	private static final long serialVersionUID = -609797975647955696L;

	private ArrayList<SourceDetail> sourceList = new ArrayList<SourceDetail>();
	
	private String pageCount;

	/**
	 * Returns the list itself, so callers that add to it change this object.
	 */
	public ArrayList<SourceDetail> getSourceList() {
		return sourceList;
	}

	public void setSourceList(ArrayList<SourceDetail> sourceList) {
		this.sourceList = sourceList;
	}

	/**
	 * Overrides RespCode's accessor but reads this class's own pageCount field.
	 */
	@Override
	public String getPageCount() {
		return pageCount;
	}

	@Override
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

}
