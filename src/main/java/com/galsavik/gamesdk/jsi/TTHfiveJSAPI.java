/*
 * Connects the page in the WebView to TTSDKV2 login, payment, role reporting and logout. Every
 * bridge call returns at once: when an asynchronous SDK action finishes, the page is told by
 * running the no-argument global function LoginCallback or PayCallback, and it then calls
 * getLoginCallback or getPayCallback to read the result as a JSON string. The last payment's
 * outcome is kept in the fields payResult, payMsg, tradeNo and fee, which the pay callbacks write
 * and getPayCallback reads. Which payment path runs depends on the static flag
 * AssetsFileUtils.isCP.
 */
package com.galsavik.gamesdk.jsi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;

import com.galsavik.gamesdk.http.CPPayInfo;
import com.galsavik.gamesdk.http.RequestCallback;
import com.galsavik.gamesdk.http.RequestManager;
import com.galsavik.gamesdk.http.SdkRequest;
import com.galsavik.gamesdk.util.AssetsFileUtils;
import com.ss.android.common.lib.EventUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.alnovio.cooperation.container.SdkCallback;
import com.alnovio.cooperation.container.TTSDKV2;
import com.alnovio.cooperation.container.bean.PayInfo;
import com.rennonix.gamesdk.outer.util.Log;
import com.rennonix.gamesdk.outer.util.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTHfiveJSAPI {

    public static final String NAME  = "TTGameSDKJSApi";
    private static final String TAG = "TTSDK:hfive:" + TTHfiveJSAPI.class.getSimpleName();
    private WebView webView;
    private Activity mActivity;

    /**
     * Keeps the WebView, which receives the JavaScript callbacks, and the Activity, whose UI
     * thread runs SDK and WebView work.
     */
    public TTHfiveJSAPI(WebView webView, Activity activity) {
        this.webView = webView;
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void login() {
        // When a user is already logged in nothing happens and LoginCallback never fires, so the
        // page must read getLoginCallback directly in that case.
        Log.d(TAG,"isLogin: " + TTSDKV2.getInstance().isLogin());
        if (!(TTSDKV2.getInstance().isLogin())){
            // The SDK login is started through runOnUiThread, so it runs on the main thread
            // whichever thread the bridge call arrives on.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "runOnUiThread");
                    TTSDKV2.getInstance().login(mActivity, "TT_H5", new SdkCallback<String>() {
                        @Override
                        protected boolean onResult(int code, String result) {
                            Log.d(TAG, "login:" + "i = " + code + "   s = " + result);
                            // The two registration checks are independent, so a code 2 result
                            // whose text contains "register" reports a registration twice, once as
                            // mobile and once as TT account.
                            if (result.contains("register")){
                                //此处为注册用户，上报toutiao
                                EventUtils.setRegister("mobile", true);
                                Log.d(TAG, "toutiao register success1 ");
                            }
                            if (code == 0){
                                TTSDKV2.getInstance().showFloatView(mActivity);
                            }else if (code == 2){
                                EventUtils.setRegister("TT account", true);
                                Log.d(TAG, "toutiao register success2 ");
                            }
                            // This runs for every result code, including failures, so the page
                            // learns the outcome only from getLoginCallback.
                            webView.evaluateJavascript("javascript:LoginCallback()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d(TAG, "onReceiveValue: " + value);
                                }
                            });
                            return false;
                        }
                    });

                }
            });
        }
    }

    @JavascriptInterface
    public String getLoginCallback() {
        JSONObject json = new JSONObject();
        if (TTSDKV2.getInstance().isLogin()){
            try {
                json.putOpt("TTuid", TTSDKV2.getInstance().getUid());
                json.putOpt("TTtoken", TTSDKV2.getInstance().getSession());
                json.putOpt("TTgameId", TTSDKV2.getInstance().getGameId());
                json.putOpt("result", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // the session token must not end up in the log
            Log.d(TAG,"json: result = " + json.optInt("result"));

        }else{
            try {
                json.putOpt("result", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG,"json: " + json.toString());
        }
        return json.toString();
    }

    /**
     * The trade number and amount of the most recent pay call, set before the SDK is asked to pay,
     * so a later pay call overwrites them even while an earlier one is still pending.
     */
    Number fee;
    String tradeNo;
    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pay(String JsonInfo){
        Log.d(TAG,"pay: isCP = " + AssetsFileUtils.isCP);
        Log.d(TAG,"pay: JsonInfo" + JsonInfo);
        JSONObject json = null;
        try {
            json = new JSONObject(JsonInfo);
            Log.d(TAG,"pay: " + json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        // With isCP true, the page's JSON supplies the trade number and timestamp itself. Missing
        // keys take org.json defaults: "" for strings, 0 for ints and longs, NaN for cpFee.
        if (AssetsFileUtils.isCP){
            final PayInfo payInfo = new PayInfo();
            payInfo.setCpTradeNo(json.optString("cpTradeNo"));
            payInfo.setTs(json.optString("ts"));
            payInfo.setServerName(json.optString("serverName"));
            payInfo.setSubject(json.optString("subject"));
            payInfo.setCpFee(json.optDouble("cpFee"));
            payInfo.setExInfo(json.optString("exInfo"));
            payInfo.setBody(json.optString("body"));
            payInfo.setPayMethod(PayInfo.PAY_METHOD_ALL);
            payInfo.setRoleId(json.optString("roleId"));
            payInfo.setRoleName(json.optString("roleName"));
            payInfo.setServerId(json.optInt("serverId"));
            payInfo.setChargeDate(json.optLong("chargeDate"));
            tradeNo = json.optString("cpTradeNo");
            fee = json.optDouble("cpFee");
            //发起支付
            TTSDKV2.getInstance().pay(mActivity, payInfo, new SdkCallback<String>() {
                @Override
                protected boolean onResult(int code, String result) {
                    Log.d(TAG, "pay:" + "i = " + code + "   s = " + result);
                    payResult = code;
                    payMsg = result;
                    // Only a code 0 result reports a purchase, and intValue drops the fraction of
                    // the amount, so a cpFee of 6.99 is reported as 6.
                    if (code == 0){
                        //此处为支付成功，上报toutiao
                        Log.d(TAG, "toutiao:" + "setPurchase");
                        EventUtils.setPurchase(null, payInfo.getBody(), null, 1, null, null, true, payInfo.getCpFee().intValue());
                    }
                    // The SDK callback thread isn't fixed here, so evaluateJavascript is posted to
                    // the UI thread, where WebView calls belong.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:PayCallback()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d(TAG, "onReceiveValue: " + value);
                                }
                            });
                        }
                    });
                    return false;
                }
            });

        }else {
            //从服务器下单
            Map<String, String> args = new ArrayMap<>();
            args.put("body", "强夺天地灵气的奇药");
            args.put("cpFee", String.valueOf(json.optDouble("cpFee")));
            args.put("gameId", TTSDKV2.getInstance().getGameId());
            args.put("roleId", json.optString("roleId"));
            args.put("roleName", json.optString("roleName"));
            args.put("serverId", String.valueOf(json.optInt("serverId")));
            args.put("serverName", json.optString("serverName"));
            args.put("subject", json.optString("subject"));
            args.put("userId", TTSDKV2.getInstance().getUid());

            // json is assigned inside the try block and so isn't effectively final; this copy lets
            // the anonymous callback below capture it.
            final JSONObject finalJson = json;
            String orderUrl = AssetsFileUtils.parse4Config(mActivity, "orderUrl");
            // A missing config file or a missing or empty orderUrl key falls back to the built-in
            // order address.
            if (StringUtils.isEmpty(orderUrl)) {
                orderUrl = "https://api.gamehost.example/server/cp/simulator/order.view";
            }
            SdkRequest<CPPayInfo>cpPayInfoSdkRequest = new SdkRequest<>(orderUrl, args, CPPayInfo.class, new RequestCallback<CPPayInfo>() {
                @Override
                public void onNetSucc(String url, Map<String, String> mParamsMap, CPPayInfo res) {
                    // Only the trade number and timestamp come from the server; all other fields,
                    // body included, are rebuilt from the page's JSON. Only success is overridden,
                    // so nothing in this class calls PayCallback when the order request fails.
                    super.onNetSucc(url, mParamsMap, res);
                    PayInfo payInfo = new PayInfo();
                    payInfo.setCpTradeNo(res.getCpTradeNo());
                    payInfo.setTs(res.getTs());
                    payInfo.setServerName(finalJson.optString("serverName"));
                    payInfo.setSubject(finalJson.optString("subject"));
                    payInfo.setCpFee(finalJson.optDouble("cpFee"));
                    payInfo.setExInfo(finalJson.optString("exInfo"));
                    payInfo.setBody(finalJson.optString("body"));
                    payInfo.setPayMethod(PayInfo.PAY_METHOD_ALL);
                    payInfo.setRoleId(finalJson.optString("roleId"));
                    payInfo.setRoleName(finalJson.optString("roleName"));
                    payInfo.setServerId(finalJson.optInt("serverId"));
                    payInfo.setChargeDate(finalJson.optLong("chargeDate"));
                    tradeNo = res.getCpTradeNo();
                    fee = finalJson.optDouble("cpFee");
                    //发起支付
                    TTSDKV2.getInstance().pay(mActivity, payInfo, new SdkCallback<String>() {
                        @Override
                        protected boolean onResult(int code, String result) {
                            Log.d(TAG, "pay:" + "i = " + code + "   s = " + result);
                            payResult = code;
                            payMsg = result;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.evaluateJavascript("javascript:PayCallback()", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            Log.d(TAG, "onReceiveValue: " + value);
                                        }
                                    });
                                }
                            });

                            return false;
                        }
                    });
                }
            });



            RequestManager.getInstance().addRequest(cpPayInfoSdkRequest, null);


        }
    }



    /**
     * Before any pay result, payResult is 0 and payMsg is null, so an early getPayCallback reads
     * as result 0.
     */
    int payResult;
    String payMsg;
    @JavascriptInterface
    public String getPayCallback() {
        JSONObject json = new JSONObject();
        try {
            // The keys are added in order and putOpt skips nulls. A NaN fee (cpFee absent) makes
            // putOpt throw, and the catch then returns result, msg and tradeNo without fee.
            json.putOpt("result", payResult);
            json.putOpt("msg", payMsg);
            json.putOpt("tradeNo", tradeNo);
            json.putOpt("fee", fee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"getPayCallback: " + json.toString());
        return json.toString();
    }

    @JavascriptInterface
    public void sumbitRole(String JsonInfo) {
        Log.d(TAG,"sunmitRole: " + "JsonInfo"+ JsonInfo);
        JSONObject json = null;
        try {
            json = new JSONObject(JsonInfo);
            Log.d(TAG,"sunmitRole: " + json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        TTSDKV2.getInstance().submitGameRoleInfo(mActivity, json.optString("Type"), json.optInt("ServerID"),  json.optString("ServerName"), json.optString("RoleID"), json.optString("RoleName"), json.optInt("RoleLevel"), json.optInt("VipLevel"), json.optLong("power"), json.optString("extInfo"));
    }

    @JavascriptInterface
    public void reload() {
        Log.d(TAG,"reload: ");
        // reload runs on the UI thread because the bridge call may arrive on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }


    @JavascriptInterface
    public void logout() {
        // No JavaScript callback follows, so the page must poll getLogoutCallback to learn whether
        // logout took effect.
        TTSDKV2.getInstance().logout(mActivity);
    }



    @JavascriptInterface
    public String getLogoutCallback() {
        JSONObject json = new JSONObject();
        if (!TTSDKV2.getInstance().isLogin()){
            try {
                json.putOpt("TTuid", TTSDKV2.getInstance().getUid());
                json.putOpt("result", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG,"json: " + json.toString());

        }else{
            try {
                json.putOpt("result", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG,"json: " + json.toString());
        }
        return json.toString();
    }


}
