/*
 * Robolectric tests that drive the demo app end to end: each test starts SplashActivity or
 * MainActivity, presses its buttons or answers the channel's dialogs, and checks the result text
 * read back with text(...), the log lines under given tags and the requests StandInServer
 * received. The channel API, AppConfig and the QuickSDK singletons are shared between tests. Tests
 * that change the config app id or the billing answer put it back in a finally block. Role reports
 * and payments are checked only after loggedIn(...) has signed an account in.
 */
package com.ralletra.plugin.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.apiadapter.synsdk.UserAdapter;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.utility.AppConfig;

import java.time.Duration;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

public class MainActivityTest extends AppTest {

    @Test
    public void splashOpensMainActivityAndFinishes() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock by two seconds so delayed posts due within that time
        // run; the splash's hand-off to MainActivity must fall inside this window, or
        // getNextStartedActivity returns null and the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void initReachesTheInitNotifierWithTheConfiguredApp() {
        assertEquals("初始化成\ufffd?", text(startMain()));
        // The app id from the config, 10086, has to show up in the channel's init log, which
        // proves the configured value reached the channel.
        assertTrue(logged("NSdk.LHHNsdk", "appid:10086"));
    }

    @Test
    public void initFailsWhenTheAppIdIsNotANumber() throws Exception {
        // AppConfig keeps its Properties in a private field, so reflection is the only way to
        // change app_id for this one run.
        Properties config = (Properties) field(AppConfig.getInstance(), "config").get(AppConfig.getInstance());
        config.setProperty("app_id", "abc");
        try {
            // The suffix is the message of the NumberFormatException that Integer.parseInt throws
            // for "abc"; the channel's init takes an int app id, so the text is parsed before init
            // and the failure reaches the init notifier.
            assertEquals("初始化失\ufffd?:For input string: \"abc\"", text(startMain()));
        } finally {
            // Put back so the shared config again holds the id the other tests assert.
            config.setProperty("app_id", "10086");
        }
    }

    @Test
    public void loginShowsTheTokenAndRolesAreReportedByType() throws Exception {
        // Counting before the login lets the check below expect exactly one new sign-in request,
        // whatever earlier tests sent.
        int signIns = StandInServer.received("/api/login").size();
        MainActivity main = loggedIn("alice");
        String[] lines = text(main).split("\n\r");
        assertEquals("登录成功", lines[0]);
        String uid = lines[1].substring("UserID:  ".length());
        JSONObject token = new JSONObject(lines[3].substring("Token:  ".length()));
        String[][] expected = {{"channel", "lehaihai"}, {"ext", "v8_0_0"}, {"version", "2.7.0"}, {"gameId", "10086"},
                {"appKey", "b4a783cf11df5404bf266c492c32b870"}, {"userId", uid}};
        for (String[] pair : expected) {
            assertEquals(pair[1], token.getString(pair[0]));
        }
        // The session id is the account name, a '#', then 32 lowercase hex digits.
        assertTrue(token.getString("sid").matches("alice#[0-9a-f]{32}"));
        assertEquals(signIns + 1, StandInServer.received("/api/login").size());
        // Login alone already causes one role report with op 0, in the channel's "game data op …
        // role … server … level …" log format.
        assertEquals("game data op 0 role 1213141212 server 1024 level 2", lastLog("LehihiGameSDK"));

        // A true flag is reported as op 1 and a false flag as op 2; the role id and level come
        // from the GameRoleInfo.
        User.getInstance().setGameRoleInfo(main, role("7", "3", "1024"), true);
        assertEquals("game data op 1 role 7 server 1024 level 3", lastLog("LehihiGameSDK"));
        User.getInstance().setGameRoleInfo(main, role("7", "4", "1024"), false);
        assertEquals("game data op 2 role 7 server 1024 level 4", lastLog("LehihiGameSDK"));
        // The channel's role report holds the server id as an int, so "S1" produces no new report
        // and the last log line stays at op 2, level 4.
        User.getInstance().setGameRoleInfo(main, role("7", "5", "S1"), false);
        assertEquals("game data op 2 role 7 server 1024 level 4", lastLog("LehihiGameSDK"));
    }

    @Test
    public void loginCancelledEmptyOrBeforeInitFails() throws Exception {
        MainActivity main = startMain();
        click(main, "btn_login");
        // Presses the login dialog's negative button, which calls the channel's onLoginCancel.
        press("取消");
        assertEquals("取消登录", text(main));
        click(main, "btn_login");
        // An empty account is refused by the channel before any sign-in request is sent.
        signIn("");
        assertEquals("登录失败:账号不能为空", text(main));
        // With the private init flag cleared, the channel's checkInit throws
        // IllegalStateException, and its message becomes the login failure text.
        field(LehihiGameSDKApi.getInstance(), "inited").set(LehihiGameSDKApi.getInstance(), false);
        click(main, "btn_login");
        assertEquals("登录失败:LehihiGameSDK is not initialized", text(main));
    }

    @Test
    public void logoutAndTheChannelsReloginReportTheSwitch() {
        MainActivity main = loggedIn("bob");
        click(main, "btn_logout");
        assertEquals("注销成功", text(main));
        assertNull(User.getInstance().getUserInfo());
        main = loggedIn("bob");
        // Fires the channel's registered relogin callback; the app reports a logout and then opens
        // the login dialog again, which signIn answers.
        LehihiGameSDKApi.getInstance().switchAccount();
        assertEquals("注销成功", text(main));
        signIn("bob2");
        assertTrue(text(main).contains("bob2#"));
    }

    @Test
    public void payReachesTheChannelsBilling() {
        MainActivity main = loggedIn("carol");
        click(main, "btn_pay_1yuan");
        // Billing answers unpaid by default, so the failure carries "未支付" plus the order text: the
        // amount as a float (1.0), the product, the server and an order id of QK and digits.
        assertTrue(text(main).matches("支付失败，message:支付失败未支付 1\\.0元 勾玉 1024区 订单QK\\d+"));
        click(main, "btn_pay_1fen");
        assertTrue(text(main).matches("支付失败，message:支付失败未支付 0\\.01元 勾玉 1024区 订单QK\\d+"));
        try {
            // The billing answer is shared state, so the finally block resets it to unpaid for
            // later tests.
            LehihiGameSDKApi.getInstance().setPayResult(LehihiGameSDKApi.PAY_PAID);
            click(main, "btn_pay_1fen");
            assertTrue(text(main).matches("支付成功，sdkOrderID:QK\\d+"));
            LehihiGameSDKApi.getInstance().setPayResult(LehihiGameSDKApi.PAY_CANCELLED);
            click(main, "btn_pay_1yuan");
            assertTrue(text(main).matches("支付取消，cpOrderID:[0-9a-f]{32}"));
        } finally {
            LehihiGameSDKApi.getInstance().setPayResult(LehihiGameSDKApi.PAY_UNPAID);
        }
        // With no order info, pay fails with its own message.
        Payment.getInstance().pay(main, null, null);
        assertEquals("支付失败，message:没有订单信息", text(main));
    }

    @Test
    public void exitAndBackGoThroughTheExitDialog() {
        MainActivity main = startMain();
        click(main, "btn_exit");
        press("取消");
        // The channel's exit calls onLocalExit, so the app shows its own exit dialog, and
        // cancelling it reports a failure.
        assertEquals("\ufffd?出失败：cancel", text(main));
        final boolean[] exited = {false};
        main.onBackPressed();
        // The notifier is set after the back press has opened the dialog but before "退出" is
        // pressed, so only the dialog's exit path has to reach it.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exited[0] = true;
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        press("退出");
        assertTrue(exited[0]);
    }

    @Test
    public void lifecycleReachesTheChannelAndItsFloatWindow() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("float shown", lastLog("LehihiFloat"));
        main.pause().stop();
        assertEquals("float hidden", lastLog("LehihiFloat"));
        // restart and newIntent, then the result below, produce the onRestart, onNewIntent and
        // onActivityResult calls that the loop checks for.
        main.restart().newIntent(new Intent());
        Intent pick = new Intent("pick");
        main.get().startActivityForResult(pick, 1);
        shadowOf(main.get()).receiveResult(pick, 0, null);
        main.destroy();
        assertEquals("float destroyed", lastLog("LehihiFloat"));
        // Every activity callback, in the order listed, has to be logged under the channel
        // adapter's tag.
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult", "onDestroy"}) {
            assertTrue(call, logged("channel.synsdk", call));
        }
    }

    @Test
    public void aChannelsSwitchOfAccountReachesTheSwitchNotifier() {
        MainActivity main = startMain();
        // A successful switch shows the user id, user name and token on separate lines with the
        // same "\n\r" separator as a login.
        UserAdapter.getInstance().switchAccountSuccessed(main, "u9", "u9", "t9");
        assertEquals("切换账号成功\n\rUserID:  u9\n\rUserName:  u9\n\rToken:  t9", text(main));
        UserAdapter.getInstance().switchAccountCanceled();
        assertEquals("切换账号取消", text(main));
        UserAdapter.getInstance().switchAccountFailed("no");
        assertEquals("切换账号失败", text(main));
    }
}
