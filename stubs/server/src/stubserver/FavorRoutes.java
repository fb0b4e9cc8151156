// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's favourites ("favors"): records {memberId, favorId, favorType (1 = product), remark}.
 * {memid} is the member's id. The list answers {"count":n,"favorProduct":[records with selfId =
 * the record's id],"resultList":{"produceResults":[the favoured products]}}, with no
 * produceResults when no record matches.
 */
final class FavorRoutes {

    private FavorRoutes() {
    }

    static void register(Router r, Store s) {
        r.get("/api/mems/{memid}/favor", call -> {
            JsonObject where = call.where();
            where.addProperty("memberId", call.param("memid"));
            List<JsonObject> found = s.find("favors", where, call.query("order"),
                    call.queryInt("skip", 0), call.queryInt("limit", 0));
            JsonArray favors = new JsonArray();
            JsonArray products = new JsonArray();
            for (JsonObject favor : found) {
                JsonObject copy = favor.deepCopy();
                copy.add("selfId", favor.get("id"));
                favors.add(copy);
                JsonObject product = s.get("products", favor.get("favorId").getAsString());
                if (favor.get("favorType").getAsInt() == 1 && product != null) {
                    products.add(product);
                }
            }
            JsonObject resultList = new JsonObject();
            if (!found.isEmpty()) {
                resultList.add("produceResults", products);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", s.count("favors", where));
            o.add("favorProduct", favors);
            o.add("resultList", resultList);
            return Reply.json(o);
        });

        r.post("/api/mems/{memid}/favor", call -> Reply.json(favor(s, call.param("memid"), call.jsonObject())));

        r.post("/api/mems/{memid}/favor/batch", call -> {
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement post : call.json().getAsJsonArray()) {
                added.add(favor(s, call.param("memid"), post.getAsJsonObject()));
            }
            return Reply.json(Store.page(added, added.size()));
        });

        // {id} is the favour record's own id (selfId), not the favoured product's.
        r.delete("/api/mems/{memid}/favor/{id}", call -> {
            JsonObject favor = s.get("favors", call.param("id"));
            if (favor == null || !favor.get("memberId").getAsString().equals(call.param("memid"))) {
                return Reply.error(404, 404, "no such favour " + call.param("id"));
            }
            s.delete("favors", call.param("id"));
            return Reply.json(favor);
        });
    }

    /** The member's record of this favour, made if there is none yet. */
    private static JsonObject favor(Store s, String memberId, JsonObject post) {
        JsonObject where = new JsonObject();
        where.addProperty("memberId", memberId);
        where.add("favorId", post.get("favorId"));
        where.add("favorType", post.get("favorType"));
        JsonObject favor = s.findOne("favors", where);
        if (favor == null) {
            favor = where.deepCopy();
            favor.add("remark", post.get("remark"));
            favor = s.insert("favors", favor);
        }
        return favor;
    }
}
