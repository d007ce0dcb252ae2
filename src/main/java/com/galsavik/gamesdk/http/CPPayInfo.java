/*
 * Response model for a CP order, holding a trade number and a ts value, both read-only.
 */
package com.galsavik.gamesdk.http;

/**
 * CP模拟服务器下单的回包
 */
public class CPPayInfo {

	private String cpTradeNo;

	private String ts;

	public String getCpTradeNo() {
		return cpTradeNo;
	}

	public String getTs() {
		return ts;
	}
}
