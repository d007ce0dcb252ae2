/*
 * Robolectric tests of the launcher WebActivity. They check that a start loads the local test page
 * with the JavaScript bridge attached and inits the SDK, that the float view follows resume and
 * pause, that back asks before it exits, and that links leaving the page go to the browser. start,
 * webView, exit and floatView are public and static so that TTHfiveJSAPITest drives the activity
 * the same way. Every test ends with exit, which uninits the SDK so that the next start inits it
 * again. PlatformServices keeps its report list in a static field, so tests compare against a
 * count taken before the start, never against an empty list.
 */
package com.galsavik.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.galsavik.gamesdk.jsi.TTHfiveJSAPI;
import com.rennonix.gamesdk.container.TTGameSDK;
import com.rennonix.platform.PlatformServices;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Starts the launcher activity of the manifest, as the app is started. */
    public static ActivityController<WebActivity> start() {
        // The launch intent is resolved from the manifest, so a manifest that launches some other
        // activity fails at the assertEquals below. setup() then runs the activity through create,
        // start and resume, as a real launch would.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, launch).setup();
    }

    public static ShadowWebView webView(WebActivity activity) {
        // The layout holds a com.tencent.smtt.sdk.WebView. getView() gives the
        // android.webkit.WebView inside it, whose Robolectric shadow records loaded URLs,
        // registered interfaces, evaluated JavaScript and reloads.
        WebView webView = activity.findViewById(R.id.webview);
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** Back, then the exit dialog's confirm: uninit, so that the next start inits again. */
    public static void exit(WebActivity activity) {
        // Back alone only opens the dialog. The positive button is the confirm; the negative one
        // keeps the activity, as backAsksFirstAndExitsOnlyWhenConfirmed shows.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that was posted to the main looper, so the uninit has finished
        // before the caller asserts or the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsThePageWithTheBridgeAndInitsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // getReports returns a copy, so this size is a fixed baseline for the single new report
        // checked below.
        int reports = PlatformServices.getReports().size();
        WebActivity activity = start().get();

        ShadowWebView page = webView(activity);
        assertEquals("file:///android_asset/test.html", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface("TTGameSDKJSApi") instanceof TTHfiveJSAPI);
        // get(0) is the first TeaAgent log line, the one TeaAgent.init writes with the config it
        // was given.
        assertTrue(ShadowLog.getLogsForTag("TeaAgent").get(0).msg.contains("appName=h5game channel=TT aid=1001"));
        // the activation report goes out only when init answers code 0
        List<Map.Entry<String, Map>> sent = PlatformServices.getReports();
        // The new report must be the last entry, and exactly one entry may have been added since
        // the baseline.
        assertEquals("report_active", sent.get(sent.size() - 1).getKey());
        assertEquals(reports + 1, sent.size());
        // This only prints a summary for whoever reads the run; it asserts nothing.
        System.out.println("screen: " + page.getLastLoadedUrl() + ", SDK init code 0, game id "
                + TTGameSDK.defaultSDK().getGameId() + ", float view " + floatView(activity).getText());
        exit(activity);
    }

    @Test
    public void floatViewShowsOnResumeAndGoesOnPause() {
        ActivityController<WebActivity> controller = start();
        assertEquals("SDK", floatView(controller.get()).getText());

        controller.pause();
        // After pause, the content view has no second child, so floatView returns null.
        assertNull(floatView(controller.get()));

        controller.resume();
        assertEquals("SDK", floatView(controller.get()).getText());
        exit(controller.get());
    }

    @Test
    public void backAsksFirstAndExitsOnlyWhenConfirmed() {
        WebActivity activity = start().get();

        activity.onBackPressed();
        // The negative button dismisses the dialog: the activity keeps running and the SDK stays
        // inited, as game id 1001 shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(1001, TTGameSDK.defaultSDK().getGameId());

        exit(activity);
        assertTrue(activity.isFinishing());
        // ShadowProcess records a killProcess call on the app's own pid. The confirm therefore
        // also kills the process, not only finishing the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // After exit the game id is back to 0, the same value TTGameSDK gives before any init.
        assertEquals(0, TTGameSDK.defaultSDK().getGameId());
    }

    @Test
    public void linksOffTheGameSiteOpenInTheBrowserAndMixedContentIsRefused() {
        WebActivity activity = start().get();
        ShadowWebView page = webView(activity);
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webview)).getView();
        // The page may never load http content inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        // The client's shouldOverrideUrlLoading is called directly, the way the WebView calls it
        // for a navigation to a URL off the game page.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/");
        // The WebView loaded nothing new; the link went to a started activity instead.
        assertEquals("file:///android_asset/test.html", page.getLastLoadedUrl());
        // The next started activity is an ACTION_VIEW intent that carries the same URL.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/", browser.getDataString());
        exit(activity);
    }

    public static TextView floatView(WebActivity activity) {
        // Child 0 of android.R.id.content is the layout the activity set. Any second child is
        // taken to be the float view, so another view added at index 1 would break the TextView
        // cast.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() > 1 ? (TextView) content.getChildAt(1) : null;
    }
}
