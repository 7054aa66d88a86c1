// Stand-in for the Baidu navigation SDK's StringUtils: the one string check the app borrows from it.
package com.baidu.navisdk.util.common;

public class StringUtils {
	private StringUtils() {
	}

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
