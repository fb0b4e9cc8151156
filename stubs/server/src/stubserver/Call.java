// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** One request as seen by a route handler. The body is read eagerly. */
public final class Call {

    private final String method;
    final String rawPath;
    private final Map<String, String> query;
    private final Headers headers;
    private final byte[] body;
    Map<String, String> params = Collections.emptyMap();

    Call(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        rawPath = ex.getRequestURI().getRawPath() == null ? "/" : ex.getRequestURI().getRawPath();
        query = parseForm(ex.getRequestURI().getRawQuery());
        headers = ex.getRequestHeaders();
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
    }

    public String method() { return method; }

    /** Path parameter from the route pattern ({@code {id}} -> param("id")), decoded; null if absent. */
    public String param(String name) { return params.get(name); }

    /** Decoded query parameter (first value), or null. */
    public String query(String name) { return query.get(name); }

    /** All decoded query parameters (first value of each), in request order. */
    public Map<String, String> queries() { return Collections.unmodifiableMap(query); }

    public int queryInt(String name, int def) {
        String v = query.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Request header (case-insensitive), or null. */
    public String header(String name) { return headers.getFirst(name); }

    public byte[] bodyBytes() { return body; }

    public String bodyString() { return new String(body, StandardCharsets.UTF_8); }

    /** Body parsed as JSON; JsonNull when the body is empty. */
    public JsonElement json() {
        String s = bodyString().trim();
        return s.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(s);
    }

    /** Body as a JSON object, or an empty object when the body is empty or not an object. */
    public JsonObject jsonObject() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The "where" query parameter parsed as a JSON object; an empty object if absent or blank. */
    public JsonObject where() {
        String w = query.get("where");
        if (w == null || w.trim().isEmpty() || w.trim().equals("null")) return new JsonObject();
        return new JsonParser().parse(w).getAsJsonObject();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    /** Lenient UTF-8 percent-decoding: malformed escapes are kept as-is; '+' is a space if plusIsSpace. */
    static String decode(String s, boolean plusIsSpace) {
        if (s.indexOf('%') < 0 && !(plusIsSpace && s.indexOf('+') >= 0)) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
                    b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
                    i++;
                }
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }
}
