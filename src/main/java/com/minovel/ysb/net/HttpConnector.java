/*
 * Posts a text body to a URL and returns the whole answer as a UTF-8 string. Timeouts and
 * malformed URLs reach the caller as exceptions, while a non-200 status or any other I/O failure
 * gives null, so callers see three different outcomes.
 */
package com.minovel.ysb.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * HTTP连接
 */
public class HttpConnector {
	/**
	 * Milliseconds, used both for connecting and for each read.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * POST请求，返回应答内容；连接失败返回null
	 */
	public static String getHttpPostConnections(String url, String postContent)
			throws SocketTimeoutException, MalformedURLException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// String.valueOf sends the text null for a null body instead of throwing.
			out.write(String.valueOf(postContent).getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bos.write(buf, 0, n);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (SocketTimeoutException | MalformedURLException e) {
			// Both are IOException subclasses, so this catch must stay before the IOException one,
			// which would otherwise turn them into null.
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
