/*
 * Parsed response made of a Head and either a single body or a list body. Head carries an int
 * result code and a message.
 */
package com.galsavik.gamesdk.http;

import java.util.List;

/**
 * 回包 包头和包体 包体为对象或数组
 */
public class Result<T> {

	private Head head;

	private T body;

	/**
	 * Filled instead of body when the response body is an array.
	 */
	private List<T> arrayBody;

	/**
	 * Only a flag: setting it does not move data between body and arrayBody, so whoever fills a
	 * Result must set it to match the field they used.
	 */
	private boolean isArray;

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public List<T> getArrayBody() {
		return arrayBody;
	}

	public void setArrayBody(List<T> arrayBody) {
		this.arrayBody = arrayBody;
	}

	public boolean isArray() {
		return isArray;
	}

	public void setIsArray(boolean isArray) {
		this.isArray = isArray;
	}

	public static class Head {

		private int result;

		private String message;

		public int getResult() {
			return result;
		}

		public void setResult(int result) {
			this.result = result;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
