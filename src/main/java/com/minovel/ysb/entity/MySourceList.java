/*
 * Wraps a list of SourceDetail entries with the inherited RespCode status fields; each entry is
 * itself a RespCode, so it carries its own status fields as well.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MySourceList extends RespCode implements Serializable {

	private static final long serialVersionUID = 8606986518227412831L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<SourceDetail> sourceList = new ArrayList<SourceDetail>();

	public ArrayList<SourceDetail> getSourceList() {
		return sourceList;
	}

	public void setSourceList(ArrayList<SourceDetail> sourceList) {
		this.sourceList = sourceList;
	}
}
