/*
 * Backend stand-in for the hospital server the app calls through url/ApiUrl (JDK HttpServer + Gson,
 * no app classes). Start: `BackendServer <port>`, or start(0) in-process; the app finds it through
 * the preference request_ip (http://127.0.0.1:<port>). Every path is a POST; the paths the app's
 * DataEncryptInterceptor leaves plain are served plain, the others speak the Transport; a logged-in
 * doctor's requests carry the login token in the "token" header (net/RetrofitUtils). Routes are
 * grouped per area (AccountApi, ...); an area registers its paths in start(). Multipart requests
 * have their text parts in the body and their files in Req.files; uploaded files are served back
 * under /files/<name>. Plain pages (the H5 screens the app's WebViews load) are Routes.page.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BackendServer {

    /** The data of the server started last (tests read what a write stored). */
    public static Store store;
    /** While set, API requests wait for it (up to 10 s): a test holds replies back as a slow network would. */
    public static volatile CountDownLatch hold;

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on http://127.0.0.1:" + port + " (set it as request_ip)");
    }

    /** Starts a server with fresh seed data on the loopback port (0: any free one); returns the port. */
    public static int start(int port) throws IOException {
        Store data = Store.seeded();
        Routes routes = new Routes(data);
        AccountApi.register(routes);
        WebPagesApi.register(routes);
        FollowUpApi.register(routes);
        MineApi.register(routes);
        StartApi.register(routes);
        MessagesApi.register(routes);
        PatientsApi.register(routes);
        FilesApi.register(routes);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", routes::serve);
        server.start();
        store = data;
        return server.getAddress().getPort();
    }

    /** A path's handler: the reply object ({code, message, data}) for the request. */
    interface Route {
        JsonObject handle(Req req) throws Exception;
    }

    /** A plain page's handler: the HTML for the request. */
    interface Page {
        String html(Req req) throws Exception;
    }

    /** One request: its JSON body (or form fields), files, query, and the doctor whose token its "token" header carries (or null). */
    static final class Req {
        final Store store;
        final JsonObject body;
        final JsonObject doctor;
        final String host;
        final Map<String, String> query = new HashMap<>();
        /** Multipart files: part name -> {file name, bytes}. */
        final Map<String, Object[]> files = new HashMap<>();

        Req(Store store, JsonObject body, JsonObject doctor, String host) {
            this.store = store;
            this.body = body;
            this.doctor = doctor;
            this.host = host;
        }

        /** The address a file or page of this server has for the app. */
        String url(String path) {
            return "http://" + host + path;
        }

        /** A body field as text; "" when absent. */
        String str(String field) {
            return Store.str(body, field).trim();
        }
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = fail(200, message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    static final class Routes {
        /** Paths the app sends and receives unencrypted (DataEncryptInterceptor.noEncryptAction). */
        private static final List<String> PLAIN = List.of("/version/checkDoctorVersion", "/doctor/setSelfPhoto", "/imageT/uploadFile");
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        private final Store store;
        private final Map<String, Route> open = new HashMap<>();
        private final Map<String, Route> auth = new HashMap<>();
        private final Map<String, Page> pages = new HashMap<>();

        Routes(Store store) {
            this.store = store;
        }

        /** A path anyone may call. */
        void open(String path, Route route) {
            open.put(path, route);
        }

        /** A path for a logged-in doctor: without a known token in the "token" header it answers 401. */
        void auth(String path, Route route) {
            auth.put(path, route);
        }

        /** A plain page, for GET or POST, open to anyone (the WebViews send the token header, read as Req.doctor). */
        void page(String path, Page page) {
            pages.put(path, page);
        }

        private void serve(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath();
            String token = ex.getRequestHeaders().getFirst("token");
            JsonObject doctor = token == null ? null : store.find("doctors", "token", token);
            if (path.startsWith("/files/") || pages.containsKey(path)) {
                servePlain(ex, path, doctor);
                return;
            }
            CountDownLatch held = hold;
            if (held != null) {
                try {
                    held.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            String key = null;
            JsonObject json;
            Req req;
            try {
                byte[] raw = ex.getRequestBody().readAllBytes();
                String body = new String(raw, StandardCharsets.UTF_8);
                if (!PLAIN.contains(path)) {
                    key = Transport.requestKey(ex.getRequestHeaders().getFirst("appAesKey"));
                    body = Transport.decrypt(body, key);
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                boolean multipart = type != null && type.startsWith("multipart/");
                json = body.isEmpty() || multipart || key == null && (type == null || !type.contains("json"))
                        ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                req = new Req(store, json, doctor, ex.getRequestHeaders().getFirst("Host"));
                query(ex.getRequestURI().getRawQuery(), req.query);
                if (multipart) {
                    Multipart.parse(raw, type, req);
                }
            } catch (Exception e) {
                send(ex, path, 400, fail(400, "请求无法解析: " + e.getMessage()), null);
                return;
            }
            Route route = open.containsKey(path) ? open.get(path) : doctor != null ? auth.get(path) : null;
            if (route == null) {
                int status = auth.containsKey(path) ? 401 : 404;
                send(ex, path, status, fail(status, status == 401 ? "登录已失效，请重新登录" : "接口不存在"), null);
                return;
            }
            try {
                send(ex, path, 200, route.handle(req), key);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, path, 500, fail(500, String.valueOf(e.getMessage())), null);
            }
        }

        private void servePlain(HttpExchange ex, String path, JsonObject doctor) throws IOException {
            byte[] out;
            String type;
            int status = 200;
            try {
                Req req = new Req(store, new JsonObject(), doctor, ex.getRequestHeaders().getFirst("Host"));
                query(ex.getRequestURI().getRawQuery(), req.query);
                if (path.startsWith("/files/")) {
                    out = store.files.get(path.substring("/files/".length()));
                    type = "application/octet-stream";
                    if (out == null) {
                        status = 404;
                        out = new byte[0];
                    }
                } else {
                    out = pages.get(path).html(req).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }

        private static void query(String raw, Map<String, String> into) {
            if (raw == null) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** Writes the reply: a 200 to an encrypted request encrypted with its key, anything else plain JSON. */
        private static void send(HttpExchange ex, String path, int status, JsonObject reply, String key) throws IOException {
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + status + " code " + Store.str(reply, "code"));
            String out = GSON.toJson(reply);
            if (key != null && status == 200) {
                try {
                    out = Transport.encrypt(Transport.quote(out), key);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (key != null && status == 200 ? "text/plain" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
