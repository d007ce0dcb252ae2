/*
 * Tests the bridge object that WebActivity registers on its page. Its methods are called straight
 * from Java, the way the page's JavaScript would call them. Before each test the activity starts
 * and the bridge is read from the shadow WebView's registered interfaces. After each test payment
 * is reset to unpaid and exit uninits the SDK. Each result is checked in two places: the
 * javascript: callback evaluated on the page, and the JSON that the bridge's getter
 * (getLoginCallback, getPayCallback, getLogoutCallback) returns. Register and purchase events are
 * checked through log lines under the tag EventUtils.
 */
package com.galsavik.gamesdk.jsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsavik.gamesdk.WebActivity;
import com.galsavik.gamesdk.WebActivityTest;
import com.galsavik.gamesdk.util.AssetsFileUtils;
import com.rennonix.platform.PlatformServices;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import cp.simulator.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class TTHfiveJSAPITest {
    /**
     * cpFee 6 and roleId r1 are the two fields OrderServer requires before it gives a trade
     * number. cpTradeNo cp-7 comes back unchanged when isCP is set.
     */
    private static final String ORDER = "{\"cpTradeNo\":\"cp-7\",\"ts\":\"1700000000\",\"serverId\":1,"
            + "\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"subject\":\"gems\",\"body\":\"60 gems\","
            + "\"cpFee\":6}";

    private static HttpServer orderServer;

    private WebActivity activity;
    private ShadowWebView page;
    private TTHfiveJSAPI bridge;

    @BeforeClass
    public static void startOrderServer() throws Exception {
        // The port is fixed, so start throws if something else already listens on
        // OrderServer.PORT.
        orderServer = OrderServer.start(OrderServer.PORT);
    }

    @AfterClass
    public static void stopOrderServer() {
        orderServer.stop(0);
    }

    @Before
    public void start() {
        activity = WebActivityTest.start().get();
        page = WebActivityTest.webView(activity);
        bridge = (TTHfiveJSAPI) page.getJavascriptInterface(TTHfiveJSAPI.NAME);
    }

    @After
    public void exit() {
        // The paid flag in PlatformServices is static, so it is reset here and a paid test does
        // not turn the next one paid.
        PlatformServices.setPaid(false);
        WebActivityTest.exit(activity);
    }

    private String purchases() {
        // The list of log items is turned into one string, so the tests check it with contains.
        return ShadowLog.getLogsForTag("EventUtils").toString();
    }

    @Test
    public void loginGivesTheAccountToThePage() throws Exception {
        // Before login, the login JSON already exists with result 1.
        assertEquals(1, new JSONObject(bridge.getLoginCallback()).getInt("result"));

        bridge.login();

        // The page is told through a call to its global LoginCallback, which then reads the JSON
        // through getLoginCallback.
        assertEquals("javascript:LoginCallback()", page.getLastEvaluatedJavascript());
        JSONObject login = new JSONObject(bridge.getLoginCallback());
        assertEquals(0, login.getInt("result"));
        assertEquals("1001", login.getString("TTgameId"));
        assertFalse(login.getString("TTtoken").isEmpty());
        // TTuid holds the account's uid from PlatformServices.signIn, which picks it between 1 and
        // Integer.MAX_VALUE, so it is always positive.
        assertTrue(Long.parseLong(login.getString("TTuid")) > 0);
        assertTrue(purchases().contains("register method=mobile success=true"));
        assertEquals("SDK", WebActivityTest.floatView(activity).getText());
    }

    @Test
    public void payWithCpUrlReportsThePurchaseOnlyWhenPaid() throws Exception {
        // With isCP set, the order is paid as given, without the order server. The trade number in
        // the answer is therefore ORDER's own cp-7.
        AssetsFileUtils.isCP = true;
        bridge.pay(ORDER);
        JSONObject unpaid = new JSONObject(bridge.getPayCallback());
        // PlatformServices.pay answers CODE_UNPAID while the paid flag is false, and then no
        // purchase event is logged.
        assertEquals(PlatformServices.CODE_UNPAID, unpaid.getInt("result"));
        assertEquals("cp-7", unpaid.getString("tradeNo"));
        assertFalse(purchases().contains("purchase"));

        // From here on PlatformServices.pay answers 0 with "paid " plus the trade number.
        PlatformServices.setPaid(true);
        bridge.pay(ORDER);

        JSONObject paid = new JSONObject(bridge.getPayCallback());
        assertEquals(0, paid.getInt("result"));
        assertEquals("paid cp-7", paid.getString("msg"));
        assertEquals(6, paid.getInt("fee"));
        assertEquals("javascript:PayCallback()", page.getLastEvaluatedJavascript());
        // The event carries ORDER's body text as its name, one unit and the cpFee as its amount.
        assertTrue(purchases().contains("purchase name=60 gems number=1 success=true amount=6"));
    }

    @Test
    public void payWithoutCpUrlOrdersFromTheOrderServer() throws Exception {
        // Login comes first, so that the last evaluated JavaScript is LoginCallback until the pay
        // answer arrives.
        bridge.login();
        bridge.pay(ORDER);
        // The order server answers on another thread. The loop waits until PayCallback has
        // replaced LoginCallback, at most 100 × 50 ms, and idles the looper so that the posted
        // result runs.
        for (int i = 0; i < 100 && page.getLastEvaluatedJavascript().contains("Login"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JSONObject pay = new JSONObject(bridge.getPayCallback());
        // Payment is still unpaid here, because only payWithCpUrl sets the flag.
        assertEquals(PlatformServices.CODE_UNPAID, pay.getInt("result"));
        // OrderServer builds trade numbers as "CP", seconds, roleId and a counter, for example
        // CP1700000000-r1-1.
        assertTrue(pay.getString("tradeNo").matches("CP\\d+-r1-\\d+"));
        assertEquals("unpaid " + pay.getString("tradeNo"), pay.getString("msg"));
        assertEquals(6, pay.getInt("fee"));
    }

    @Test
    public void sumbitRoleReachesTheRoleReport() {
        // The keys are mapped onto the report: ServerName gives serverName, RoleID gives roleID,
        // RoleName gives roleName, and the number RoleLevel 30 gives the string "30".
        bridge.sumbitRole("{\"Type\":\"enterServer\",\"ServerID\":1,\"ServerName\":\"S1\",\"RoleID\":\"r1\","
                + "\"RoleName\":\"hero\",\"RoleLevel\":30}");

        List<Map.Entry<String, Map>> reports = PlatformServices.getReports();
        Map.Entry<String, Map> role = reports.get(reports.size() - 1);
        assertEquals("submitRoleInfo", role.getKey());
        assertEquals("S1", role.getValue().get("serverName"));
        assertEquals("r1", role.getValue().get("roleID"));
        assertEquals("hero", role.getValue().get("roleName"));
        assertEquals("30", role.getValue().get("level"));
    }

    @Test
    public void logoutTellsThePage() throws Exception {
        bridge.login();
        // The uid is kept so that the test can check that logout names the same account.
        String uid = new JSONObject(bridge.getLoginCallback()).getString("TTuid");

        bridge.logout();

        assertEquals("javascript:LogoutCallback()", page.getLastEvaluatedJavascript());
        JSONObject logout = new JSONObject(bridge.getLogoutCallback());
        assertEquals(0, logout.getInt("result"));
        assertEquals(uid, logout.getString("TTuid"));
    }

    @Test
    public void reloadReloadsThePage() {
        bridge.reload();
        // The shadow counts reload() calls on the WebView.
        assertEquals(1, page.getReloadInvocations());
    }
}
