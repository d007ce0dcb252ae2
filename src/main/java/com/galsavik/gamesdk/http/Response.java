/*
 * Holds either an error code with a message or a data value. isSucc looks only at error_msg: succ
 * leaves it null, so a success reads as empty, and error_no is never consulted.
 */
package com.galsavik.gamesdk.http;

import android.text.TextUtils;

public class Response<T> {

	public int error_no;

	public String error_msg;

	public T data;

	public static <T> Response<T> error(int error_no, String msg) {
		return new Response<T>(error_no, msg);
	}

	public static <T> Response<T> succ(T data) {
		return new Response<T>(data);
	}

	public boolean isSucc() {
		return TextUtils.isEmpty(error_msg);
	}

	private Response(int error_no, String error_msg) {
		this.error_no = error_no;
		this.error_msg = error_msg;
	}

	private Response(T data) {
		this.data = data;
	}

}
