/*
 * Sends tagged requests, cancels them by tag or all at once, and raises the connect timeout.
 */
package com.galsavik.gamesdk.http;

public interface HttpCall {
	<T> void sendRequest(Request<T> request, Object tag);
	void cancel(Object tag);
	void cancelAll();
	void updateTimeOut();
}
