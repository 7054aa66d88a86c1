/*
 * Declares no fields of its own; an answer of this type reports only the RespCode status.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class SendTrace extends RespCode implements Serializable {

	private static final long serialVersionUID = 1922585342192892046L;
}
