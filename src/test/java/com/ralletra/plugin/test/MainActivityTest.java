package com.ralletra.plugin.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void splashOpensMainActivityAndFinishes() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void initReachesTheInitNotifier() {
        MainActivity main = startMain();
        assertEquals("初始化成\ufffd?", text(main));
        assertTrue(logged("NSdk.LHHNsdk", "appid:10086"));
    }

    @Test
    public void loginShowsTheChannelToken() {
        MainActivity main = startMain();
        click(main, "btn_login");
        signIn("alice");
        System.out.println(text(main));
        assertTrue(text(main).startsWith("登录成功"));
    }
}
