/*
 * Callback base whose methods are all empty, so a caller overrides only the events it needs.
 * onNetSucc is overloaded, once for a single result and once for a list.
 */
package com.galsavik.gamesdk.http;

import java.util.List;
import java.util.Map;

/**
 * 请求回调 按需重写
 */
public class RequestCallback<T> {

	public void onNetworkComplete() {
	}

	public void onNetSucc(String url, Map<String, String> params, T result) {
	}

	public void onNetSucc(String url, Map<String, String> params, List<T> result) {
	}

	public void onNetError(String url, Map<String, String> params, String code, String msg) {
	}

	public void onFail(int code, String msg) {
	}
}
