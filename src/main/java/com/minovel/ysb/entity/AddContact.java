/*
 * Adds no fields, so a reply of this type carries only what RespCode defines.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class AddContact extends RespCode implements Serializable {

	private static final long serialVersionUID = 7553507098585928485L;
}
