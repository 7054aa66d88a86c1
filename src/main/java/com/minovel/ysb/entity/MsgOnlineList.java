/*
 * Pairs the RespCode status fields with a list of MsgOnline items, so one object reports both the
 * outcome of a call and the entries it returned.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgOnlineList extends RespCode implements Serializable {

	private static final long serialVersionUID = 3953534150356888952L;
	/**
	 * Never null: it starts empty and has no setter, so callers can iterate or add at any time.
	 */
	private List<MsgOnline> msgList = new ArrayList<MsgOnline>();

	public List<MsgOnline> getMsgList() {
		return msgList;
	}
}
