/*
 * Singleton that holds the game parameters and the signed-in account, and wires up the event
 * listeners that do the SDK's work. init stores the parameters, registers each listener under its
 * event types, then answers success through the callback. Listeners in this package write the
 * account fields directly, and release clears them before the next init.
 */
package com.rennonix.gamesdk.core.api;

import android.app.Activity;
import android.content.Context;

import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.event.EventDispatcherAgent;
import com.rennonix.gamesdk.outer.event.IEventListener;
import com.rennonix.gamesdk.outer.model.GameParamInfo;

// SDK核心 保存游戏参数和登录账号 响应TTGameSDK广播的事件
public class SdkCore {
    /**
     * Every registered type is this prefix plus a short name, and ReportListener strips it by its
     * length, so both depend on this one value.
     */
    static final String EVENT_TYPE = "com.rennonix.gamesdk.event.type.";

    private static final SdkCore instance = new SdkCore();

    private GameParamInfo gameParams;
    private int orientation;
    // 当前登录的账号
    long uid;
    String session;
    String accountName;

    public static SdkCore getInstance() {
        return instance;
    }

    public void init(Context context, boolean debug, GameParamInfo gameParams, int orientation,
                     IOperateCallback callback, Activity activity) {
        this.gameParams = gameParams;
        this.orientation = orientation;

        addListener(new AuthListener(), "login", "logout");
        addListener(new PayListener(), "pay");
        addListener(new ReportListener(), "submitRoleInfo", "submitExtendData", "report_active");
        addListener(new FloatButtonListener(), "createFloatButton", "destroyFloatButton");
        addListener(new AppListener(), "enterUI", "exitSDK", "exitSDKWithUI");

        // The callback is answered synchronously, so code 0 reaches the game before init returns.
        callback.onResult(0, "SDK初始化成功");
    }

    private void addListener(IEventListener listener, String... types) {
        for (String type : types) {
            // The listener also serves as its own owner key, so registering the same listener
            // object for a type again replaces the earlier entry instead of adding a second one.
            EventDispatcherAgent.defaultAgent().addEventListener(listener, EVENT_TYPE + type, listener);
        }
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSession() {
        return session;
    }

    public long getUid() {
        return uid;
    }

    public String getCpId() {
        // gameParams is null before init and after release, so getCpId and getGameId throw a
        // NullPointerException at those times.
        return gameParams.getCpId();
    }

    public int getGameId() {
        return gameParams.getGameId();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    // 释放后下次初始化重新开始
    public void release() {
        gameParams = null;
        uid = 0;
        session = null;
        accountName = null;
    }
}
