/*
 * Response type adding nothing to what RespCode defines.
 */
package com.minovel.ysb.entity;

import java.io.Serializable;

public class UpgradeCarrier extends RespCode implements Serializable {
}
