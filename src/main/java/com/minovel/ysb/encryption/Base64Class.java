/*
 * Static pass-throughs to android.util.Base64 decode and encodeToString, with the same flags and
 * results.
 */
package com.minovel.ysb.encryption;

import android.util.Base64;

/**
 * Base64编解码，flags同android.util.Base64
 */
public class Base64Class {
	public static byte[] decode(String str, int flags) {
		return Base64.decode(str, flags);
	}

	public static String encodeToString(byte[] input, int flags) {
		return Base64.encodeToString(input, flags);
	}
}
