/*
 * Starts StandInServer, then lets EngineActivity's onCreate set up QuickDelegate and Sdk before
 * any QuickDelegate call is made, so every later call finds the SDK ready. Each step is followed
 * by show, which lets queued work and server replies finish before it reads PlatformSDK.
 */
package com.zalvidor.shentu;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.Sdk;
import com.ralletra.plugin.test.AppStart;
import com.zalvidor.shentu.sdk.QuickDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/**
 * The game's side under Robolectric: an activity stands in for the engine, which calls
 * QuickDelegate.getInstance().init() and Sdk's onCreate and init; then come the QuickDelegate calls
 * a game script makes. After each, what reached the game side (PlatformSDK and its log) is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    public static class EngineActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            QuickDelegate.getInstance().init();
            Sdk.getInstance().onCreate(this);
            String productCode = MainApplication.getInstance().getAppMetaDataString("com.quick.ProductCode", "");
            // The manifest's product code may be wrapped in braces; they are stripped before it
            // reaches Sdk, so "{abc}" becomes "abc", and a missing entry gives the empty default.
            Sdk.getInstance().init(this, productCode.replace("{", "").replace("}", ""), "PRODUCT_KEY");
        }
    }

    /**
     * Counts the "shentu" log lines already printed, so each show prints only the lines added
     * since the previous one.
     */
    private int printed = 0;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity game = Robolectric.buildActivity(EngineActivity.class).setup().get();
        show("init");
        QuickDelegate.doLogin(game);
        // Answers the login dialog right after doLogin. The -Daccount value, player1 by default,
        // is typed into the dialog's field and confirmed; with no dialog showing, answer returns
        // false and nothing is pressed.
        AppStart.answer(System.getProperty("account", "player1"));
        show("doLogin");
        QuickDelegate.setData(game, true, "10001", "勇者", "1", "1", "一区", "0", "0", "", "1700000000", "", "0", "100", "", "", "1", "战士", "");
        show("setData");
        // The order id takes the current time in milliseconds, so each run sends a different one.
        QuickDelegate.pay(game, "10001", "勇者", "1", "1", "一区", "0", "0", "", "cp" + System.currentTimeMillis(), "钻石", "d60", 60, 6.0, "");
        show("pay");
        QuickDelegate.doLogout(game);
        show("doLogout");
        QuickDelegate.exit(game);
        // Presses the exit dialog's button labelled 退出 if one has it; otherwise answer clicks the
        // positive button.
        AppStart.answer("退出");
        show("exit");
    }

    private void show(String call) throws InterruptedException {
        // Settles first, so callbacks posted to the main looper and replies from background
        // requests land before PlatformSDK's fields are read.
        AppStart.settle();
        System.out.println("[" + call + "] PlatformSDK." + PlatformSDK.lastCall + " success=" + PlatformSDK.success
                + " uid=" + PlatformSDK.uid + " productCode=" + PlatformSDK.productCode + " msg=" + PlatformSDK.msg);
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("shentu");
        for (; printed < logs.size(); printed++) {
            System.out.println("    log: " + logs.get(printed).msg);
        }
    }
}
