/*
 * Passes login results straight through to the game's callback, with code and message unchanged.
 */
package com.rennonix.gamesdk.container;

import com.rennonix.gamesdk.outer.IOperateCallback;

// 登录回调代理
class LoginCallback implements IOperateCallback {
    private final IOperateCallback callback;

    LoginCallback(TTGameSDK sdk, IOperateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        callback.onResult(code, msg);
    }
}
