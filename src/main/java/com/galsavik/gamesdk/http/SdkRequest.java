/*
 * A request whose result is a Result<T>. The body sent is the params map encoded as JSON.
 * parseResponse reads the reply text and parse builds a Result from its head and body objects. The
 * RequestCallback first gets onNetworkComplete on the network thread, then, on the handler thread,
 * either onNetSucc or onNetError for a parsed reply, or onFail for transport and parse failures.
 */
package com.galsavik.gamesdk.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkRequest<T> extends Request<Result<T>> {

    private final static String TAG = "SdkRequest";

    private RequestCallback<T> callback;
    private Class<T> mClazz;

    private Map<String, String> header;

    public SdkRequest(String url, Class<T> clazz, RequestCallback<T> callback) {
        super(url);
        // Headers go in a TreeMap, so keys are kept sorted. getHeader returns this same map, so
        // entries added there are sent with the request.
        this.header = new TreeMap<String, String>();
        this.mClazz = clazz;
        this.callback = callback;
    }

    public SdkRequest(String url, Map<String, String> params,
                      Class<T> clazz, RequestCallback<T> callback) {
        super(url, params);
        this.header = new TreeMap<String, String>();
        this.mClazz = clazz;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeader() {
        return header;
    }

    @Override
    public Response<Result<T>> parseResponse(okhttp3.Response response) throws IOException {

        // A null response yields ERROR_NETWORK_RESPONSE_NULL rather than a NullPointerException.
        if (response == null) {
            Log.e(TAG, "parseResponse: response is null");
            return Response.error(CodeDef.HTTP.ERROR_NETWORK_RESPONSE_NULL, "response is null");
        }

        // string() reads the whole body. An IOException here propagates to OkHttpCall, which maps
        // it to ERROR_IO.
        String response_str = response.body().string();

        Log.d(TAG, "response= " + url + "  " + response_str);

        Result<T> result = null;

        try {
             result = parse(response_str);
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(CodeDef.HTTP.ERROR_JSON_PARSE, e.getMessage());
        }

        // Any reply whose JSON parses becomes succ, even when its head carries an error code. That
        // code is routed later by deliverRespose.
        return Response.succ(result);
    }

    private Result<T> parse(String response_str) throws JSONException {
        Log.d(TAG, "content: " + response_str);

        JSONObject jsonObject = new JSONObject(response_str);

        Result<T> result = new Result<>();

        Result.Head head = new Result.Head();
        //没有包头
        if (!jsonObject.has("head")) {
            // Without a head, the top-level result field is used, defaulting to NO_RESULT, and the
            // body is never parsed.
            int ret = jsonObject.optInt("result", CodeDef.HTTP.NO_RESULT);
            String message = jsonObject.optString("message");
            head.setResult(ret);
            head.setMessage(message);
            result.setHead(head);
        } else {
            // optJSONObject gives null when head is JSON null or not an object, which leads to the
            // HEAD_IS_NULL branch.
            JSONObject headObject = jsonObject.optJSONObject("head");
            if (headObject != null && !headObject.equals(JSONObject.NULL)) {
                int ret = headObject.optInt("result", CodeDef.HTTP.NO_RESULT);
                String message = headObject.optString("message");

                head.setResult(ret);
                head.setMessage(message);
                result.setHead(head);
                // The body is parsed only when the head result is 0 and a real class other than
                // Void was supplied.
                if (ret == CodeDef.HTTP.SUCC && mClazz != null && mClazz != Void.class) {
                    if (jsonObject.has("body")) {
                        try {
                            // getJSONArray throws when body is an object, so control falls to the
                            // catch below, which retries it as an object.
                            JSONArray bodyArray = jsonObject.getJSONArray("body");//首先认为body是array   body -> [ xxxx,yyyyy ]
                            // isArray is set before the empty check. An empty array therefore
                            // leaves isArray true with no list set.
                            result.setIsArray(true);
                            if (bodyArray == null || bodyArray.length() == 0) {
                                return result;
                            }

                            Gson gson = new Gson();
                            List<T> bodyList = new ArrayList<>();
                            JSONObject object;
                            for (int i = 0; i < bodyArray.length(); i++) {
                                // optJSONObject returns null for elements that are not objects.
                                // The following toString then throws, and the object fallback
                                // below runs. For example, body [1,2] ends in the JSONException at
                                // the bottom.
                                object = bodyArray.optJSONObject(i);
                                T body = gson.fromJson(object.toString(), mClazz);
                                bodyList.add(body);
                            }
                            result.setArrayBody(bodyList);
                        } catch (Exception e) {

                            try {
                                JSONObject bodyObject = jsonObject.getJSONObject("body");//认为body是object  body -> { xxxx   "name":qq }
                                if (bodyObject == null || bodyObject.equals(JSONObject.NULL)) {
                                    return result;
                                }

                                Gson gson = new Gson();
                                T body = gson.fromJson(bodyObject.toString(), mClazz);

                                result.setBody(body);
                            } catch (Exception e2) {
                                // Rethrown as JSONException so that parseResponse reports
                                // ERROR_JSON_PARSE.
                                throw new JSONException("body form json error ");
                            }
                        }
                    }
                }
            } else {
                // Head is present but null or not an object, so the result is forced to
                // HEAD_IS_NULL and no body is read.
                head.setResult(CodeDef.HTTP.HEAD_IS_NULL);
                head.setMessage("head is null ");
                result.setHead(head);
            }
        }

        return result;
    }

    @Override
    public void requestComplete() {
        // OkHttpCall calls this on the network thread before any delivery, including for cancelled
        // calls.
        if (callback != null) {
            callback.onNetworkComplete();
        }
    }

    @Override
    protected void deliverRespose(Result<T> response) {
        if (callback == null || response == null) {
            return;
        }

        Result.Head head = response.getHead();
        // Example: head result 0 goes to onNetSucc. Head result 1005 goes to onNetError with the
        // code as the string "1005" and the head message.
        switch (head.getResult()) {
            case CodeDef.HTTP.SUCC:
                // isArray selects between the list built from an array body and the single object
                // body.
                if (response.isArray()) {
                    callback.onNetSucc(url, params, response.getArrayBody());
                } else {
                    callback.onNetSucc(url, params, response.getBody());
                }

                break;

            default:
                callback.onNetError(url, params, "" + head.getResult(), head.getMessage());
                break;

        }
    }

    @Override
    public void deliverError(int error_no, String error_msg) {
        // The base class handling runs first, then the callback's onFail receives the same code
        // and message.
        super.deliverError(error_no, error_msg);
        if (callback != null) {
            callback.onFail(error_no, error_msg);
        }
    }

    /**
     * Returns the raw POST or PUT body to be sent.
     */
    @Override
    public byte[] getBody() {
        try {

            // Params are encoded as one JSON object in the params encoding. With null params the
            // body is empty.
            if (params != null) {
                JSONObject jsonObject = new JSONObject(params);
                String json = jsonObject.toString();
                return json.getBytes(getParamsEncoding());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An unsupported encoding also falls through to an empty body.
        return new byte[0];
    }
}
