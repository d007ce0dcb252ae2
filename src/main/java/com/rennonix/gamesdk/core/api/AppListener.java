/*
 * Handles the SDK's UI and exit events by matching the end of the type string. enterUI shows an
 * account dialog, exitSDK answers the exit at once, and any other type it receives shows a
 * confirm-exit dialog. Results go back through the IOperateCallback carried in the event
 * parameter.
 */
package com.rennonix.gamesdk.core.api;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.event.AppEvent;
import com.rennonix.gamesdk.outer.event.IEventListener;

// SDK界面和退出
class AppListener implements IEventListener {

    @Override
    public void onEvent(String type, Object param) {
        // enterUI must be tested first: its parameter is an EnterUIParams, not an
        // ExitWithUIParams, so the cast below would throw for it.
        if (type.endsWith(".enterUI")) {
            final AppEvent.EnterUIParams uiParams = (AppEvent.EnterUIParams) param;
            new AlertDialog.Builder(uiParams.activity)
                    .setTitle(uiParams.param)
                    .setMessage("账号: " + SdkCore.getInstance().getAccountName())
                    .setPositiveButton("关闭", null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Fires on any dismissal, whether from the close button, the back key
                            // or a touch outside, and always answers with code 0.
                            uiParams.callback.onResult(0, "SDK界面已关闭");
                        }
                    })
                    .show();
            return;
        }
        AppEvent.ExitWithUIParams<?> exitParams = (AppEvent.ExitWithUIParams<?>) param;
        // ExitWithUIParams is generic, so the callback has to be cast; a callback of any other
        // type throws ClassCastException here.
        final IOperateCallback callback = (IOperateCallback) exitParams.callback;
        if (type.endsWith(".exitSDK")) {
            callback.onResult(0, "退出");
            return;
        }
        // setCancelable(false) forces a choice, so exactly one of the two buttons answers: 0 to
        // exit, 1 to cancel.
        new AlertDialog.Builder(exitParams.context)
                .setMessage("确定退出游戏吗?")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(0, "退出");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(1, "取消退出");
                    }
                })
                .show();
    }
}
