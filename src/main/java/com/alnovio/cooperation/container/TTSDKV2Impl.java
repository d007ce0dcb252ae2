/*
 * Adapts the container's ITTSDKV2 calls onto the TTGameSDK singleton. Bean types such as GameInfo
 * and PayInfo are copied into the SDK's own GameParamInfo and PaymentInfo. Every SdkCallback is
 * wrapped by adapt, so the SDK's IOperateCallback results reach the game unchanged. prepare must
 * run first, because getDevicesId and getChnlName read the stored context and throw a
 * NullPointerException while it is null. Account getters ask the SDK on every call, so they always
 * reflect its current login state, and the lifecycle methods do nothing.
 */
package com.alnovio.cooperation.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alnovio.cooperation.container.bean.GameInfo;
import com.alnovio.cooperation.container.bean.PayInfo;
import com.rennonix.gamesdk.container.TTGameSDK;
import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.TTSDKSpace;
import com.rennonix.gamesdk.outer.model.GameParamInfo;
import com.rennonix.gamesdk.outer.model.PaymentInfo;
import com.rennonix.gamesdk.outer.util.Log;

import java.util.Map;

/**
 * Entry class of the built-in content plugin: TTSDKV2 loads it by name and forwards every call to
 * it, and it forwards them to TTGameSDK.
 */
public class TTSDKV2Impl implements ITTSDKV2 {

    /**
     * Taken once per instance from TTGameSDK.defaultSDK(); every method below talks to this same
     * object.
     */
    private final TTGameSDK sdk = TTGameSDK.defaultSDK();

    /**
     * Set only by prepare; getDevicesId and getChnlName dereference it, so both need prepare to
     * have run.
     */
    private Context context;

    /**
     * Passes code and message through as they are and drops the boolean that SdkCallback returns.
     * A new wrapper is made on each call, so each SDK request holds its own reference to the
     * game's callback.
     */
    private static IOperateCallback adapt(final SdkCallback<String> callback) {
        return new IOperateCallback() {
            @Override
            public void onResult(int code, String msg) {
                callback.onResult(code, msg);
            }
        };
    }

    @Override
    public void prepare(Context context) {
        this.context = context;
    }

    @Override
    public void init(Activity activity, GameInfo gameInfo, boolean debug, int orientation, SdkCallback<String> callback) {
        // Only gameId and cpId are copied into the SDK's parameters.
        GameParamInfo gameParams = new GameParamInfo();
        gameParams.setGameId(gameInfo.getGameId());
        gameParams.setCpId(gameInfo.getCpId());
        // The debug flag picks both the log level and the SDK's debug argument: true gives DEBUG
        // logging, false gives ERROR.
        sdk.initSDK(activity, orientation, debug ? Log.LogLevel.DEBUG : Log.LogLevel.ERROR, debug, gameParams,
                adapt(callback));
    }

    @Override
    public String getDevicesId() {
        // Reads ANDROID_ID from the secure settings through the stored context's content resolver;
        // no SDK state is involved.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean isLogin() {
        return sdk.isLogin();
    }

    @Override
    public String getUid() {
        // Converted with String.valueOf, so callers always get a non-null string.
        return String.valueOf(sdk.getUid());
    }

    @Override
    public String getAccountName() {
        return sdk.getAccountName();
    }

    @Override
    public String getSession() {
        return sdk.getSession();
    }

    @Override
    public String getGameId() {
        // Converted with String.valueOf like getUid, so the game id always comes back as text.
        return String.valueOf(sdk.getGameId());
    }

    @Override
    public String getCpId() {
        return sdk.getCpId();
    }

    @Override
    public String getChnlName() {
        // The channel name comes from the assets config file through TTSDKSpace, not from the SDK,
        // so it is null when that file or its chnlName key is missing.
        return TTSDKSpace.parseChnlName4Config(context);
    }

    @Override
    public void login(Activity activity, String loginType, SdkCallback<String> callback) {
        // The SDK takes the callback before the login type, the reverse of this method's parameter
        // order.
        sdk.login(activity, adapt(callback), loginType);
    }

    @Override
    public void logout(Activity activity) {
        sdk.logout();
    }

    @Override
    public void setLogoutListener(SdkCallback<String> callback) {
        // Each call hands the SDK a fresh wrapper around the given callback for logout
        // notifications.
        sdk.setLogoutNotifyListener(adapt(callback));
    }

    @Override
    public void showFloatView(Activity activity) {
        sdk.createFloatButton(activity);
    }

    @Override
    public void hideFloatView(Activity activity) {
        sdk.destroyFloatButton(activity);
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback) {
        // Fields are copied by position into PaymentInfo: trade number, fee, subject, role id,
        // then server name. The order must match PaymentInfo's constructor, because several of
        // them are plain strings and the compiler would not catch a swap.
        PaymentInfo paymentInfo = new PaymentInfo(payInfo.getCpTradeNo(), payInfo.getCpFee(), payInfo.getSubject(),
                payInfo.getRoleId(), payInfo.getServerName());
        sdk.pay(paymentInfo, activity, adapt(callback));
    }

    @Override
    public void submitGameRoleInfo(Activity activity, String optType, int serverId, String serverName, String roleId,
                                   String roleName, int roleLevel, int vipLevel, Long power, String extInfo) {
        // Only serverName, roleId, roleName and roleLevel are forwarded to the SDK.
        sdk.submitGameRoleInfo(serverName, roleId, roleName, roleLevel);
    }

    @Override
    public void submitExtendData(Activity activity, Map<String, String> paramsMap) {
        // The map is passed through as it is.
        sdk.submitExtendData(paramsMap);
    }

    @Override
    public void uninit(Context context, SdkCallback<String> callback) {
        // Teardown goes through exitSDK with the adapted callback, so the game hears the SDK's
        // answer to the exit.
        sdk.exitSDK(context, adapt(callback));
    }

    // TTGameSDK has no call for the lifecycle callbacks.
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
