// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** What a handler answers: status, content type and body. */
public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String JSON_TYPE = "application/json; charset=utf-8";

    private final int status;
    private final String contentType;
    private final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the value as JSON (JsonElement as is, anything else through Gson). */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        String s = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        return new Reply(status, JSON_TYPE, s.getBytes(StandardCharsets.UTF_8));
    }

    /** {"errorCode":errorCode,"errorMessage":message} with the given HTTP status. */
    public static Reply error(int status, int errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMessage", message);
        return json(status, o);
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    /** No body, e.g. empty(204). */
    public static Reply empty(int status) {
        return new Reply(status, null, new byte[0]);
    }

    public String bodyString() { return new String(body, StandardCharsets.UTF_8); }

    void send(HttpExchange ex) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * Throw from a handler (or a helper it calls) to answer with this reply at once, e.g.
     * {@code throw new Reply.Fail(Reply.error(404, 404, "no such product"))}.
     */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Reply reply;

        public Fail(Reply reply) {
            super(reply.status + " " + reply.bodyString(), null, false, false);
            this.reply = reply;
        }
    }
}
