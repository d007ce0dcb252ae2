/*
 * Wraps the game's callback so that on code 0 the SDK is released before the game hears the
 * result. Any other code is passed on with the SDK left as it was.
 */
package com.rennonix.gamesdk.container;

import com.rennonix.gamesdk.outer.IOperateCallback;

// 带界面退出的回调代理 成功时释放sdk 再通知游戏方
class ExitWithContextCallback implements IOperateCallback {
    private final TTGameSDK sdk;
    private final IOperateCallback callback;

    ExitWithContextCallback(TTGameSDK sdk, IOperateCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code == 0) {
            // exit runs before the game's callback, so by the time the game sees 0 the SDK is
            // already released.
            sdk.exit();
        }
        callback.onResult(code, msg);
    }
}
