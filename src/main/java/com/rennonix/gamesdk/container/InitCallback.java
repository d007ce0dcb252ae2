/*
 * Wraps the game's init callback: a code of 0 first triggers reportActiveEvent, and then the
 * game's callback gets the same code and message.
 */
package com.rennonix.gamesdk.container;

import com.rennonix.gamesdk.outer.IOperateCallback;

// 初始化回调代理 成功时上报激活事件
class InitCallback implements IOperateCallback {
    private final TTGameSDK sdk;
    private final IOperateCallback callback;

    InitCallback(TTGameSDK sdk, IOperateCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code == 0) {
            // The report comes before the game's callback, so the activation report goes out even
            // if that callback throws.
            sdk.reportActiveEvent();
        }
        callback.onResult(code, msg);
    }
}
