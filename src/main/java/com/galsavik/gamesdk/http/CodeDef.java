/*
 * Numeric status codes for the HTTP layer. 0 and -1 mean success and failure, and 1000 and above
 * label local failures.
 */
package com.galsavik.gamesdk.http;

/**
 * 状态码定义
 */
public interface CodeDef {

	interface HTTP {
		int SUCC = 0;
		
		int FAIL = -1;
		
		/**
		 * SdkRequest uses this as the default when a reply has no result field.
		 */
		int NO_RESULT = 1;// 未知回包
		
		int ERROR_IO = 1000;// IO流出错
		
		int ERROR_NETWORK_RESPONSE_NULL = 1001;// 网络异常

		int ERROR_JSON_PARSE = 1002;// json解析异常
		
		int ERROR_REQUEST = 1003;//请求生成失败
		
		int ERROR_TIMEOUT = 1004;// 超时

		int HEAD_IS_NULL = 1005;//包头为空

	}
	

	
}
