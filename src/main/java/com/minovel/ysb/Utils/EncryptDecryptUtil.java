/*
 * Builds the encrypted request envelope and splits and decrypts the reply envelope. DesUtil uses
 * the same fixed KEY in both directions, so a reply must be encrypted with that key.
 */
package com.minovel.ysb.Utils;

import com.minovel.ysb.encryption.Base64Class;

/**
 * 报文信封：请求为 "1|" + Base64(DES(报文))，
 * 应答为 "标志|消息|Base64(DES(应答报文))"，无应答报文时第三段为空
 */
public class EncryptDecryptUtil {
	// 32个'1'经Base64解码所得的24字节密钥
	private static final byte[] KEY = Base64Class.decode("11111111111111111111111111111111", 0);

	public static String encode(String packets) throws Exception {
		byte[] pck = DesUtil.encrypt(packets.getBytes("UTF-8"), KEY);
		return "1|" + Base64Class.encodeToString(pck, 0);
	}

	/**
	 * @return [0]标志，[1]消息，[2]应答报文（可能为空）；格式不对时返回null
	 */
	public static String[] decode1(String response) {
		// A limit of 3 keeps trailing empty fields, so "0|ok|" yields three fields with an empty
		// third rather than a short array.
		String[] fields = response.split("\\|", 3);
		if (fields.length < 3) {
			return null;
		}
		if (fields[2].trim().length() > 0) {
			try {
				fields[2] = new String(DesUtil.decrypt(Base64Class.decode(fields[2], 0), KEY), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				// A decryption failure returns the same null as a malformed envelope.
				return null;
			}
		}
		return fields;
	}
}
