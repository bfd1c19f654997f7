/*
 * Exercises SignedRequester.login against StandInServer. The posted data field is decrypted here,
 * then its query is checked for field order, values and signature, and the session store is
 * checked afterwards. The second test covers an empty appkey and a server that does not answer.
 */
package com.quavizo.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lzy.okhttputils.callback.StringCallback;
import com.quavizo.sdk.ApiUrls;
import com.quavizo.sdk.model.SessionStore;
import com.ralletra.plugin.test.AppTest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import server.StandInServer;

public class SignedRequesterTest extends AppTest {

    @Test
    public void loginPostsTheSignedEncryptedParameters() throws Exception {
        // The server's list keeps earlier requests, so this index picks the one this login posts.
        int before = StandInServer.received("/api/login").size();
        assertTrue(login("7", "key1", "erin").startsWith("ok {\"status\":\"true\""));
        // The data field is encrypted under the MD5 of the account name, so decrypting it with
        // that name gives back the query.
        String query = decrypt("erin", StandInServer.received("/api/login").get(before).get("data"));
        // The fields must appear in exactly this order; the group captures the time digits and the
        // sign.
        Matcher m = Pattern.compile("appkey=key1&client_type=android&pf=pf1&pid=10086&tgid=7&time=(\\d+)&sign=(\\w+)").matcher(query);
        assertTrue(query, m.matches());
        // The sign is the MD5 of the field values joined with no separators, followed by the
        // password. With time 123 the source is "key1androidpf1100867123psw-" plus the account.
        assertEquals(md5("key1androidpf1100867" + m.group(1) + "psw-erin"), m.group(2));
        // After login, the store holds the account as the user id and its password as the token.
        assertEquals("erin", SessionStore.getInstance().getUserId());
        assertEquals("psw-erin", SessionStore.getInstance().getToken());
    }

    @Test
    public void anEmptyAppKeyIsLeftOutAndAServerThatIsNotThereIsAnError() throws Exception {
        List<Map<String, String>> sent = StandInServer.received("/api/login");
        // This login's reply is ignored; only the query it sent is checked.
        login("8", "", "finn");
        String query = decrypt("finn", StandInServer.received("/api/login").get(sent.size()).get("data"));
        // With an empty appkey the query starts at client_type, so no appkey pair is sent at all.
        assertTrue(query, query.startsWith("client_type=android&pf=pf1&pid=10086&tgid=8&time="));
        String baseUrl = ApiUrls.BASE_URL;
        // Port 1 is expected to refuse the connection, so the login must end in onError.
        ApiUrls.BASE_URL = "http://127.0.0.1:1/";
        try {
            assertTrue(login("8", "", "finn").startsWith("error "));
        } finally {
            ApiUrls.BASE_URL = baseUrl;
        }
    }

    private static String login(String tgid, String appkey, String user) {
        // A one-element array, so the anonymous callback can store the outcome in a variable the
        // method can read.
        final String[] answer = new String[1];
        SignedRequester.getInstance().login(tgid, "pf1", 10086, appkey, user, "psw-" + user, new StringCallback() {
            @Override
            public void onSuccess(String body) {
                answer[0] = "ok " + body;
            }

            @Override
            public void onError(String msg) {
                answer[0] = "error " + msg;
            }
        });
        // waitFor drains the main looper while it polls, so a callback delivered there gets to
        // run.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static String decrypt(String user, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(user.getBytes(StandardCharsets.UTF_8)), "AES"));
        // Decoded twice, since the data field holds Base64 text of the Base64 cipher bytes.
        byte[] encrypted = Base64.getDecoder().decode(Base64.getDecoder().decode(data));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws Exception {
        // BigInteger with signum 1 keeps the digest positive, and %032x puts back any leading
        // zeros, so a digest starting 0x0a prints as "0a…".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }
}
