/*
 * Hosts the game page in a WebView. onCreate starts TeaAgent analytics from config values in
 * assets, then builds the WebView with a JavaScript bridge and loads the configured game URL, then
 * initializes TTSDKV2. When SDK init reports code 0, the page is loaded again, the SDK's onCreate
 * runs, and a logout listener is registered that calls the page's LogoutCallback function. The
 * lifecycle callbacks forward to the SDK and TeaAgent. Back press uninitializes the SDK and, on
 * success, ends the process. mActivity is assigned first because every init step uses it.
 */
package com.galsavik.gamesdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galsavik.gamesdk.jsi.TTHfiveJSAPI;
import com.galsavik.gamesdk.util.AssetsFileUtils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.alnovio.cooperation.container.SdkCallback;
import com.alnovio.cooperation.container.TTSDKV2;
import com.alnovio.cooperation.container.bean.GameInfo;
import com.rennonix.gamesdk.outer.util.Log;

public class WebActivity extends Activity {
	private static final String TAG = "hfive:WebActivity";

	private Activity mActivity;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Log.d(TAG, "onCreate");
		mActivity = this;
		// The order matters: initViews must assign webView before initSdk, because the SDK init
		// callback and the logout listener both call webView.
		initToutiao();
		initViews();
		initSdk();
	}

	private void initToutiao() {
		Log.d(TAG, "initToutiao");

		String appName = AssetsFileUtils.parse4Config(this, "appName");
		String aId = AssetsFileUtils.parse4Config(this, "aid");

		Log.d(TAG, "appName: " + appName + "\naid: " + aId);

		// aid must be a decimal integer string; otherwise Integer.parseInt throws
		// NumberFormatException and onCreate fails before the WebView is built.
		TeaAgent.init(TeaConfigBuilder.create(mActivity).setAppName(appName)
				.setChannel("TT").setAid(Integer.parseInt(aId))
				.createTeaConfig());
	}

	private void initViews() {
		webView = findViewById(R.id.webview);
		webView.setVerticalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		// setMixedContentMode only exists from API 21, so older devices keep the WebView default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings
					.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		// Page scripts can reach the TTHfiveJSAPI methods under TTHfiveJSAPI.NAME; this works only
		// because JavaScript was enabled above.
		webView.addJavascriptInterface(new TTHfiveJSAPI(webView, mActivity),
				TTHfiveJSAPI.NAME);

		webView.setWebChromeClient(new WebChromeClient());

		WebView.setWebContentsDebuggingEnabled(true);

		final String homeUrl = AssetsFileUtils.parseCPURL4Config(mActivity);
		// The home URL is parsed once, and every later navigation is compared against its scheme
		// and authority.
		final Uri home = Uri.parse(homeUrl);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d(TAG, "shouldOverrideUrlLoading: url   " + url);

				// links off the game's own site open in the browser, away from the SDK bridge
				Uri target = Uri.parse(url);
				// The authority includes the port. For example, an https home and a target on the
				// same host over http differ in scheme, so the target is handed to an external
				// app.
				if (!TextUtils.equals(home.getScheme(), target.getScheme())
						|| !TextUtils.equals(home.getAuthority(), target.getAuthority())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, target));
					} catch (ActivityNotFoundException e) {
						Log.d(TAG, "no app opens " + url);
					}
					// Returns true even when no app handled the link, so off-site pages never load
					// inside this WebView.
					return true;
				}
				// Same-site navigations are loaded explicitly into this WebView rather than left
				// to the default handling.
				webView.loadUrl(url);
				return true;
			}
		});

		webView.loadUrl(homeUrl);
	}

	private void initSdk() {
		// Any nonzero init code returns early, so the reload, the SDK onCreate and the logout
		// listener below are skipped.
		TTSDKV2.getInstance().init(this, new GameInfo(), false, TTSDKV2.ORIENTATION_PORTRAIT,
				new SdkCallback<String>() {
					@Override
					protected boolean onResult(int code, String result) {
						Log.d(TAG, "init:i = " + code + "   s = " + result);
						if(code!=0){
							return  false;
						}

						// Loads the game URL a second time, now that the SDK is ready.
						webView.loadUrl(AssetsFileUtils.parseCPURL4Config(mActivity));

						TTSDKV2.getInstance().onCreate(mActivity);

						TTSDKV2.getInstance().setLogoutListener(
								new SdkCallback<String>() {
									@Override
									protected boolean onResult(int code, String result) {
										if (code == 0) {
											Log.d(TAG, "onResult: logout succ");
											// The page function LogoutCallback is called only for
											// code 0. Its return value is only logged.
											webView.evaluateJavascript(
													"javascript:LogoutCallback()",
													new ValueCallback<String>() {
														@Override
														public void onReceiveValue(
																String value) {
															Log.d(TAG,
																	"onReceiveValue: "
																			+ value);
														}
													});
										}
										return false;
									}
								});
						return false;
					}
				});
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop");
		TTSDKV2.getInstance().onStop(mActivity);
		super.onStop();
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");

		// The float view is hidden before the SDK pauses and shown again in onResume.
		TTSDKV2.getInstance().hideFloatView(mActivity);

		TTSDKV2.getInstance().onPause(mActivity);

		super.onPause();
		TeaAgent.onPause(mActivity);

	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		TTSDKV2.getInstance().showFloatView(mActivity);
		TTSDKV2.getInstance().onResume(mActivity);

		super.onResume();
		TeaAgent.onResume(mActivity);

	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		TTSDKV2.getInstance().onDestroy(mActivity);

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back does not close the activity by itself. It
		// closes only when uninit reports code 0.
		TTSDKV2.getInstance().uninit(mActivity, new SdkCallback<String>() {
			@Override
			protected boolean onResult(int code, String result) {
				Log.d(TAG, "uninit:i = " + code + "   s = " + result);
				if (code == 0) {
					WebActivity.this.finish();
					// After finish, the whole app process is killed, not just this activity.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				return false;
			}
		});
	}
}
