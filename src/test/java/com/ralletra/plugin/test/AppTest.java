/*
 * Tests share one StandInServer, started before each test class, and these helpers for driving
 * MainActivity. Views are found by resource name, dialog buttons are pressed by label, and
 * conditions are polled while the main looper is drained, because replies from background requests
 * are delivered through it. A typical test runs startMain, click, signIn, then waitFor on logs or
 * on the server's records.
 */
package com.ralletra.plugin.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.entity.GameRoleInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/**
 * What the app's tests share: the stand-in server, MainActivity as the app opens it, its text, its
 * buttons and the dialog that shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public static MainActivity startMain() {
        // setup takes the activity through create, start and resume, so its views exist before any
        // lookup.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static String text(Activity act) {
        // Ids are looked up by name. An unknown name gives id 0, no view is found, and the cast or
        // call fails.
        return ((TextView) act.findViewById(act.getResources().getIdentifier("tv_userInfo", "id", act.getPackageName()))).getText().toString();
    }

    public static void click(Activity act, String id) {
        act.findViewById(act.getResources().getIdentifier(id, "id", act.getPackageName())).performClick();
        // Runs what the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the showing dialog's button with this label. */
    public static void press(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Checks the positive button, then the negative one, and clicks whichever has this exact
        // label; if neither matches, nothing is clicked.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (label.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the account into the login dialog that shows, confirms it and waits for the sign-in. */
    public static void signIn(String account) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        // Counts the "NSdk" log lines before confirming; one more line marks that the SDK has
        // acted on the sign-in.
        final int before = ShadowLog.getLogsForTag("NSdk").size();
        press("确定");
        waitFor(() -> ShadowLog.getLogsForTag("NSdk").size() > before);
    }

    public static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms, about 10 seconds, each ending with a main-looper idle. A
        // condition that already holds returns at once, without sleeping.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop fails the test with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    public static boolean logged(String tag, String part) {
        // True when any line under the tag contains the part as a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(part));
    }

    public static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // null when the tag has no lines.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    public static MainActivity loggedIn(String account) {
        MainActivity main = startMain();
        click(main, "btn_login");
        signIn(account);
        return main;
    }

    public static GameRoleInfo role(String id, String level, String serverId) {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID(id);
        // The name is "r" followed by the id: id "7" gives "r7", and a null id gives "rnull".
        role.setGameRoleName("r" + id);
        role.setGameUserLevel(level);
        role.setServerID(serverId);
        return role;
    }

    /** A private field of a singleton, which only a test may change. */
    public static Field field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the owner's own runtime class, not on its
        // superclasses; setAccessible lets tests read and write private ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
