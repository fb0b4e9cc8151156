// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The IM server's REST side under /im (the SDK's IMGroupService, IMGuestService, IMUserService
 * and IMAttributeService), and the start of its socket side (ImSocket). Every request but a file
 * download needs the X-ML-AppId and X-ML-APIKey headers. Answers are bare JSON: an object, an
 * array, or {"id":..} for a created record.
 */
final class ImRoutes {

    static final String GROUPS = "im_groups";
    static final String ROOMS = "im_rooms";
    static final String PASSENGERS = "im_passengers";
    static final String FILES = "im_files";

    private ImRoutes() {
    }

    static void register(Router r, Store s) {
        ImSocket.start(s);

        route(r, "POST", "/im/groups", call -> {
            JsonObject g = call.jsonObject();
            g.remove("id");
            if (!g.has("members")) g.add("members", new JsonArray());
            g.addProperty("ts", System.currentTimeMillis());
            return id(s.insert(GROUPS, g));
        });
        route(r, "PUT", "/im/groups/{id}", call -> {
            found(s.update(GROUPS, call.param("id"), call.jsonObject()));
            return null;
        });
        route(r, "DELETE", "/im/groups/{id}", call -> {
            found(s.get(GROUPS, call.param("id")));
            s.delete(GROUPS, call.param("id"));
            return null;
        });
        route(r, "GET", "/im/groups/{id}", call -> {
            JsonObject g = found(s.get(GROUPS, call.param("id"))).deepCopy();
            List<JsonObject> recent = history(s, chatsOf(1, g.get("id").getAsString()), Long.MAX_VALUE, 1);
            if (!recent.isEmpty()) g.add("recent", recent.get(0));
            return Reply.json(g);
        });
        route(r, "POST", "/im/groups/{id}/members", call -> members(s, call, true));
        route(r, "DELETE", "/im/groups/{id}/members", call -> members(s, call, false));
        route(r, "GET", "/im/groups", call -> {
            JsonObject where = new JsonObject();
            for (Map.Entry<String, String> q : call.queries().entrySet()) {
                if (!q.getKey().startsWith("_")) where.addProperty(q.getKey(), q.getValue());
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : s.find(GROUPS, where, call.query("_sort"),
                    call.queryInt("_skip", 0), call.queryInt("_limit", 0))) {
                out.add(g);
            }
            return Reply.json(out);
        });
        route(r, "GET", "/im/groups/{id}/chats", call -> {
            found(s.get(GROUPS, call.param("id")));
            return chats(s, call, chatsOf(1, call.param("id")));
        });
        attributes(r, s, "/im/groups/{id}/attributes", GROUPS);
        route(r, "DELETE", "/im/groups/{id}/attributes", call -> {
            synchronized (s) {
                found(s.get(GROUPS, call.param("id"))).remove("attributes");
            }
            return null;
        });
        attributes(r, s, "/im/users/{id}/attributes", ImSocket.USERS);

        route(r, "POST", "/im/users/{id}/friends/{friendId}", call -> {
            String a = call.param("id"), b = call.param("friendId");
            synchronized (s) {
                addOnce(ImSocket.user(s, a).getAsJsonArray("friends"), b);
                addOnce(ImSocket.user(s, b).getAsJsonArray("friends"), a);
            }
            return null;
        });
        route(r, "DELETE", "/im/users/{id}/installs", call -> {
            synchronized (s) {
                JsonArray installs = found(s.get(ImSocket.USERS, call.param("id"))).getAsJsonArray("installs");
                for (JsonElement i : call.jsonObject().getAsJsonArray("installs")) installs.remove(i);
            }
            return null;
        });
        route(r, "POST", "/im/files", call -> {
            JsonObject f = new JsonObject();
            f.addProperty("name", call.query("name"));
            f.addProperty("data", Base64.getEncoder().encodeToString(call.bodyBytes()));
            String id = s.insert(FILES, f).get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("url", StubServer.get().url("im/files/" + id));
            return Reply.json(o);
        });
        // Files are fetched by plain URL (an image view has no IM headers).
        r.get("/im/files/{id}", call -> {
            JsonObject f = found(s.get(FILES, call.param("id")));
            return Reply.bytes(CommonRoutes.imageType(ImSocket.str(f, "name")),
                    Base64.getDecoder().decode(f.get("data").getAsString()));
        });

        route(r, "POST", "/im/passengers", call -> {
            JsonObject p = call.jsonObject();
            String id = p.has("id") ? p.get("id").getAsString() : null;
            return id(s.get(PASSENGERS, id) != null ? s.update(PASSENGERS, id, p) : s.insert(PASSENGERS, p));
        });
        route(r, "GET", "/im/passengers/{id}", call -> Reply.json(found(s.get(PASSENGERS, call.param("id")))));
        route(r, "GET", "/im/passengers/{id}/chats/{friendId}", call -> {
            String p = call.param("id"), f = call.param("friendId");
            JsonObject where = new JsonObject();
            JsonArray or = new JsonArray();
            or.add(pair(p, f));
            or.add(pair(f, p));
            where.add("$or", or);
            return chats(s, call, where);
        });
    }

    /** GET, PUT (replace) and POST (merge) of the "attributes" object of a record. */
    private static void attributes(Router r, Store s, String pattern, String coll) {
        route(r, "GET", pattern, call -> {
            JsonElement a = found(s.get(coll, call.param("id"))).get("attributes");
            return Reply.json(a == null ? new JsonObject() : a);
        });
        route(r, "PUT", pattern, call -> setAttributes(s, coll, call, false));
        route(r, "POST", pattern, call -> setAttributes(s, coll, call, true));
    }

    private static Reply setAttributes(Store s, String coll, Call call, boolean merge) {
        synchronized (s) {
            JsonObject rec = coll.equals(ImSocket.USERS) ? ImSocket.user(s, call.param("id")) : found(s.get(coll, call.param("id")));
            JsonObject attributes = merge && rec.has("attributes") ? rec.getAsJsonObject("attributes") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : call.jsonObject().entrySet()) attributes.add(e.getKey(), e.getValue());
            rec.add("attributes", attributes);
        }
        return null;
    }

    private static Reply members(Store s, Call call, boolean add) {
        synchronized (s) {
            JsonArray members = found(s.get(GROUPS, call.param("id"))).getAsJsonArray("members");
            for (JsonElement m : call.jsonObject().getAsJsonArray("members")) {
                if (add) addOnce(members, m.getAsString());
                else members.remove(m);
            }
        }
        return null;
    }

    /** The chats that match where and were sent before the "ts" query parameter, newest first. */
    private static Reply chats(Store s, Call call, JsonObject where) {
        String ts = call.query("ts");
        JsonArray out = new JsonArray();
        for (JsonObject c : history(s, where, ts == null ? Long.MAX_VALUE : Long.parseLong(ts), call.queryInt("limit", 0))) {
            out.add(c);
        }
        return Reply.json(out);
    }

    private static List<JsonObject> history(Store s, JsonObject where, long before, int limit) {
        JsonObject lt = new JsonObject();
        lt.addProperty("$lt", before);
        where.add("ts", lt);
        return s.find(ImSocket.CHATS, where, "-ts", 0, limit);
    }

    private static JsonObject chatsOf(int type, String to) {
        JsonObject where = new JsonObject();
        where.addProperty("type", type);
        where.addProperty("to", to);
        return where;
    }

    private static JsonObject pair(String speaker, String to) {
        JsonObject o = chatsOf(0, to);
        o.addProperty("speaker", speaker);
        return o;
    }

    private static void addOnce(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) return;
        }
        a.add(value);
    }

    private static Reply id(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.add("id", rec.get("id"));
        return Reply.json(o);
    }

    private static <T> T found(T rec) {
        if (rec == null) throw new Reply.Fail(Reply.error(404, 404, "not found"));
        return rec;
    }

    private static void route(Router r, String method, String pattern, Router.Handler h) {
        r.route(method, pattern, call -> {
            if (call.header("X-ML-AppId") == null || call.header("X-ML-APIKey") == null) {
                return Reply.error(401, 401, "IM app id and key required");
            }
            return h.handle(call);
        });
    }
}
