/*
 * Two-way result callback: succeed gets an untyped result, failure a message.
 */
package com.minovel.ysb.myinterface;

/**
 * 网络请求回调
 */
public interface LoadDataCallback {
	void succeed(Object object);

	void failure(String msg);
}
