/*
 * Tests QuickDelegate, the static bridge a game calls into the SDK. Before each test a bare
 * Activity is started, the delegate is initialised, and Sdk gets onCreate and init with a product
 * code and key. Each test then checks what reached PlatformSDK's static fields, what the channel
 * logged, or, for a null activity, that nothing happened.
 */
package com.zalvidor.shentu.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.Sdk;
import com.quicksdk.apiadapter.synsdk.UserAdapter;
import com.ralletra.plugin.test.AppTest;
import com.zalvidor.shentu.PlatformSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class QuickDelegateTest extends AppTest {

    private Activity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickDelegate.getInstance().init();
        Sdk.getInstance().onCreate(game);
        Sdk.getInstance().init(game, "84062791530218467", "key");
    }

    private void login(String account) {
        // Opens the channel's login dialog; signIn then answers it with the account.
        QuickDelegate.doLogin(game);
        signIn(account);
    }

    @Test
    public void loginReachesPlatformSDK() {
        login("gina");
        assertEquals("onQuickLogin", PlatformSDK.lastCall);
        assertTrue(PlatformSDK.success);
        // The uid and the user name handed to PlatformSDK are the same value.
        assertEquals(PlatformSDK.uid, PlatformSDK.userName);
        assertTrue(PlatformSDK.token.contains("\"sid\":\"gina#"));
        // The product code is the first string given to Sdk.init in startGame.
        assertEquals("84062791530218467", PlatformSDK.productCode);
        assertEquals("", PlatformSDK.msg);
        // A second login that is cancelled sets success to false and gives the cancel message.
        QuickDelegate.doLogin(game);
        press("取消");
        assertFalse(PlatformSDK.success);
        assertEquals("取消登陆", PlatformSDK.msg);
    }

    @Test
    public void logoutReachesPlatformSDK() {
        QuickDelegate.doLogout(game);
        assertEquals("onLogout", PlatformSDK.lastCall);
    }

    @Test
    public void payIsBuiltFromItsArgumentsAndItsResultLogged() {
        login("hal");
        // The double argument is the amount the channel sees: 6.0 is logged as "6.0元", which the
        // int 6 divided by 100 (0.06) would not give.
        QuickDelegate.pay(game, "5", "r5", "3", "1024", "s", "0", "1", "p", "cp1", "gem", "g1", 6, 6.0, "x");
        assertTrue(lastLog("LehihiGameSDK").matches("pay 6\\.0元 gem 1024区 订单QK\\d+"));
        // Billing answers unpaid, so the failure is logged under "shentu" with the game's
        // cpOrderID and the channel's message.
        assertTrue(logged("shentu", "pay failed cpOrderID:cp1, message:支付失败未支付 6.0元 gem 1024区 订单QK"));
        QuickDelegate.pay(game, "5", "r5", "3", "1024", "s", "0", "1", "p", "cp2", "gem", "g1", 29, 0.29, "x");
        assertTrue(lastLog("LehihiGameSDK").startsWith("pay 0.29元"));
    }

    @Test
    public void setDataReportsACreatedRole() {
        login("ivy");
        // The leading true makes the report op 1; role 8, level 4 and server 1024 come from the
        // string arguments.
        QuickDelegate.setData(game, true, "8", "r8", "4", "1024", "s", "0", "1", "p", "0", "p1", "m", "99", "l1", "ln", "c1", "c", "");
        assertEquals("game data op 1 role 8 server 1024 level 4", lastLog("LehihiGameSDK"));
    }

    @Test
    public void exitEndsTheAppThroughPlatformSDK() {
        QuickDelegate.exit(game);
        press("退出");
        assertEquals("onExit", PlatformSDK.lastCall);
        // ShadowProcess records killProcess calls, so this confirms the exit path ends the app's
        // own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void channelFunctionsAndConfigComeFromTheAdapterAndConfig() {
        QuickDelegate.callFunction(game, 1);
        assertFalse(logged("channel.synsdk", "callFunction"));
        assertFalse(QuickDelegate.isFunctionSupported(1));
        // The channel type and the app_id extra are both read from the app's config.
        assertEquals(208, QuickDelegate.getChannelType());
        assertEquals("10086", QuickDelegate.getExtrasConfig("app_id"));
    }

    @Test
    public void aChannelsSwitchOfAccountReachesPlatformSDK() {
        UserAdapter.getInstance().switchAccountSuccessed(game, "u5", "u5", "t5");
        assertEquals("onQuickSwitchAccount", PlatformSDK.lastCall);
        assertTrue(PlatformSDK.success);
        assertEquals("u5", PlatformSDK.uid);
        assertEquals("84062791530218467", PlatformSDK.productCode);
    }

    @Test
    public void callsWithoutAnActivityDoNothing() {
        // PlatformSDK's fields are static and keep values from earlier tests, so the marker is
        // cleared before the calls.
        PlatformSDK.lastCall = null;
        QuickDelegate.doLogin(null);
        QuickDelegate.doLogout(null);
        QuickDelegate.exit(null);
        QuickDelegate.pay(null, "5", "r5", "3", "1024", "s", "0", "1", "p", "cp1", "gem", "g1", 6, 6.0, "x");
        QuickDelegate.setData(null, true, "8", "r8", "4", "1024", "s", "0", "1", "p", "0", "p1", "m", "99", "l1", "ln", "c1", "c", "");
        assertNull(PlatformSDK.lastCall);
        // No dialog may be shown, neither for login nor for exit.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(logged("LehihiGameSDK", "pay"));
    }
}
