/*
 * Reply page of Message entries plus unReadCount, with RespCode's code and description inherited.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgList extends RespCode implements Serializable {

	private static final long serialVersionUID = -2572024171614735723L;
	/**
	 * A String such as "3" that has to be parsed before it can be used as a number.
	 */
	private String unReadCount;
	/**
	 * Never null: it starts empty and has no setter, so callers can iterate or add at any time.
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
