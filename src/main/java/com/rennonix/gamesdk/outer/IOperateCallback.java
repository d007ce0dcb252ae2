/*
 * Single-method result callback taking a status code and message text, used for the SDK's calls
 * and in event parameters.
 */
package com.rennonix.gamesdk.outer;

// SDK接口的结果回调 code为0表示成功
public interface IOperateCallback {
    void onResult(int code, String msg);
}
