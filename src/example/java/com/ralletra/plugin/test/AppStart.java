package com.ralletra.plugin.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/**
 * Starts the app under Robolectric, with the stand-in server: the splash, then MainActivity. Each
 * step of -Dsteps (comma separated) presses the button with that label, in the dialog that shows
 * or else on the screen; other text is typed into the dialog's field and confirmed. tv_userInfo is
 * printed after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Each id is looked up by resource name in MainActivity. A step that matches none of these
     * labels presses nothing.
     */
    private static final String[] BUTTONS = {"btn_login", "btn_pay_1yuan", "btn_pay_1fen", "btn_logout", "btn_exit"};

    @Test
    public void start() throws Exception {
        StandInServer.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("[splash] shows");
        // Runs what the splash posted within two seconds. MainActivity is built from the intent
        // the splash started, so that intent must exist by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        System.out.println("[MainActivity] " + shown(main));
        // An unset -Dsteps splits into one empty step, and "a,,b" has one in the middle; empty
        // steps are skipped.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // A showing dialog takes the step, and the screen's buttons are tried only when none
            // shows.
            if (!answer(step)) {
                for (String id : BUTTONS) {
                    Button button = main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
                    // Every button whose label equals the step is clicked, not just the first.
                    if (step.contentEquals(button.getText())) {
                        button.performClick();
                    }
                }
            }
            settle();
            System.out.println("[" + step + "] " + shown(main));
        }
    }

    /** Answers the dialog that shows with this step, if one shows. */
    public static boolean answer(String step) {
        // Only the latest dialog counts, even if an older one is still showing under it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        // The negative button is checked first, then the positive. When neither label matches, the
        // step is typed into the dialog's EditText, if it has one, and the positive button is
        // pressed. The method returns true whenever a dialog shows, even if no label matched.
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (!step.contentEquals(button.getText())) {
            button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (!step.contentEquals(button.getText()) && shadowOf(dialog).getView() instanceof EditText) {
                ((EditText) shadowOf(dialog).getView()).setText(step);
            }
        }
        button.performClick();
        return true;
    }

    /** Lets the main thread run what was posted, and background requests answer, for a second. */
    public static void settle() throws InterruptedException {
        // 25 rounds of idle plus a 40 ms sleep is about 25 × 40 = 1000 ms. The sleeps let
        // background threads answer, and the last idle delivers what they posted at the end.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(MainActivity main) {
        TextView info = main.findViewById(main.getResources().getIdentifier("tv_userInfo", "id", main.getPackageName()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each "\n\r" becomes " | " so the text prints on one line.
        return info.getText().toString().replace("\n\r", " | ")
                + (dialog != null && dialog.isShowing() ? "  (dialog: " + shadowOf(dialog).getTitle() + ")" : "");
    }
}
