package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its parameters from the query, a form body, a JSON body or multipart fields (the
 * app sends them each way), its headers and the base address it came in on; and the replies.
 */
final class Req {
    final HttpExchange exchange;
    final String method;
    /** The path without leading slashes, doubled slashes or a leading "api/". */
    final String route;
    final String rawPath;
    final Map<String, String> params = new HashMap<>();
    final byte[] body;
    /** http://host:port/ as the client addressed this server; "{base}" in replies becomes this. */
    final String base;
    final Store store;

    Req(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod();
        this.rawPath = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceFirst("^/", "");
        this.route = path.startsWith("api/") ? path.substring(4) : path;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        parseForm(exchange.getRequestURI().getRawQuery());
        this.body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String type = contentType.toLowerCase();
        if (body.length > 0 && !"PUT".equals(method)) {
            if (type.contains("json")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } catch (RuntimeException notAnObject) {
                    // not a JSON object: no parameters from the body
                }
            } else if (type.contains("multipart/form-data")) {
                parseMultipart(contentType);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    /** "a=1&b=2", also "?&a=1", "&&a=1" and a bare "sid" without '=' (kept with an empty value). */
    private void parseForm(String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException badEscape) {
                params.put(key, value);
            }
        }
    }

    /** Text parts become parameters; file parts are stored as uploads and give their address. */
    private void parseMultipart(String contentType) throws IOException {
        String boundary = "--" + contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            String file = between(head, "filename=\"", "\"");
            if (name == null) {
                continue;
            }
            if (file != null) {
                params.put(name, base + store.saveUpload("form/" + System.nanoTime() + "_" + file.replaceAll("[^A-Za-z0-9._-]", "_"),
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? null : text.substring(from, to);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    String p(String key) {
        return p(key, "");
    }

    String p(String key, String fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() || "null".equals(value) ? fallback : value;
    }

    int i(String key, int fallback) {
        try {
            return Integer.parseInt(p(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The first of these parameters that is given, e.g. uid or userID. */
    String any(String... keys) {
        for (String key : keys) {
            if (!p(key).isEmpty()) {
                return p(key);
            }
        }
        return "";
    }

    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The uid of the call: a parameter, else the uid header; "0" for guests. */
    String uid() {
        String uid = any("uid", "userID", "userId");
        if (uid.isEmpty() || "-2".equals(uid)) {
            uid = header("uid");
        }
        return uid.isEmpty() || "-2".equals(uid) ? "0" : uid;
    }

    void json(JsonElement reply) throws IOException {
        send(200, "application/json; charset=utf-8", reply.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    void html(String page) throws IOException {
        send(200, "text/html; charset=utf-8", page.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    void text(String type, String content) throws IOException {
        send(200, type, content.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    /** The error envelope the app's callbacks look for: both "success" and "msg". */
    static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("msg", msg);
        return reply;
    }
}
