/*
 * Robolectric tests that drive the TTSDKV2 singleton through the content plugin, checking the
 * answers it gives through a shared callback and the state it exposes. Tests that need a running
 * game open a WebActivity with WebActivityTest.start and close it with WebActivityTest.exit.
 */
package com.alnovio.cooperation.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.provider.Settings;

import com.alnovio.cooperation.container.bean.GameInfo;
import com.alnovio.cooperation.container.exception.SDKException;
import com.galsavik.gamesdk.WebActivity;
import com.galsavik.gamesdk.WebActivityTest;
import com.rennonix.gamesdk.container.TTGameSDK;
import com.rennonix.platform.PlatformServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TTSDKV2Test {
    private final TTSDKV2 sdk = TTSDKV2.getInstance();
    /**
     * Collects every callback answer as "code result;", so a whole sequence of answers can be
     * compared as one string.
     */
    private final StringBuilder answers = new StringBuilder();

    private final SdkCallback<String> callback = new SdkCallback<String>() {
        @Override
        protected boolean onResult(int code, String result) {
            answers.append(code).append(' ').append(result).append(';');
            // TTSDKV2Impl's adapter drops the returned value, so false has no effect there.
            return false;
        }
    };

    @Test
    public void theApplicationPreparesTheContentPlugin() {
        // before init TTGameSDK itself answers a login with -1
        sdk.login(Robolectric.buildActivity(Activity.class).get(), "TT_H5", callback);
        // The prefix check ignores whatever follows the message.
        assertTrue(answers.toString().startsWith("-1 ttgamesdk 还没有初始化"));
    }

    @Test
    public void prepareOutsideAnApplicationThrows() {
        try {
            // Passing an Activity instead of the Application is expected to throw SDKException
            // with the message checked below.
            sdk.prepare(Robolectric.buildActivity(Activity.class).get());
            fail();
        } catch (SDKException e) {
            assertEquals("must call sdk prepare in application", e.getMessage());
        }
    }

    @Test
    public void aRepeatedInitAnswersAlreadyInitUntilUninit() {
        WebActivity activity = WebActivityTest.start().get();
        sdk.init(activity, new GameInfo(), false, TTSDKV2.ORIENTATION_PORTRAIT, callback);
        // With the game already running, init is expected to answer code 0 with "already init".
        assertEquals("0 already init;", answers.toString());

        WebActivityTest.exit(activity);
        // After exit, init is expected to succeed again, even with a null GameInfo, and its answer
        // is appended after the first one.
        sdk.init(activity, null, false, TTSDKV2.ORIENTATION_PORTRAIT, callback);
        assertEquals("0 already init;0 SDK初始化成功;", answers.toString());
        WebActivityTest.exit(activity);
    }

    @Test
    public void submitExtendDataReachesTheReportService() {
        WebActivity activity = WebActivityTest.start().get();
        sdk.submitExtendData(activity, Collections.singletonMap("onlineTime", "60"));
        // The last report is the one just sent; its key is the event type after ReportListener
        // strips the prefix.
        List<Map.Entry<String, Map>> reports = PlatformServices.getReports();
        assertEquals("submitExtendData", reports.get(reports.size() - 1).getKey());
        assertEquals("60", reports.get(reports.size() - 1).getValue().get("onlineTime"));
        try {
            // A null map is expected to throw a RuntimeException with this message instead of
            // reaching the report service.
            sdk.submitExtendData(activity, null);
            fail();
        } catch (RuntimeException e) {
            assertEquals("params is null", e.getMessage());
        }
        WebActivityTest.exit(activity);
    }

    @Test
    public void gettersGiveTheSignedInAccount() {
        WebActivity activity = WebActivityTest.start().get();
        // The account starts signed out, and login then makes every getter reflect the new
        // account.
        assertFalse(sdk.isLogin());
        sdk.login(activity, "TT_H5", callback);

        assertTrue(sdk.isLogin());
        TTGameSDK gameSdk = TTGameSDK.defaultSDK();
        assertEquals(String.valueOf(gameSdk.getUid()), sdk.getUid());
        assertEquals("player" + sdk.getUid(), sdk.getAccountName());
        assertEquals(gameSdk.getSession(), sdk.getSession());
        assertEquals("1001", sdk.getGameId());
        assertEquals("", sdk.getCpId());
        assertEquals("TT", sdk.getChnlName());
        // getDevicesId reads ANDROID_ID from the secure settings, so writing it through
        // Robolectric's content resolver decides the value returned.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3");
        assertEquals("a1b2c3", sdk.getDevicesId());
        WebActivityTest.exit(activity);
    }
}
