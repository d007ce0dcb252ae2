/*
 * A process-wide singleton, created when the class loads, that forwards every call to one
 * OkHttpCall. That OkHttpCall posts results through the main-looper Handler.
 */
package com.galsavik.gamesdk.http;

public class RequestManager {

	private HttpCall call;

	private static RequestManager instance = new RequestManager();

	private RequestManager() {
		call = new OkHttpCall();
	}

	public void updateTimeOut(){
		call.updateTimeOut();
	}

	public static RequestManager getInstance() {
		return instance;
	}

	public void cancel(Object tag) {
		call.cancel(tag);
	}
	
	public void cancelAll() {
		call.cancelAll();
	}

	public <T> void addRequest(Request<T> request, Object tag) {
		call.sendRequest(request, tag);
	}
	
}
