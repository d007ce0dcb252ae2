/*
 * Declares the full set of operations a host game calls on the SDK: a one-time prepare with a
 * Context, initialisation with game data and a result callback, queries for device, account,
 * session and channel identifiers, login and logout, a floating view, payment, reporting of role
 * and extra data, and teardown. TTSDKV2 implements it as a front that loads a second
 * implementation of this same interface from a plugin and forwards each call to it, so both sides
 * must keep these signatures identical.
 */
package com.alnovio.cooperation.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnovio.cooperation.container.bean.GameInfo;
import com.alnovio.cooperation.container.bean.PayInfo;

import java.util.Map;

public interface ITTSDKV2 {

    void prepare(Context context);

    void init(Activity activity, GameInfo gameInfo, boolean debug, int orientation, SdkCallback<String> callback);
    String getDevicesId();
    boolean isLogin();
    String getUid();
    String getAccountName();
    String getSession();
    String getGameId();
    String getCpId();
    String getChnlName();

    void login(Activity activity, String loginType, SdkCallback<String> callback);
    void logout(Activity activity);
    void setLogoutListener(SdkCallback<String> callback);

    void showFloatView(Activity activity);
    void hideFloatView(Activity activity);

    void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback);

    void submitGameRoleInfo(Activity activity, String optType, int serverId, String serverName, String roleId, String roleName,
                            int roleLevel, int vipLevel, Long power, String extInfo);

    void submitExtendData(Activity activity, Map<String, String> paramsMap);


    void uninit(Context context, SdkCallback<String> callback);

    /**
     * These Activity and intent callbacks are passed on unchanged by TTSDKV2, which skips each of
     * them while it has no implementation loaded.
     */
    void onNewIntent(Intent intent);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
