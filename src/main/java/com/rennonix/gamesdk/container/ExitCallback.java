/*
 * Exit callback that calls exit only on code 0 and passes no result onward, so a non-zero code
 * leaves the SDK untouched.
 */
package com.rennonix.gamesdk.container;

import com.rennonix.gamesdk.outer.IOperateCallback;

// 退出回调代理 成功时释放sdk
class ExitCallback implements IOperateCallback {
    private final TTGameSDK sdk;

    ExitCallback(TTGameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code == 0) {
            sdk.exit();
        }
    }
}
