/*
 * Checks that SetGameRolePlugin reports to the upload server, using StandInServer's record of the
 * params it received on each path. Because those records keep the requests of earlier tests, sizes
 * are taken first and this test's entries are picked by index.
 */
package com.qk.plugin.upf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.quicksdk.User;
import com.ralletra.plugin.test.AppTest;
import com.ralletra.plugin.test.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import server.StandInServer;

public class SetGameRolePluginTest extends AppTest {

    @Test
    public void theRoleReportAfterLoginIsUploaded() {
        // Counted before the action, so the new entries are the ones at these indexes.
        int inits = StandInServer.received("/upf/init").size();
        int onlines = StandInServer.received("/upf/online").size();
        int uploads = StandInServer.received("/upf/upload").size();
        MainActivity main = startMain();
        // Set before login, so the init request carries deviceId=dev42.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        click(main, "btn_login");
        signIn("dave");
        // Waits for both the upload's success log and at least one new heartbeat, since they
        // arrive on separate requests.
        waitFor(() -> logged("com.ralletra.plugin", "upfData doSuccess")
                && StandInServer.received("/upf/online").size() > onlines);
        List<Map<String, String>> sent = StandInServer.received("/upf/init");
        assertEquals(inits + 1, sent.size());
        assertEquals("{sdkVersion=V1.0.0, versionCode=1, deviceId=dev42, productCode=YOUR_PRODUCT_CODE, channelCode=208, uid="
                + User.getInstance().getUserInfo().getUID() + ", gameRoleId=1213141212, gameRoleName=哈哈\ufffd?, gameRoleServer=1024}",
                sent.get(inits).toString());
        // The upload carries exactly the same params as the init request.
        assertEquals(sent.get(inits), StandInServer.received("/upf/upload").get(uploads));
    }

    @Test
    public void aRoleWithoutIdSendsNothing() {
        // A role with a null id: the plugin logs the call but never reaches getProductCode, which
        // shows it stops before building a report.
        new SetGameRolePlugin().callPlugin(startMain(), role(null, "1", "1024"));
        assertTrue(logged("com.ralletra.plugin", "call SetGameRolePlugin"));
        assertFalse(logged("com.ralletra.plugin", "getProductCode"));
    }
}
