// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's cloud endpoints under /cloud/ (requests carry X-ML-AppId):
 * objects by class name at classes/{className}[/{objectId}] (POST creates, PUT updates with
 * "__op" AddRelation/RemoveRelation/Batch changes, GET on the class queries with where (also
 * {"$relatedTo":{"object":pointer,"key":..}}) and answers {"count","results"}); installations at
 * installations[/{objectId}] (POST, PUT and GET fetches), a POST with a known installationId
 * updating that one; files at files/{name} (POST the bytes, answered
 * {"name","url"}; GET serves them); app events at analytics/events. Records live in the Store
 * under the class name ("_Installation", "_File", "_Event").
 */
final class CloudRoutes {

    private CloudRoutes() {
    }

    /**
     * Records are kept under the class name from the path, while the installation routes always
     * use "_Installation", so both sets of routes read the same records.
     */
    static void register(Router r, Store s) {
        r.post("/cloud/classes/{className}", call -> create(s, call, call.param("className")));
        r.put("/cloud/classes/{className}/{objectId}", call -> update(s, call, call.param("className")));
        r.get("/cloud/classes/{className}", call -> query(s, call, call.param("className")));

        r.post("/cloud/installations", call -> create(s, call, "_Installation"));
        r.put("/cloud/installations/{objectId}", call -> update(s, call, "_Installation"));
        r.get("/cloud/installations/{objectId}", call -> fetch(s, call, "_Installation"));

        r.post("/cloud/files/{name}", call -> saveFile(s, call));
        // served without app headers, as image loaders fetch them by url
        r.get("/cloud/files/{name}", call -> {
            // Matched on the stored name, which includes the random prefix that saveFile added.
            JsonObject where = new JsonObject();
            where.addProperty("name", call.param("name"));
            JsonObject file = s.findOne("_File", where);
            if (file == null) {
                return Reply.error(404, 101, "no file " + call.param("name"));
            }
            // The bytes are kept base64-encoded in the record and decoded for each request, under
            // the content type given at upload.
            return Reply.bytes(file.get("contentType").getAsString(), Base64.getDecoder().decode(file.get("data").getAsString()));
        });

        // The event body is stored as sent; only the objectId and createdAt the store gave it are
        // answered.
        r.post("/cloud/analytics/events", call -> {
            checkApp(call);
            JsonObject event = s.insert("_Event", call.jsonObject());
            JsonObject o = new JsonObject();
            o.add("objectId", event.get("objectId"));
            o.add("createdAt", event.get("createdAt"));
            return Reply.json(o);
        });
    }

    /**
     * Any non-empty app id is accepted. A missing one aborts the handler with a 401 through
     * Reply.Fail.
     */
    static void checkApp(Call call) {
        String appId = call.header("X-ML-AppId");
        if (appId == null || appId.isEmpty()) {
            throw new Reply.Fail(Reply.error(401, 401, "missing X-ML-AppId"));
        }
    }

    /**
     * Runs under the store's lock, so the installationId lookup and the insert or update happen as
     * one step against other handlers that lock the store.
     */
    private static Reply create(Store s, Call call, String cls) {
        checkApp(call);
        JsonObject body = call.jsonObject();
        synchronized (s) {
            if (cls.equals("_Installation") && body.has("installationId")) {
                JsonObject where = new JsonObject();
                where.add("installationId", body.get("installationId"));
                JsonObject known = s.findOne(cls, where);
                if (known != null) {
                    // For example, a second POST with an installationId already stored updates
                    // that record and answers 200, not 201.
                    return Reply.json(out(s.update(cls, known.get("objectId").getAsString(), changes(known, body))));
                }
            }
            // Passing null as the record means relation ops start from an empty relation.
            JsonObject rec = changes(null, body);
            // Ids and timestamps in the body are dropped, so these fields come only from the
            // store.
            for (String k : new String[] {"id", "objectId", "createdAt", "updatedAt"}) {
                rec.remove(k);
            }
            return Reply.json(201, out(s.insert(cls, rec)));
        }
    }

    private static Reply update(Store s, Call call, String cls) {
        checkApp(call);
        synchronized (s) {
            // Ops are applied against this record's current fields, so AddRelation extends the
            // stored relation instead of replacing it.
            JsonObject rec = s.get(cls, call.param("objectId"));
            if (rec == null) {
                return Reply.error(404, 101, "no " + cls + " " + call.param("objectId"));
            }
            return Reply.json(out(s.update(cls, call.param("objectId"), changes(rec, call.jsonObject()))));
        }
    }

    private static Reply fetch(Store s, Call call, String cls) {
        checkApp(call);
        synchronized (s) {
            JsonObject rec = s.get(cls, call.param("objectId"));
            return rec == null ? Reply.error(404, 101, "no " + cls + " " + call.param("objectId")) : Reply.json(out(rec));
        }
    }

    private static Reply query(Store s, Call call, String cls) {
        checkApp(call);
        synchronized (s) {
            // The "$relatedTo" clause is rewritten into an objectId match before the store sees
            // the filter.
            JsonObject where = relatedTo(s, call.where());
            List<JsonObject> found = s.find(cls, where, null, 0, 0);
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject rec : found) {
                results.add(out(rec));
            }
            // The count is taken with the same rewritten filter as the results.
            return Reply.json(Store.page(results, s.count(cls, where)));
        }
    }

    /** A record as answered: without the store's own "id". */
    static JsonObject out(JsonObject rec) {
        // Works on a deep copy, so the stored record keeps its "id".
        JsonObject o = rec.deepCopy();
        o.remove("id");
        return o;
    }

    /** The body's fields, each "__op" change made against the field of rec (null: a new record). */
    private static JsonObject changes(JsonObject rec, JsonObject body) {
        // Only fields present in the body appear in the result. Plain values are passed through
        // unchanged, and values holding "__op" are replaced by the result of the op.
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject() && v.getAsJsonObject().has("__op")) {
                out.add(e.getKey(), applyOp(rec == null ? null : rec.get(e.getKey()), v.getAsJsonObject()));
            } else {
                out.add(e.getKey(), v);
            }
        }
        return out;
    }

    /** A relation is kept in its field as {"__type":"Relation","className":..,"objects":[pointers]}. */
    private static JsonElement applyOp(JsonElement old, JsonObject op) {
        String name = op.get("__op").getAsString();
        // Batch applies its ops in order, each to the result of the one before. For example,
        // AddRelation A and then RemoveRelation A leaves A out.
        if (name.equals("Batch")) {
            for (JsonElement sub : op.getAsJsonArray("ops")) {
                old = applyOp(old, sub.getAsJsonObject());
            }
            return old;
        }
        if (!name.equals("AddRelation") && !name.equals("RemoveRelation")) {
            throw new Reply.Fail(Reply.error(400, 400, "unsupported __op " + name));
        }
        JsonObject rel;
        // The stored relation is deep-copied, so it is not changed until the store updates the
        // record.
        if (old != null && old.isJsonObject()) {
            rel = old.getAsJsonObject().deepCopy();
        } else {
            rel = new JsonObject();
            rel.addProperty("__type", "Relation");
            rel.add("objects", new JsonArray());
        }
        JsonArray objects = rel.getAsJsonArray("objects");
        for (JsonElement p : op.getAsJsonArray("objects")) {
            JsonObject pointer = p.getAsJsonObject();
            String id = pointer.get("objectId").getAsString();
            // Walks backwards so that removing an entry doesn't skip the next one. Together with
            // the add below, this keeps at most one pointer per objectId, and re-adding one moves
            // it to the end.
            for (int i = objects.size() - 1; i >= 0; i--) {
                if (id.equals(objects.get(i).getAsJsonObject().get("objectId").getAsString())) {
                    objects.remove(i);
                }
            }
            if (name.equals("AddRelation")) {
                objects.add(pointer);
            }
            // The relation takes its className from each pointer, so the last pointer's class
            // wins.
            rel.add("className", pointer.get("className"));
        }
        return rel;
    }

    /** Turns {"$relatedTo":{"object":pointer,"key":k}} into a match on the objectIds in that relation. */
    private static JsonObject relatedTo(Store s, JsonObject where) {
        // Removing the clause leaves the other conditions in where, which are ANDed back in below.
        JsonElement related = where.remove("$relatedTo");
        if (related == null) {
            return where;
        }
        JsonObject pointer = related.getAsJsonObject().getAsJsonObject("object");
        String key = related.getAsJsonObject().get("key").getAsString();
        JsonObject parent = s.get(pointer.get("className").getAsString(), pointer.get("objectId").getAsString());
        JsonArray ids = new JsonArray();
        // A missing parent or relation field leaves the id list empty, so the $in match has no ids
        // to match.
        JsonElement rel = parent == null ? null : parent.get(key);
        if (rel != null && rel.isJsonObject() && rel.getAsJsonObject().has("objects")) {
            for (JsonElement p : rel.getAsJsonObject().getAsJsonArray("objects")) {
                ids.add(p.getAsJsonObject().get("objectId"));
            }
        }
        JsonObject in = new JsonObject();
        in.add("$in", ids);
        JsonObject inRelation = new JsonObject();
        inRelation.add("objectId", in);
        JsonArray and = new JsonArray();
        and.add(where);
        and.add(inRelation);
        JsonObject both = new JsonObject();
        both.add("$and", and);
        return both;
    }

    private static Reply saveFile(Store s, Call call) {
        checkApp(call);
        // An eight-character random prefix keeps two uploads with the same name apart.
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + call.param("name");
        String type = call.header("Content-Type");
        JsonObject rec = new JsonObject();
        rec.addProperty("name", name);
        rec.addProperty("url", StubServer.get().url("cloud/files/"
                + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20")));
        // Uploads without a Content-Type are stored as application/octet-stream.
        rec.addProperty("contentType", type == null ? "application/octet-stream" : type);
        rec.addProperty("size", call.bodyBytes().length);
        // unitType comes from the query string, with 0 when it is missing or not a number.
        rec.addProperty("unitType", call.queryInt("unitType", 0));
        rec.addProperty("data", Base64.getEncoder().encodeToString(call.bodyBytes()));
        s.insert("_File", rec);
        JsonObject o = new JsonObject();
        o.add("name", rec.get("name"));
        o.add("url", rec.get("url"));
        // Answers 201 with only the name and url; the stored record also keeps the size, type and
        // bytes.
        return Reply.json(201, o);
    }
}
