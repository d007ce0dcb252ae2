/*
 * Tests the TTGameSDK singleton directly on a plain Activity, without WebActivity. Covered are:
 * calls made before init, init and a repeated init, exitSDK() resetting the SDK, the account
 * dialog, orientation, and null extend data. Every answer the SDK gives goes to one
 * IOperateCallback that appends "code msg;" to answers, so a test compares the whole sequence and
 * its order. After each test exitSDK() uninits the SDK, so the next test starts from an uninited
 * state.
 */
package com.rennonix.gamesdk.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;

import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.event.AppEvent;
import com.rennonix.gamesdk.outer.event.EventDispatcherAgent;
import com.rennonix.gamesdk.outer.event.IEventListener;
import com.rennonix.gamesdk.outer.model.GameParamInfo;
import com.rennonix.gamesdk.outer.model.PaymentInfo;
import com.rennonix.gamesdk.outer.util.Log;
import com.rennonix.gamesdk.outer.util.StorageConfig;
import com.rennonix.platform.PlatformServices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TTGameSDKTest {
    private final TTGameSDK sdk = TTGameSDK.defaultSDK();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder answers = new StringBuilder();

    private final IOperateCallback callback = new IOperateCallback() {
        @Override
        public void onResult(int code, String msg) {
            answers.append(code).append(' ').append(msg).append(';');
        }
    };

    private void init() {
        sdk.initSDK(activity, Configuration.ORIENTATION_PORTRAIT, Log.LogLevel.DEBUG, true, new GameParamInfo(), callback);
    }

    /**
     * Only report_active entries are counted, because other reports, such as submitRoleInfo, land
     * in the same list.
     */
    private int activationReports() {
        int count = 0;
        for (Map.Entry<String, Map> report : PlatformServices.getReports()) {
            count += report.getKey().equals("report_active") ? 1 : 0;
        }
        return count;
    }

    @After
    public void exit() {
        sdk.exitSDK();
    }

    @Test
    public void beforeInitOnlyLoginAndLogoutAnswer() {
        // The callback is also registered as the logout listener. logout() takes no callback, so
        // the second answer can only come through this listener.
        sdk.setLogoutNotifyListener(callback);
        sdk.pay(new PaymentInfo("t1", 6, "gems", "r1", "S1"), activity, callback);
        sdk.exitSDK(activity, callback);
        sdk.enterSDKUI(activity, "account", callback);
        sdk.login(activity, callback, "TT_H5");
        sdk.logout();

        // Of the calls made before init, only login and logout answer, in that order. pay, exitSDK
        // with an activity and enterSDKUI say nothing.
        assertEquals("-1 ttgamesdk 还没有初始化或初始化失败 不能调用登录接口;-110100 Init Error!!;", answers.toString());
        assertEquals(0, sdk.getGameId());
        assertEquals("", sdk.getAccountName());
    }

    @Test
    public void initReadsTheConfigAndARepeatSkipsTheCore() {
        // This is a baseline, since activation reports from earlier inits stay in the list.
        int reports = activationReports();
        init();
        assertTrue(sdk.isInit);
        assertEquals(1001, sdk.getGameId());
        assertEquals(reports + 1, activationReports());
        // Init writes a non-empty sdk.log into the log folder for game 1001.
        assertTrue(new File(StorageConfig.getGameLogDirPath(1001), "sdk.log").length() > 0);

        // The repeated init still answers success, but it sends no second activation report.
        init();
        assertEquals("0 SDK初始化成功;0 SDK初始化成功;", answers.toString());
        assertEquals(reports + 1, activationReports());
    }

    @Test
    public void exitWithoutUiRemovesTheListenersAndResetsInit() {
        init();
        sdk.setLogoutNotifyListener(callback);
        sdk.exitSDK();

        assertFalse(sdk.isInit);
        // This logout broadcast yields no answer, because exitSDK removed the listener. Only
        // init's success and login's -1 are in answers.
        EventDispatcherAgent.defaultAgent().broadcast("com.rennonix.gamesdk.events.type.logoutsuccess", null);
        sdk.login(activity, callback, "TT_H5");
        assertEquals("0 SDK初始化成功;-1 ttgamesdk 还没有初始化或初始化失败 不能调用登录接口;", answers.toString());
    }

    @Test
    public void enterSdkUiShowsTheAccountAndAnswersOnClose() {
        init();
        sdk.login(activity, callback, "TT_H5");
        sdk.enterSDKUI(activity, "account", callback);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is the account name that the login just set.
        assertEquals("账号: " + sdk.getAccountName(), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the answer that was posted after the click reach the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.toString().endsWith(";0 SDK界面已关闭;"));
    }

    @Test
    public void setOrientationKeepsLandscapeOrPortraitAndBroadcastsTheRawValue() {
        init();
        // A one-element array lets the anonymous listener write a value that the test can read.
        final int[] heard = new int[1];
        EventDispatcherAgent.defaultAgent().addEventListener(this, "com.rennonix.gamesdk.event.type.setOrientation",
                new IEventListener() {
                    @Override
                    public void onEvent(String type, Object param) {
                        heard[0] = ((AppEvent.OrientationParams) param).orientation;
                    }
                });

        sdk.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, sdk.getOrientation());
        // 0 is neither landscape nor portrait, and it is kept as portrait.
        sdk.setOrientation(0);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, sdk.getOrientation());
        // The broadcast carries the raw value 0, not the portrait that was kept.
        assertEquals(0, heard[0]);
    }

    @Test
    public void submitExtendDataRejectsNullOnlyAfterInit() {
        // Before init, null is taken without an exception.
        sdk.submitExtendData(null);
        init();
        try {
            sdk.submitExtendData(null);
            fail();
        } catch (RuntimeException e) {
            assertEquals("params is null", e.getMessage());
        }
    }
}
