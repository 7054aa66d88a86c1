package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgList extends RespCode implements Serializable {

	private static final long serialVersionUID = -2572024171614735723L;
	private String unReadCount;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private ArrayList<Message> msgList = new ArrayList<Message>();

	public String getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(String unReadCount) {
		this.unReadCount = unReadCount;
	}

	public ArrayList<Message> getMsgList() {
		return msgList;
	}
}
