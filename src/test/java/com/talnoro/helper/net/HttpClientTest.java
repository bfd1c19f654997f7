/*
 * Checks how HttpClient.post turns each kind of HTTP answer into a callback. A local HttpServer on
 * a free port answers by request path, turning the single quotes in its canned bodies into double
 * quotes. For each case the test compares the failure message or the parsed EsResponseResult, and
 * it runs the 404 and ok cases both synchronously and asynchronously.
 */
package com.talnoro.helper.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ralletra.plugin.test.AppTest;
import com.sun.net.httpserver.HttpServer;
import com.talnoro.helper.entity.EsResponseResult;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void eachAnswerReachesTheCallbackAsRequestTaskReadsIt() throws Exception {
        // The "ok" answer carries its data as Base64 of a JSON object; isOpen true and isStatus
        // false below show the client decodes it before parsing.
        String data = Base64.getEncoder().encodeToString("{\"open\":\"true\",\"status\":\"false\"}".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = Map.of("text", "text", "nostatus", "{'data':'x'}", "nodata", "{'status':'true'}", "false",
                    "{'status':'false','data':'x'}", "ok", "{'status':'true','data':'" + data + "'}", "missing", "").get(path).replace('\'', '"');
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For "missing" the body is empty, and a length of 0 makes HttpServer send it chunked,
            // which still arrives as an empty body with the 404.
            exchange.sendResponseHeaders(path.equals("missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            assertEquals("response code != 200,please check url or network", post(false, base + "missing"));
            assertEquals("resp.onFailed msg===text", post(false, base + "text"));
            assertEquals("resp json str no contain status,json==={\"data\":\"x\"}", post(false, base + "nostatus"));
            assertEquals("resp json str no contain data,json==={\"status\":\"true\"}", post(false, base + "nodata"));
            assertEquals("resp json str status=false,json==={\"status\":\"false\",\"data\":\"x\"}", post(false, base + "false"));
            // An ftp URL fails before any request is sent, and the failure text names the
            // exception's simple class name and message.
            assertEquals("please check url or network,Exception===IllegalArgumentException url:ftp://x", post(false, "ftp://x"));
            EsResponseResult result = (EsResponseResult) post(false, base + "ok");
            assertTrue(result.isOpen());
            assertFalse(result.isStatus());
            assertEquals("response code != 200,please check url or network", post(true, base + "missing"));
            assertTrue(((EsResponseResult) post(true, base + "ok")).isOpen());
        } finally {
            server.stop(0);
        }
    }

    /** An async answer must reach the callback on the main thread, a sync one on the pool's. */
    private static Object post(boolean async, String url) {
        // Room for one answer; the test thread waits until the callback has added it.
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
        HttpClient.getInstance().post(async, false, url, "a=1", new ResponseCallback<EsResponseResult>() {
            @Override
            public void onSuccess(EsResponseResult data) {
                // An answer on the wrong thread is replaced by "wrong thread", so the caller's
                // assertion fails with that text instead of waiting forever.
                answers.add(async == (Looper.myLooper() == Looper.getMainLooper()) ? data : "wrong thread");
            }

            @Override
            public void onFailure(String message) {
                answers.add(async == (Looper.myLooper() == Looper.getMainLooper()) ? message : "wrong thread");
            }
        });
        AppTest.waitFor(() -> !answers.isEmpty());
        return answers.poll();
    }
}
