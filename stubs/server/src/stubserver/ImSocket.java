// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command. This piece is the IM server's WebSocket side, served by OkHttp's
// MockWebServer on a second loopback port.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * IM sockets. Every frame is a JSON object with an "op". A client first sends
 * {"op":"login",app,key,client,install} and gets {"op":"login","id":client}, or
 * {"op":"error","error":...} and the socket closed. It then sends {"op":"message",to,content}:
 * the message is kept in im_chats and passed on, with from and ts set, to the user it is for
 * (to.type 0) or to the members and owner of the group (1) or room (2), except the sender.
 */
public final class ImSocket extends Dispatcher {

    static final String USERS = "im_users";
    static final String CHATS = "im_chats";

    /** Kept so that its level stays: MockWebServer logs every connection at INFO. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private static ImSocket instance;

    private final Store store;
    private final MockWebServer server = new MockWebServer();
    /** The open socket of each logged-in user. */
    private final Map<String, WebSocket> online = new ConcurrentHashMap<>();

    private ImSocket(Store store) {
        LOG.setLevel(Level.WARNING);
        this.store = store;
        server.setDispatcher(this);
        try {
            server.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new IllegalStateException("IM socket could not bind a loopback port", e);
        }
    }

    static synchronized void start(Store store) {
        instance = new ImSocket(store);
    }

    /** "ws://127.0.0.1:PORT/", the URL clients open. */
    public static String url() {
        return "ws://127.0.0.1:" + instance.server.getPort() + "/";
    }

    /** Closes every open socket from the server's side, as a server going away would. */
    public static void dropAll() {
        for (WebSocket ws : instance.online.values()) {
            ws.close(1001, "going away");
        }
        instance.online.clear();
    }

    /** Whether the user is logged in on an open socket. */
    public static boolean isOnline(String client) {
        return instance.online.containsKey(client);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().withWebSocketUpgrade(new Session());
    }

    /** The user's record, made on first use with no installs and no friends. */
    static JsonObject user(Store store, String id) {
        synchronized (store) {
            JsonObject u = store.get(USERS, id);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("id", id);
                u.add("installs", new JsonArray());
                u.add("friends", new JsonArray());
                u = store.insert(USERS, u);
            }
            return u;
        }
    }

    private final class Session extends WebSocketListener {
        private String client;

        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
            String op = str(frame, "op");
            if ("login".equals(op)) {
                login(ws, frame);
            } else if ("message".equals(op) && client != null) {
                deliver(frame);
            } else {
                fail(ws, client == null ? "not logged in" : "unknown op " + op);
            }
        }

        private void login(WebSocket ws, JsonObject frame) {
            String app = str(frame, "app"), key = str(frame, "key"), id = str(frame, "client");
            if (app.isEmpty() || key.isEmpty() || id.isEmpty()) {
                fail(ws, "login needs app, key and client");
                return;
            }
            String install = str(frame, "install");
            synchronized (store) {
                JsonArray installs = user(store, id).getAsJsonArray("installs");
                if (!install.isEmpty() && !installs.contains(new JsonPrimitive(install))) {
                    installs.add(install);
                }
            }
            client = id;
            online.put(id, ws);
            JsonObject reply = new JsonObject();
            reply.addProperty("op", "login");
            reply.addProperty("id", id);
            ws.send(reply.toString());
        }

        private void deliver(JsonObject frame) {
            JsonObject to = frame.getAsJsonObject("to");
            int type = to.get("type").getAsInt();
            String target = str(to, "id");
            JsonObject from = new JsonObject();
            from.addProperty("id", client);
            from.addProperty("type", type);
            Set<String> recipients = new LinkedHashSet<>();
            if (type == 0) {
                recipients.add(target);
            } else {
                from.addProperty("gid", target);
                JsonObject group = store.get(type == 1 ? ImRoutes.GROUPS : ImRoutes.ROOMS, target);
                if (group == null) return;
                synchronized (store) {
                    for (JsonElement m : group.getAsJsonArray("members")) recipients.add(m.getAsString());
                    if (group.has("owner")) recipients.add(str(group, "owner"));
                }
                recipients.remove(client);
            }
            long ts = System.currentTimeMillis();
            JsonObject chat = new JsonObject();
            chat.addProperty("speaker", client);
            chat.addProperty("to", target);
            chat.addProperty("type", type);
            chat.addProperty("ts", ts);
            chat.add("content", frame.get("content"));
            store.insert(CHATS, chat);

            JsonObject out = new JsonObject();
            out.addProperty("op", "message");
            out.add("from", from);
            out.add("to", to);
            out.add("content", frame.get("content"));
            out.addProperty("ts", ts);
            for (String r : recipients) {
                WebSocket ws = online.get(r);
                if (ws != null) ws.send(out.toString());
            }
        }

        private void fail(WebSocket ws, String error) {
            JsonObject reply = new JsonObject();
            reply.addProperty("op", "error");
            reply.addProperty("error", error);
            ws.send(reply.toString());
            ws.close(1008, error);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            gone(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            gone(ws);
        }

        private void gone(WebSocket ws) {
            if (client != null) online.remove(client, ws);
        }
    }

    /** The string value of key, or "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
