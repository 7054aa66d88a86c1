package com.minovel.ysb.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgOnlineList extends RespCode implements Serializable {

	private static final long serialVersionUID = 3953534150356888952L;
	/**
	 * Starts empty rather than null, so callers can iterate or add before any setter runs.
	 */
	private List<MsgOnline> msgList = new ArrayList<MsgOnline>();

	public List<MsgOnline> getMsgList() {
		return msgList;
	}
}
