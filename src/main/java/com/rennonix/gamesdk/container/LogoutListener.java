/*
 * Listener that, on any event it receives, calls the game's logout callback stored on the SDK with
 * code 0; it reads neither the event type nor the parameter.
 */
package com.rennonix.gamesdk.container;

import com.rennonix.gamesdk.outer.event.IEventListener;

// 注销成功事件的监听 通知游戏方注册的回调
class LogoutListener implements IEventListener {
    private final TTGameSDK sdk;

    LogoutListener(TTGameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onEvent(String type, Object param) {
        // logoutCallBack is read when the event arrives, so a callback set after this listener was
        // made is still reached; with none set, the event is dropped.
        if (sdk.logoutCallBack != null) {
            sdk.logoutCallBack.onResult(0, "logout success");
        }
    }
}
