/*
 * Parameter holder for a login event: the activity, the callback that gets the login result, and
 * the login type.
 */
package com.rennonix.gamesdk.outer.event;

import android.app.Activity;

import com.rennonix.gamesdk.outer.IOperateCallback;

public class AuthEvent {

    public static class LoginParams {
        public final Activity activity;
        public final IOperateCallback callback;
        /**
         * The constructor takes callback before loginType, the same order TTSDKV2Impl uses when it
         * calls TTGameSDK.login.
         */
        public final String loginType;

        public LoginParams(Activity activity, IOperateCallback callback, String loginType) {
            this.activity = activity;
            this.callback = callback;
            this.loginType = loginType;
        }
    }
}
