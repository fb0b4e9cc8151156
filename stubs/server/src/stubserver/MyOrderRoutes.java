// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A member's orders (collection "orders", each with its memId; OrderRoutes creates them, answers
 * one and changes its status): the list by state, and the comments on their products
 * ("comments"). The express lookup stands in for a carrier's tracking service: it answers from
 * the "shipments" records of the order that carries the company code and tracking number, as
 * JSON or as the carrier's web page.
 */
final class MyOrderRoutes {

    private MyOrderRoutes() {
    }

    static void register(Router r, Store s) {
        // The member's orders matching where (e.g. {"orderStatus":{"$in":[4,5]}}), paged.
        r.get("/api/mems/{memid}/orders", call -> {
            JsonObject where = call.where();
            where.addProperty("memId", call.param("memid"));
            List<JsonObject> found = s.find("orders", where, call.query("order"),
                    call.queryInt("skip", 0), call.queryInt("limit", 0));
            return Reply.json(Store.page(found, s.count("orders", where)));
        });

        // Shown at once, typed by score (4-5 good, 3 middle, else bad), named after the member
        // whose session posts them.
        r.post("/api/products/comment", call -> {
            JsonObject where = new JsonObject();
            where.addProperty("sessionToken", String.valueOf(call.header("X-ML-Session-Token")));
            JsonObject member = s.findOne("members", where);
            JsonArray saved = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                float score = c.has("score") ? c.get("score").getAsFloat() : 0;
                c.addProperty("type", score >= 4 ? 2 : score >= 3 ? 1 : 0);
                c.addProperty("status", 1);
                c.add("userName", member == null ? null : member.get("nickName"));
                c.addProperty("createdAt", System.currentTimeMillis());
                saved.add(s.insert("comments", c));
            }
            return Reply.json(saved);
        });

        // {"com","nu","state","data":[{"time","context","status"}]}, newest record first; the
        // state is 3 (signed for) once the order is received, else 0 (on the way).
        r.get("/api/express", call -> Reply.json(track(s, call)));

        r.get("/api/express/web", call -> {
            JsonObject info = track(s, call);
            StringBuilder html = new StringBuilder("<html><body><h3>")
                    .append(info.get("com").getAsString()).append(' ').append(info.get("nu").getAsString())
                    .append("</h3><ul>");
            for (JsonElement e : info.getAsJsonArray("data")) {
                JsonObject t = e.getAsJsonObject();
                html.append("<li>").append(t.get("time").getAsString()).append(' ')
                        .append(t.get("context").getAsString()).append("</li>");
            }
            return Reply.bytes("text/html; charset=utf-8",
                    html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject track(Store s, Call call) {
        JsonObject where = new JsonObject();
        where.addProperty("expressCompanyCode", String.valueOf(call.query("type")));
        where.addProperty("expressNum", String.valueOf(call.query("postid")));
        JsonObject order = s.findOne("orders", where);
        if (order == null) {
            throw new Reply.Fail(Reply.error(404, 404, "no shipment " + call.query("postid")));
        }
        JsonObject info = new JsonObject();
        info.add("com", order.get("expressCompanyCode"));
        info.add("nu", order.get("expressNum"));
        info.addProperty("state", order.get("orderStatus").getAsInt() >= 4 ? 3 : 0);
        JsonArray data = new JsonArray();
        JsonArray shipments = order.getAsJsonArray("shipments");
        for (int i = shipments.size() - 1; i >= 0; i--) {
            data.add(shipments.get(i));
        }
        info.add("data", data);
        return info;
    }
}
