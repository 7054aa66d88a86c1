/*
 * Adds nothing to RespCode; an answer of this type carries only the inherited status fields.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class ReleaseSurce extends RespCode implements Serializable {

	private static final long serialVersionUID = 7153092950211698374L;
}
