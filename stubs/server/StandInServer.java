// Stand-in for the upload server and the Lehihi login server (neither can be had): one JDK
// HttpServer at the addresses the settings name, which keeps what each request posted and answers.
package server;

import com.quavizo.sdk.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnoro.helper.EsUploadManger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    private static final List<String[]> received = new ArrayList<>();
    private static final List<HttpServer> servers = new ArrayList<>();

    private StandInServer() {
    }

    /**
     * Starts listening where ApiUrls.BASE_URL and EsUploadManger.SERVER_URL point; once per process.
     */
    public static synchronized void start() throws IOException {
        if (!servers.isEmpty()) {
            return;
        }
        URI login = URI.create(ApiUrls.BASE_URL);
        URI upload = URI.create(EsUploadManger.SERVER_URL);
        final String loginPath = login.getPath() + ApiUrls.LOGIN_PATH;
        final String uploadPath = upload.getPath();
        for (URI address : login.getPort() == upload.getPort() ? new URI[]{login} : new URI[]{login, upload}) {
            HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String path = exchange.getRequestURI().getPath();
                    String body = read(exchange.getRequestBody());
                    synchronized (received) {
                        received.add(new String[]{path, body});
                    }
                    if (path.equals(loginPath)) {
                        answer(exchange, 200, "{\"status\":\"true\",\"msg\":\"signed in\"}");
                    } else if (path.startsWith(uploadPath + "/")) {
                        String data = Base64.getEncoder().encodeToString(
                                "{\"open\":\"true\",\"status\":\"true\"}".getBytes(StandardCharsets.UTF_8));
                        answer(exchange, 200, "{\"status\":\"true\",\"data\":\"" + data + "\"}");
                    } else {
                        answer(exchange, 404, "no such path");
                    }
                }
            });
            server.start();
            servers.add(server);
        }
    }

    /**
     * The forms posted to a path so far, oldest first.
     */
    public static List<Map<String, String>> received(String path) {
        List<Map<String, String>> forms = new ArrayList<>();
        synchronized (received) {
            for (String[] request : received) {
                if (request[0].equals(path)) {
                    forms.add(form(request[1]));
                }
            }
        }
        return forms;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
