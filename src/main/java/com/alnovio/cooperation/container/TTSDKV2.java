/*
 * Acts as the single entry point the game talks to, while the SDK logic itself lives in a class
 * loaded at runtime from a plugin. prepare must run first, from an Application: it sets up logging
 * and the plugin environment, finds the plugin by its package id, instantiates the class named by
 * the plugin's entry config and keeps it in sdkImpl. Every other method forwards to that object.
 * init and uninit also wrap the callback to track whether initialisation succeeded, and the
 * Activity lifecycle hooks do nothing until sdkImpl exists.
 */
package com.alnovio.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnovio.cooperation.container.bean.GameInfo;
import com.alnovio.cooperation.container.bean.PayInfo;
import com.alnovio.cooperation.container.exception.SDKException;
import com.alnovio.cooperation.container.util.log.Logger;
import com.alnovio.cooperation.plugin.Plugin;
import com.alnovio.cooperation.plugin.PluginEnvironment;
import com.alnovio.cooperation.plugin.PluginManager;
import com.alnovio.cooperation.plugin.SdkBootstrap;

import java.util.Map;

public class TTSDKV2 implements ITTSDKV2 {

    private static final String TAG = "TTSDK";

    /**
     * Created eagerly when the class loads; with the private constructor this is the only instance
     * getInstance hands out.
     */
    private static TTSDKV2 instance = new TTSDKV2();

    private static final String DEFAULT_PLUGIN_PACKAGEID = "com.alnovio.cooperation.content";

    /**
     * Null until prepare succeeds; methods that call it without a null check, such as the getters,
     * login and pay, throw NullPointerException if used before prepare.
     */
    private ITTSDKV2 sdkImpl;

    private TTSDKV2() {
    }

    public static TTSDKV2 getInstance() {
        return instance;
    }

    public static final int ORIENTATION_PORTRAIT = 1;

    public static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * Set true only when an init result arrives with code 0 and false only when an uninit result
     * does, so a failed init leaves it false and the next init call reaches the plugin again.
     */
    boolean isInit;

    @Override
    public String getAccountName() {
        return sdkImpl.getAccountName();
    }

    @Override
    public String getChnlName() {
        return sdkImpl.getChnlName();
    }

    @Override
    public String getCpId() {
        return sdkImpl.getCpId();
    }

    @Override
    public String getDevicesId() {
        return sdkImpl.getDevicesId();
    }

    @Override
    public String getGameId() {
        return sdkImpl.getGameId();
    }

    @Override
    public String getSession() {
        return sdkImpl.getSession();
    }

    @Override
    public String getUid() {
        return sdkImpl.getUid();
    }

    @Override
    public void hideFloatView(Activity activity) {
        sdkImpl.hideFloatView(activity);
    }

    @Override
    public void init(Activity activity, GameInfo gameInfo, boolean debug, int orientation,SdkCallback<String> callback) {
        Logger.d(TAG, "init: ");
        // A null game info becomes a default GameInfo, so the plugin never receives null here.
        if (gameInfo == null) {
            gameInfo = new GameInfo();
        }

        // Repeated init is answered at once: after a first init whose result code was 0, a second
        // call gets code 0 and the text "already init" without reaching the plugin.
        if (isInit) {
            Logger.d(TAG, "isInit: " + isInit);
            callback.onResult(0, "already init");
        } else {
            // The caller's callback is wrapped so the flag is updated before the caller sees the
            // result; the code and text are passed on unchanged.
            sdkImpl.init(activity, gameInfo, debug, orientation,new SdkCallback<String>() {
                @Override
                protected boolean onResult( int code, String result) {
                    if (code == 0) {
                        isInit = true;
                    }
                    callback.onResult(code, result);
                    return false;
                }
            });
        }
    }

    @Override
    public boolean isLogin() {
        return sdkImpl.isLogin();
    }

    @Override
    public void login(Activity activity, String loginType,SdkCallback<String> callback) {
        Logger.d(TAG, "login:");
        sdkImpl.login(activity, loginType, callback);
    }

    @Override
    public void logout(Activity activity) {
        sdkImpl.logout(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Guarded, unlike the account and payment calls, so lifecycle events that arrive before
        // prepare are ignored instead of throwing.
        if (sdkImpl != null) {
            sdkImpl.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onCreate(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (sdkImpl != null) {
            sdkImpl.onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onPause(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResult) {
        if (sdkImpl != null) {
            sdkImpl.onRequestPermissionsResult(activity, requestCode, permissions, grantResult);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onResume(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onStart(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (sdkImpl != null) {
            sdkImpl.onStop(activity);
        }
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback) {
        sdkImpl.pay(activity, payInfo, callback);
    }

    @Override
    public void prepare(Context context) {
        // Logger is prepared before anything else, so the Logger.d call below runs on a prepared
        // logger.
        Logger.prepare(context);
        new SdkBootstrap();
        Logger.d(TAG, "prepare: ");
        // Only an Application context is accepted; an Activity or any other Context ends in
        // SDKException before any plugin work is done.
        if (context instanceof Application) {
            PluginEnvironment.init(context, false);
            // the real SDK implementation is loaded from the content plugin
            Plugin plugin = PluginManager.getInstance().getPlugin(DEFAULT_PLUGIN_PACKAGEID);
            if (plugin != null) {
                try {
                    // The class named by the plugin config's entry is loaded through the plugin's
                    // own class loader and built with its no-argument constructor; a missing
                    // class, an inaccessible constructor or a class that does not implement
                    // ITTSDKV2 all end up wrapped in SDKException.
                    sdkImpl = (ITTSDKV2) (plugin.getClassLoader().loadClass(plugin.getConfig().getEnter()).newInstance());
                } catch (Exception e) {
                    throw new SDKException(e);
                }
            } else {
                throw new SDKException("plugin content is null");
            }
            // Only once sdkImpl is set does the loaded implementation get its own prepare call
            // with the same context.
            sdkImpl.prepare(context);
        } else {
            throw new SDKException("must call sdk prepare in application");
        }
    }

    @Override
    public void setLogoutListener(SdkCallback<String> callback) {
        sdkImpl.setLogoutListener(callback);
    }

    @Override
    public void showFloatView(Activity activity) {
        sdkImpl.showFloatView(activity);
    }

    @Override
    public void submitExtendData(Activity activity, Map<String, String> paramsMap) {
        sdkImpl.submitExtendData(activity,paramsMap);
    }

    @Override
    public void submitGameRoleInfo(Activity activity, String optType, int serverId, String serverName, String roleId, String roleName, int roleLevel, int vipLevel, Long power, String extInfo) {
        sdkImpl.submitGameRoleInfo(activity, optType, serverId, serverName, roleId, roleName, roleLevel, vipLevel, power, extInfo);
    }

    @Override
    public void uninit(Context context, SdkCallback<String> callback) {
        // Mirrors init: a code 0 result clears the flag, so a later init call goes to the plugin
        // again instead of replying "already init".
        sdkImpl.uninit(context, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int code, String data) {
                if (code == 0) {
                    isInit = false;
                }
                callback.onResult(code, data);
                return false;
            }
        });
    }
}
