/*
 * Response type with no fields of its own beyond RespCode.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class UpdateCarrierPrice extends RespCode implements Serializable{
}
