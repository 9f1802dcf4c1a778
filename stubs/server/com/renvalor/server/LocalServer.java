package com.renvalor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server on
 * 127.0.0.1 that speaks the app's protocol. A request is a POST to {host}{path} whose params come
 * in the form field "i" (Base64 of the DESede/ECB/PKCS5 encryption of their JSON, as
 * frame.crypto.RequestEncoder builds it) or, with files, as plain multipart parts. The reply is
 * {"code":..., "message":..., "data":...} with 1000 for success. The caller is known by the
 * "Authorization: Bearer" token or the rwh_token cookie.
 */
public final class LocalServer {
    /** The constant key of frame.crypto.DesCipher: the protocol's own. */
    private static final String KEY = "REPLACE_WITH_3DES_KEY_24";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: returns the reply's data, or throws {@link Fail} for an error code. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** An error reply with the code and message the app reads. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One decoded request. */
    public static final class Call {
        public final String path;
        public final Map<String, Object> params;
        public final Map<String, byte[]> files;
        final String token;
        final Store store;

        Call(String path, Map<String, Object> params, Map<String, byte[]> files, String token, Store store) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.token = token;
            this.store = store;
        }

        /** The param as text, "" when absent. */
        public String param(String name) {
            Object value = params.get(name);
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            return value == null ? "" : String.valueOf(value);
        }

        public String require(String name, String message) {
            String value = param(name).trim();
            if (value.isEmpty()) throw new Fail(1001, message);
            return value;
        }

        /** The logged-in account; 1401 (session ended) without a valid token. */
        public Store.Account user() {
            Store.Account account = token == null ? null : store.byToken(token);
            if (account == null) throw new Fail(1401, "登录已失效，请重新登录");
            return account;
        }

        /** The account when a valid token came with the call, else null. */
        public Store.Account userOrNull() {
            return token == null ? null : store.byToken(token);
        }
    }

    public final Store store = new Store();
    /** The paths called so far, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer http;

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Endpoints.install(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static LocalServer start(int port) throws IOException {
        LocalServer server = new LocalServer(port);
        server.http.start();
        log("listening on " + server.baseUrl());
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Serves path with endpoint; returns the endpoint it replaces, or null. */
    public Endpoint on(String path, Endpoint endpoint) {
        return endpoints.put(path, endpoint);
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = store.files.get(path);
                Endpoint page = file == null ? endpoints.get("GET " + path.substring(0, path.lastIndexOf('/') + 1)) : null;
                if (page != null) {
                    // a page made for the account whose token cookie comes with the request
                    file = String.valueOf(page.handle(new Call(path, new LinkedHashMap<>(), new LinkedHashMap<>(), token(exchange), store))).getBytes(StandardCharsets.UTF_8);
                }
                if (file == null) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    // web pages kept here (protocols, help, login) go out as HTML for the browser
                    reply(exchange, 200, file.length > 0 && file[0] == '<' ? "text/html;charset=utf-8" : "application/octet-stream", file);
                }
                return;
            }
            if ("PUT".equals(exchange.getRequestMethod())) {
                // the OSS object store's part: an upload (PUT //<object key> from the SDK, through the proxy setting) is kept under its path
                if (!String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).startsWith("OSS ")) {
                    reply(exchange, 403, "text/plain", "unsigned".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                store.files.put(path, readAll(exchange.getRequestBody()));
                calls.add(path);
                log("PUT " + path);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(store.files.get(path).length) + "\"");
                reply(exchange, 200, "text/plain", new byte[0]);
                return;
            }
            Map<String, Object> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                String encoded = formField(new String(body, StandardCharsets.UTF_8), "i");
                if (encoded != null && !encoded.isEmpty()) {
                    params.putAll(GSON.<Map<String, Object>>fromJson(decrypt(encoded), new TypeToken<Map<String, Object>>() { }.getType()));
                }
            }
            Endpoint endpoint = endpoints.get(path);
            calls.add(path);
            log("POST " + path + " " + params.keySet());
            Map<String, Object> result = new LinkedHashMap<>();
            if (endpoint == null) {
                result.put("code", 1404);
                result.put("message", "接口不存在");
            } else {
                try {
                    Object data = endpoint.handle(new Call(path, params, files, token(exchange), store));
                    result.put("code", 1000);
                    result.put("message", "成功");
                    result.put("data", data == null ? new HashMap<>() : data);
                } catch (Fail fail) {
                    result.put("code", fail.code);
                    result.put("message", fail.getMessage());
                }
            }
            log("  -> " + result.get("code") + " " + result.get("message"));
            reply(exchange, 200, "application/json;charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String token(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("rwh_token")) return pair[1];
            }
        }
        return null;
    }

    static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, Object> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            if (name == null) continue;
            if (attribute(head, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) at = head.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: {@code LocalServer [port]} (default 8089). */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }
}
