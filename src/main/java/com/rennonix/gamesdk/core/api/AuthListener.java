/*
 * Handles login and logout events. A login signs in through PlatformServices and stores the
 * account on SdkCore. Any other type it receives clears the session and broadcasts a
 * logout-success event.
 */
package com.rennonix.gamesdk.core.api;

import com.rennonix.gamesdk.outer.event.AuthEvent;
import com.rennonix.gamesdk.outer.event.EventDispatcherAgent;
import com.rennonix.gamesdk.outer.event.IEventListener;
import com.rennonix.platform.PlatformServices;

// 登录 注销
class AuthListener implements IEventListener {

    @Override
    public void onEvent(String type, Object param) {
        SdkCore core = SdkCore.getInstance();
        if (type.endsWith(".login")) {
            AuthEvent.LoginParams loginParams = (AuthEvent.LoginParams) param;
            PlatformServices.Account account = PlatformServices.signIn(loginParams.activity);
            // The account fields are written before the callback runs, so the game's callback can
            // already read uid, session and name through SdkCore.
            core.uid = account.uid;
            core.session = account.session;
            core.accountName = account.name;
            // The message tells a new registration apart from a returning sign-in, but the code is
            // 0 in both cases.
            loginParams.callback.onResult(0, account.registered ? "register success" : "login success");
        } else {
            // 注销只清除session uid仍可读取
            core.session = null;
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.events.type.logoutsuccess", null);
        }
    }
}
