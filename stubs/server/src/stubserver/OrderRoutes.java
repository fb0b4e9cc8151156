// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A member's delivery addresses ("addresses", each with its memId; the default one is the member's
 * defaultAddressId), the points rule ("settings" record integralDec: integralBalance points pay one
 * cent) and orders ("orders"). An order is priced here: the member's discount (percent, 100 when
 * none) on its total, the freight of its items to its zone, less the points it uses, which leave
 * the member's balance.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(Router r, Store s) {
        r.get("/api/mems/{memid}/address", call -> {
            List<JsonObject> found = s.find("addresses", byMember(call), null, 0, 0);
            return Reply.json(Store.page(found, found.size()));
        });

        r.get("/api/mems/{memid}/address/{id}", call -> Reply.json(own(s, "addresses", call)));

        r.post("/api/mems/{memid}/address", call -> {
            JsonObject address = call.jsonObject();
            address.remove("id");
            address.addProperty("memId", call.param("memid"));
            return Reply.json(s.insert("addresses", address));
        });

        r.put("/api/mems/{memid}/address/{id}", call -> {
            own(s, "addresses", call);
            JsonObject changes = call.jsonObject();
            changes.remove("memId");
            return Reply.json(s.update("addresses", call.param("id"), changes));
        });

        r.delete("/api/mems/{memid}/address/{id}", call -> {
            JsonObject address = own(s, "addresses", call);
            s.delete("addresses", call.param("id"));
            JsonObject member = s.get("members", call.param("memid"));
            if (member != null && address.get("id").getAsString().equals(str(member, "defaultAddressId"))) {
                JsonObject changes = new JsonObject();
                changes.add("defaultAddressId", JsonNull.INSTANCE);
                s.update("members", member.get("id").getAsString(), changes);
            }
            return Reply.json(address);
        });

        r.put("/api/mems/{memid}/address/{id}/default", call -> {
            JsonObject address = own(s, "addresses", call);
            JsonObject changes = new JsonObject();
            changes.add("defaultAddressId", address.get("id"));
            s.update("members", call.param("memid"), changes);
            return Reply.json(address);
        });

        r.get("/api/settings/getIntegralDec", call -> Reply.json(s.get("settings", "integralDec")));

        r.post("/api/mems/{memid}/orders", call -> {
            JsonObject order = call.jsonObject();
            order.remove("id");
            order.addProperty("memId", call.param("memid"));
            JsonObject member = s.get("members", call.param("memid"));
            JsonObject address = s.get("addresses", str(order, "receiverAddressId"));
            if (address != null) {
                order.add("name", address.get("name"));
                order.add("tel", address.get("tel"));
                order.add("street", address.get("street"));
            }
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject product = s.get("products", str(e.getAsJsonObject(), "productId"));
                if (product != null) {
                    e.getAsJsonObject().add("coverIcon", product.get("coverIcon"));
                }
            }
            long total = order.get("total").getAsLong();
            long discount = member != null && member.has("discount") ? member.get("discount").getAsLong() : 100;
            long freightFee = ProductRoutes.freightFee(s, str(order, "zoneCode"), order.getAsJsonArray("items"));
            int integral = order.has("integral") ? order.get("integral").getAsInt() : 0;
            float rate = s.get("settings", "integralDec").get("integralBalance").getAsFloat();
            float integralFee = integral == 0 ? 0 : integral / rate;
            if (integral > 0) {
                int balance = member != null && member.has("integral") ? member.get("integral").getAsInt() : 0;
                JsonObject changes = new JsonObject();
                changes.addProperty("integral", balance - integral);
                s.update("members", call.param("memid"), changes);
            }
            order.addProperty("freightFee", freightFee);
            order.addProperty("integralActualFee", integralFee);
            order.addProperty("realPrice", Math.max(0, (total * discount + 99) / 100 + freightFee - (long) integralFee));
            String id = s.insert("orders", order).get("id").getAsString();
            JsonObject billNum = new JsonObject();
            billNum.addProperty("billNum", System.currentTimeMillis() + id);
            return Reply.json(s.update("orders", id, billNum));
        });

        r.get("/api/mems/{memid}/orders/{id}", call -> Reply.json(own(s, "orders", call)));

        r.put("/api/mems/{memid}/orders/{id}/{status}", call -> {
            own(s, "orders", call);
            JsonObject changes = new JsonObject();
            changes.addProperty("orderStatus", Integer.parseInt(call.param("status")));
            return Reply.json(s.update("orders", call.param("id"), changes));
        });
    }

    private static JsonObject byMember(Call call) {
        JsonObject where = new JsonObject();
        where.addProperty("memId", call.param("memid"));
        return where;
    }

    /** The record {id} of coll if it belongs to member {memid}; else a 404 reply. */
    private static JsonObject own(Store s, String coll, Call call) {
        JsonObject rec = s.get(coll, call.param("id"));
        if (rec == null || !call.param("memid").equals(str(rec, "memId"))) {
            throw new Reply.Fail(Reply.error(404, 404, "no such record " + call.param("id")));
        }
        return rec;
    }

    private static String str(JsonObject rec, String key) {
        JsonElement v = Store.value(rec, key);
        return v == null || !v.isJsonPrimitive() ? null : v.getAsString();
    }
}
