/*
 * Runs Request objects asynchronously on an OkHttp client and posts each outcome to a Handler,
 * which is the main looper unless another Handler is supplied. sendRequest stores the tag on the
 * request and converts it to an OkHttp request. When the call finishes, requestComplete runs on
 * the OkHttp thread, then deliverRespose or deliverError is posted unless the call was cancelled.
 * The tag copied into the OkHttp request is what cancel matches on. updateTimeOut replaces the
 * client, which later requests use.
 */
package com.galsavik.gamesdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class OkHttpCall implements HttpCall {
	
	private OkHttpClient client;
	
	private Handler handler;
	
	public OkHttpCall(Handler handler) {
		this.handler = handler;
		OkHttpClient.Builder buidler = new OkHttpClient.Builder();
		// The connect timeout starts at 2 seconds; updateTimeOut raises it to 12.
		buidler.connectTimeout(2L
				, TimeUnit.SECONDS);

		client = buidler.build();
	}
	public OkHttpCall(){
		this(new Handler(Looper.getMainLooper()));
	}
	
	
	@Override
	public <T> void sendRequest(final Request<T> request, final Object tag) {
		request.setTag(tag);
		okhttp3.Request net_request = toOkRequest(request);

		Call call = client.newCall(net_request);
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {

				// This runs on the OkHttp thread before the cancel check, so the completion hook
				// fires even for cancelled calls.
				request.requestComplete();

				if (!call.isCanceled()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							request.deliverError(CodeDef.HTTP.ERROR_IO, e.getMessage());
						}
					});
				}
			}
			
			@Override
			public void onResponse(Call call, okhttp3.Response net_response) throws IOException {

				request.requestComplete();
				
				// A cancelled call delivers nothing to the request.
				if (!call.isCanceled()) {

					Response<T> parsed;
					try {
						// Parsing runs on the background thread. An IOException, for example while
						// reading the body, becomes an ERROR_IO response instead of escaping.
						parsed = request.parseResponse(net_response);
					} catch (IOException e) {
						parsed = Response.error(CodeDef.HTTP.ERROR_IO, e.getMessage());
					}
					final Response<T> response = parsed;
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The branch depends only on Response.isSucc, that is, on whether
							// error_msg is empty.
							if (response.isSucc()) {
								request.deliverRespose(response.data);
							} else {
								request.deliverError(response.error_no, response.error_msg);
							}
						}
					});
					
				} else {
					// The body is never read on this path, so it is closed to release the
					// connection.
					net_response.close();
				}
			}
			
		});
	}

	@Override
	public void cancel(Object tag) {
		if (tag != null){
			// Takes a snapshot of the running and queued calls and cancels each one whose tag is
			// equal. A null tag cancels nothing.
			List<Call> list = new ArrayList<>();
			list.addAll(client.dispatcher().runningCalls());
			list.addAll(client.dispatcher().queuedCalls());

			for(Call c : list){
				if(tag.equals(c.request().tag())){
					c.cancel();
				}
			}
		}
	}

	@Override
	public void cancelAll() {
		client.dispatcher().cancelAll();
	}
	
	@Override
	public void updateTimeOut() {
		// newBuilder keeps the existing dispatcher, so cancel and cancelAll still reach calls made
		// on the previous client. Calls already enqueued keep the old timeout.
		OkHttpClient.Builder builder = client.newBuilder();
		builder.connectTimeout(12L
				, TimeUnit.SECONDS);

		client = builder.build();
	}
	
	/**
	 * Method 0 becomes GET and 1 becomes POST. Any other value throws IllegalArgumentException out
	 * of sendRequest before anything is enqueued. The body is built every time but only attached
	 * for POST.
	 */
	private okhttp3.Request toOkRequest(Request request) {
		int method = request.getMethod();
		String url = request.getUrl();
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		// Copies the request's tag so that cancel(tag) can find this call through request().tag().
		builder.tag(request.getTag());

		// 请求体
		RequestBody requestBody = RequestBody.create(
				MediaType.parse(request.getBodyContentType()), request.getBody());

		okhttp3.Request net_request;
		// 添加头
		Map<String, String> headers = request.getHeader();
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			builder.addHeader(entry.getKey(), entry.getValue());
		}

		switch (method) {
		case 0: // GET
			net_request = builder.get().url(url).build();
			break;
		case 1: // POST
			net_request = builder.post(requestBody).url(url).build();
			break;
		default:
			throw new IllegalArgumentException("method error");
		}

		return net_request;
	}
	
}
