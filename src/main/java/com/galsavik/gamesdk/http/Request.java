/*
 * Base class for an HTTP request. Subclasses supply the headers, the body, response parsing and
 * result delivery, while this class keeps the url, the params and an optional tag.
 */
package com.galsavik.gamesdk.http;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

/**
 * 请求基类 由HttpCall发送 没有参数时为GET 有参数时为POST
 */
public abstract class Request<T> {

	private static final String TAG = "Request";

	protected String url;

	protected Map<String, String> params;

	private Object tag;

	public Request(String url) {
		this(url, null);
	}

	public Request(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	public String getUrl() {
		return url;
	}

	public int getMethod() {
		// Gives 0 when params is null and 1 otherwise, so even an empty map gives 1. new
		// Request(url) therefore yields 0.
		return params == null ? 0 : 1;
	}

	public abstract Map<String, String> getHeader();

	public abstract byte[] getBody();

	public String getBodyContentType() {
		// With the default encoding this yields "application/json; charset=UTF-8"; overriding
		// getParamsEncoding changes the charset here too.
		return "application/json; charset=" + getParamsEncoding();
	}

	public String getParamsEncoding() {
		return "UTF-8";
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public abstract Response<T> parseResponse(okhttp3.Response response) throws IOException;

	public abstract void requestComplete();

	protected abstract void deliverRespose(T response);

	/**
	 * The default only logs the url, error code and message under the Request tag.
	 */
	public void deliverError(int error_no, String error_msg) {
		Log.e(TAG, "deliverError: " + url + "  " + error_no + "  " + error_msg);
	}
}
