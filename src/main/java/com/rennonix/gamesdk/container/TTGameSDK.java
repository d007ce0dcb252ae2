/*
 * Wraps a process-wide core and an event dispatcher behind one singleton entry point for the game.
 * initSDK prepares storage, resolves the game id and log directory, wraps the caller's callback
 * and runs SdkCore.init only once, setting isInit. Most other operations check isInit, then
 * publish a named event with a parameter object through EventDispatcherAgent rather than doing the
 * work themselves. Callback proxies and orientation are held in fields shared across calls. exit()
 * reverses initialisation: it removes listeners, releases the core, clears LayoutInflater's
 * constructor cache and resets isInit so initSDK runs fully again.
 */
package com.rennonix.gamesdk.container;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.ArrayMap;
import android.view.LayoutInflater;

import com.rennonix.gamesdk.core.api.SdkCore;
import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.TTSDKSpace;
import com.rennonix.gamesdk.outer.event.AppEvent;
import com.rennonix.gamesdk.outer.event.AuthEvent;
import com.rennonix.gamesdk.outer.event.EventDispatcherAgent;
import com.rennonix.gamesdk.outer.event.FloatButtonEvent;
import com.rennonix.gamesdk.outer.event.IEventListener;
import com.rennonix.gamesdk.outer.event.PaymentEvent;
import com.rennonix.gamesdk.outer.event.ReportEvent;
import com.rennonix.gamesdk.outer.model.GameParamInfo;
import com.rennonix.gamesdk.outer.model.PaymentInfo;
import com.rennonix.gamesdk.outer.util.Log;
import com.rennonix.gamesdk.outer.util.StorageConfig;
import com.rennonix.gamesdk.outer.util.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

// 开放给游戏方的sdk接口
public class TTGameSDK {
    // log info
    private static final String TAG = "TTSDK: TTGameSDK";
    // singleton instance
    private static TTGameSDK defaultInstance = null;

    // init flag
    boolean isInit;

    // 横屏参数 默认为竖屏 竖屏：1 横屏：2
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    // activity context
    Context activityContext;
    // callback
    private IOperateCallback callbackPorxy;
    // login callback

    private IOperateCallback loginCallbackProxy;
    private IOperateCallback exitCallBackProxy;
    // logout callback
    IOperateCallback logoutCallBack;

    // 注销事件监听
    private IEventListener ilogoutlistener;

    // singleton interface
    public static synchronized TTGameSDK defaultSDK() {
        // The method is synchronized, so concurrent first calls create one instance.
        // defaultInstance is never cleared in this class, so after exit() the same object is
        // re-initialised.
        if (defaultInstance == null) {
            defaultInstance = new TTGameSDK();
        }
        return defaultInstance;
    }

    private TTGameSDK() {
        loadConfigs();
        loadPlugins();
    }

    private void loadConfigs() {
    }

    private void loadPlugins() {
    }

    /**
     * @param context
     * @param orientation    横屏参数 1：竖屏 2：横屏
     * @param level          log等级
     * @param isDebugMode    是否为debug模式
     * @param gameParams     SDK运行参数
     * @param operateCallback 初始化回调
     */
    public void initSDK(Context context, int orientation, Log.LogLevel level, boolean isDebugMode, GameParamInfo gameParams,
                        IOperateCallback operateCallback) {
        // StorageConfig is prepared first because the log directory is resolved through it a few
        // lines below.
        StorageConfig.prepare(context);

        // A game id of 0 means unset: the id is read from the config for this context and written
        // back into gameParams, so the log directory and SdkCore both see it. An id such as 1234
        // is kept unchanged.
        if (gameParams.getGameId() == 0) {
            gameParams.setGameId(TTSDKSpace.parseGameid4Config(context));
        }
        Log.init(context, level, getLogDir(context, gameParams.getGameId()));
        Log.d(TAG, "initSDK orientation:%d log-level:%s debug:%s, game-info:%s", orientation, level.toString(),
                String.valueOf(isDebugMode), gameParams.toString());

        // These fields are reassigned on every call, including repeats. A second initSDK replaces
        // the context, orientation and proxy even though SdkCore is not initialised again.
        activityContext = context;
        mOrientation = orientation;
        callbackPorxy = new InitCallback(TTGameSDK.this, operateCallback);

        // On a repeat call, success code 0 goes straight to the caller's callback without passing
        // through InitCallback.
        if (isInit) {
            Log.d(TAG, "sdk already init ");
            operateCallback.onResult(0, "SDK初始化成功");
        } else {
            // The context is cast to Activity, so passing a non-Activity Context throws
            // ClassCastException here. isInit is set once SdkCore.init returns, and later calls
            // take the branch above.
            SdkCore.getInstance().init(context, isDebugMode, gameParams, orientation, callbackPorxy,
                    (Activity) context);
            isInit = true;
        }
    }

    /**
     * The directory depends only on the game id; the context argument is not used.
     */
    private String getLogDir(Context context, int gameId) {
        return StorageConfig.getGameLogDirPath(gameId);
    }

    public void createFloatButton(Context context) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用创建浮窗接口");
        } else {
            FloatButtonEvent.Param floatButtontag = new FloatButtonEvent.Param(0,
                    context);
            // The float button is not built here. The request is published by event name to
            // whichever listener the dispatcher holds for it.
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.createFloatButton", floatButtontag);
        }
    }

    public void destroyFloatButton(Context context) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用销毁浮窗接口");
        } else {
            FloatButtonEvent.Param floatButtontag = new FloatButtonEvent.Param(
                    0, context);
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.destroyFloatButton", floatButtontag);
        }
    }

    /**
     * 进入SDK UI
     *
     * @param param SDK参数
     */
    public void enterSDKUI(Activity act,String param,IOperateCallback operateCallback) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用进入UI接口");
        } else {
            // The caller's callback is passed through unwrapped. Before init it is never invoked.
            AppEvent.EnterUIParams params = new AppEvent.EnterUIParams(act,param,operateCallback);
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.enterUI", params);
        }
    }

    /**
     * 退出SDK接口
     */
    public void exitSDK() {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用退出接口");
        } else {
            // Each call replaces any earlier exit proxy. The parameters carry a null context,
            // unlike the UI variant below.
            exitCallBackProxy = new ExitCallback(TTGameSDK.this);
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.exitSDK",
                    new AppEvent.ExitWithUIParams<>(null, exitCallBackProxy));
        }
    }

    public void exitSDK(Context context, final IOperateCallback callback) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用退出接口");
        } else {
            // Wraps the caller's callback in ExitWithContextCallback and uses the separate
            // exitSDKWithUI event. Before init the callback is never called.
            exitCallBackProxy = new ExitWithContextCallback(TTGameSDK.this, callback);
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.exitSDKWithUI",
                    new AppEvent.ExitWithUIParams<>(context, exitCallBackProxy));
        }
    }

    /**
     * 登录接口
     */
    public void login(Activity context, final IOperateCallback callback, String arg) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用登录接口");
            // Along with logout, this is one of the two paths that report the not-initialised
            // state to a callback, here with code -1.
            callback.onResult(-1, "ttgamesdk 还没有初始化或初始化失败 不能调用登录接口");
        } else {
            // The proxy is kept in a field, so each login replaces the previous one.
            loginCallbackProxy = new LoginCallback(TTGameSDK.this, callback);
            AuthEvent.LoginParams loginParams = new AuthEvent.LoginParams(context, loginCallbackProxy,arg);

            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.login", loginParams);
        }
    }

    /**
     * 切换账号接口
     */
    public void logout() {
        // Before init, the failure is reported with -110100 only if setLogoutNotifyListener
        // registered a callback. After init, the logout result arrives through that listener, not
        // from this call.
        if (!isInit) {
            if (logoutCallBack != null) {
                logoutCallBack.onResult(-110100, "Init Error!!");
            }
        } else {
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.logout", null);
        }
    }

    /**
     * Before init, these getters return "" or 0 without touching SdkCore.
     */
    public String getAccountName() {
        if (!isInit) {
            return "";
        }
        return SdkCore.getInstance().getAccountName();
    }

    public String getCpId() {
        if (!isInit) {
            return "";
        }
        return SdkCore.getInstance().getCpId();
    }

    public int getGameId() {
        if (!isInit) {
            return 0;
        }
        return SdkCore.getInstance().getGameId();
    }

    public int getOrientation() { return mOrientation; }

    /**
     * Unlike the getters above, getSession and getUid query SdkCore without checking isInit.
     */
    public String getSession() {
        return SdkCore.getInstance().getSession();
    }

    public long getUid() {
        return SdkCore.getInstance().getUid();
    }

    /**
     * 是否登录
     * @return 是否已登录
     */
    public boolean isLogin() {
        // Login state is derived only from the session: a blank or empty session counts as logged
        // out.
        if (StringUtils.isBlank(getSession())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 支付接口
     *
     * @param paymentInfo
     *            支付相关参数封装对象
     * @param activity
     *            环境上下文
     * @param callback
     *            回调函数
     */
    public void pay(PaymentInfo paymentInfo, Activity activity, final IOperateCallback callback) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用支付接口");
        } else {
            // The payment callback is forwarded unwrapped. Before init it is not called, so the
            // caller gets no result.
            PaymentEvent.PaymentParams param = new PaymentEvent.PaymentParams(paymentInfo, activity, callback);
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.pay", param);
        }
    }

    /**
     * 提交角色信息
     *
     * @param serverName
     *            服名称区
     * @param roleId
     *            角色ID
     * @param roleName
     *            角色名称
     * @param roleLevel
     *            角色等级
     */
    public void submitGameRoleInfo(String serverName, String roleId, String roleName, int roleLevel) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用上报角色信息接口");
        } else {
            ReportEvent.ReportEventParam param = new ReportEvent.ReportEventParam();
            // Every value is sent as a string, so a roleLevel of 35 becomes "35" under the key
            // "level".
            param.data = new ArrayMap<>();
            param.data.put("serverName", serverName);
            param.data.put("roleID", roleId);
            param.data.put("roleName", roleName);
            param.data.put("level", String.valueOf(roleLevel));
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.submitRoleInfo", param);
        }

    }

    /**
     * 注册注销事件的通知
     *
     * @param callback
     *            注销事件的后续处理(替换原有callback)
     */
    public void setLogoutNotifyListener(IOperateCallback callback) {
        // Each call replaces logoutCallBack and registers a new LogoutListener with this instance
        // as owner.
        logoutCallBack = callback;
        ilogoutlistener = new LogoutListener(TTGameSDK.this);
        EventDispatcherAgent.defaultAgent().addEventListener(this, "com.rennonix.gamesdk.events.type.logoutsuccess", ilogoutlistener);
    }

    /**
     * @param orientation
     *            Configuration.ORIENTATION_PORTRAIT (竖直) 或
     *            Configuration.ORIENTATION_LANDSCAPE(水平)
     */
    public void setOrientation(int orientation) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用屏幕方向接口");
        } else {
            // Any value other than LANDSCAPE is stored as PORTRAIT for this class and SdkCore, but
            // the broadcast carries the raw argument. For example, 0 is stored as portrait and
            // broadcast as 0.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                mOrientation = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                mOrientation = Configuration.ORIENTATION_PORTRAIT;
            }

            SdkCore.getInstance().setOrientation(mOrientation);

            AppEvent.OrientationParams params = new AppEvent.OrientationParams(orientation);
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.setOrientation", params);
        }
    }

    /**
     * 上报游戏在线时长接口
     *
     * @param params
     *            参数列表
     */
    public void submitExtendData(Map params) {
        if (!isInit) {
            Log.d(TAG, "ttgamesdk 还没有初始化或初始化失败 不能调用上报在线事件到服务器接口");
        } else {
            // The null check runs only after init. The map is then handed over by reference as the
            // event data.
            if (params == null) {
                throw new RuntimeException("params is null");
            }
            ReportEvent.ReportEventParam param = new ReportEvent.ReportEventParam();
            param.data = params;
            EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.submitExtendData", param);
        }
    }

    /**
     * 退出sdk <br />
     * 清除监听 <br />
     * 释放sdk <br />
     * 清空LayoutInflater的构造器缓存 <br />
     */
    final void exit() {
        Log.d(TAG, "exit");
        // Removing every listener also drops the logout listener added by setLogoutNotifyListener.
        EventDispatcherAgent.defaultAgent().removeAllEventListeners();

        SdkCore.getInstance().release();

        // Reflectively clears LayoutInflater's static sConstructorMap when it is a HashMap. Any
        // failure, such as the field being absent or inaccessible, is printed and teardown
        // continues.
        try {
            final Class<LayoutInflater> clazz = LayoutInflater.class;
            final Field f = clazz.getDeclaredField("sConstructorMap");
            f.setAccessible(true);
            final Object obj = f.get(null);
            if (obj != null && obj instanceof HashMap<?, ?>) {
                ((HashMap<?, ?>) obj).clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // After this, the guarded calls take their not-initialised branches and initSDK calls
        // SdkCore.init again. With logoutCallBack cleared, a logout before re-init reports
        // nothing.
        isInit = false;
        logoutCallBack = null;
    }


    /** 上报激活事件 */
    final void reportActiveEvent() {

        // Broadcasts with a null parameter and no isInit check.
        EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.event.type.report_active", null);
    }


}
