// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue of ProductApi: products, categories, banners, tags, comments and freight, read from
 * the collections "products", "category", "tags", "comments" and "freight". Clients see only valid
 * products; list answers are {"count":n,"results":[...]} paged by skip/limit and sorted by order.
 */
final class ProductRoutes {

    private ProductRoutes() {
    }

    static void register(Router r, Store s) {
        r.get("/api/products/client", call -> page(s, "products", validProducts(call.where()), call));

        // Unpaged: every product the where names, e.g. {"id":{"$in":[3,7]}}.
        r.get("/api/products", call -> {
            List<JsonObject> found = s.find("products", call.where(), call.query("order"), 0, 0);
            return Reply.json(Store.page(withCommentNum(s, found), found.size()));
        });

        // Title $like from where, and products carrying any of the tagNames (none = no filter).
        r.get("/api/products/client/get/tag/multi", call -> {
            JsonObject where = validProducts(call.where());
            JsonArray tags = call.query("tagNames") == null ? new JsonArray()
                    : new JsonParser().parse(call.query("tagNames")).getAsJsonArray();
            if (tags.size() > 0) {
                JsonObject in = new JsonObject();
                in.add("$in", tags);
                where.add("tag", in);
            }
            return page(s, "products", where, call);
        });

        r.get("/api/products/tags", call -> page(s, "tags", null, call));

        r.get("/api/products/{id}", call -> {
            JsonObject p = s.get("products", call.param("id"));
            if (p == null) {
                return Reply.error(404, 404, "no such product " + call.param("id"));
            }
            return Reply.json(withCommentNum(s, List.of(p)).get(0));
        });

        r.get("/api/category", call -> page(s, "category", call.where(), call));

        // Products of one category (all valid products for the all-categories entry).
        r.get("/api/category/{id}/products/client", call -> {
            JsonObject category = s.get("category", call.param("id"));
            JsonObject where = validProducts(call.where());
            if (category == null || !isTrue(category, "allCategory")) {
                where.addProperty("categoryIds", call.param("id"));
            }
            return page(s, "products", where, call);
        });

        // Banners: the products and categories the where marks ({"banner":true}), in one list.
        r.get("/api/products/category/client", call -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject p : s.find("products", validProducts(call.where()), null, 0, 0)) {
                banners.add(banner(p, true));
            }
            for (JsonObject c : s.find("category", call.where(), null, 0, 0)) {
                if (isTrue(c, "valid")) {
                    banners.add(banner(c, false));
                }
            }
            return Reply.json(slice(banners, call));
        });

        r.get("/api/products/{id}/comment", call -> {
            JsonObject where = call.where();
            where.addProperty("productId", call.param("id"));
            return page(s, "comments", where, call);
        });

        // Shown comments per level ("2" good, "1" middle, "0" bad); the app asks with type 100,
        // for all three.
        r.get("/api/products/{id}/comment/{type}", call -> {
            JsonObject counts = new JsonObject();
            for (int level = 2; level >= 0; level--) {
                JsonObject where = new JsonObject();
                where.addProperty("productId", call.param("id"));
                where.addProperty("type", level);
                where.addProperty("status", 1);
                counts.addProperty(String.valueOf(level), s.count("comments", where));
            }
            return Reply.json(counts);
        });

        r.post("/api/freight/template/calc_fee", call -> {
            JsonObject body = call.jsonObject();
            String zone = body.has("zoneCode") ? body.get("zoneCode").getAsString() : "";
            JsonObject o = new JsonObject();
            o.addProperty("fee", freightFee(s, zone, body.has("items") ? body.getAsJsonArray("items") : new JsonArray()));
            return Reply.json(o);
        });
    }

    /**
     * The freight in cents of the items ({productId, count}) to the zone: per template the first
     * piece costs its zone's fee, each further piece its addFee. A zone lists district, city or
     * province codes; 110101 falls under 110100 and 110000. A code in no zone pays the template's
     * defaultFee/defaultAddFee. An unknown product answers 404.
     */
    static long freightFee(Store s, String zone, JsonArray items) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = s.get("products", item.get("productId").getAsString());
            if (p == null) {
                throw new Reply.Fail(Reply.error(404, 404, "no such product " + item.get("productId")));
            }
            String templateId = p.has("freightId") ? p.get("freightId").getAsString() : "";
            counts.merge(templateId, item.has("count") ? item.get("count").getAsInt() : 1, Integer::sum);
        }
        long fee = 0;
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject t = s.get("freight", c.getKey());
            if (t == null || c.getValue() <= 0) {
                continue;
            }
            long first = t.get("defaultFee").getAsLong();
            long add = t.get("defaultAddFee").getAsLong();
            for (JsonElement z : t.getAsJsonArray("zones")) {
                List<String> codes = new ArrayList<>();
                for (JsonElement code : z.getAsJsonObject().getAsJsonArray("codes")) {
                    codes.add(code.getAsString());
                }
                if (zone != null && zone.length() == 6 && (codes.contains(zone)
                        || codes.contains(zone.substring(0, 4) + "00")
                        || codes.contains(zone.substring(0, 2) + "0000"))) {
                    first = z.getAsJsonObject().get("fee").getAsLong();
                    add = z.getAsJsonObject().get("addFee").getAsLong();
                    break;
                }
            }
            fee += first + add * (c.getValue() - 1);
        }
        return fee;
    }

    /** A copy of where that also asks for valid products. */
    private static JsonObject validProducts(JsonObject where) {
        JsonObject w = where.deepCopy();
        w.addProperty("valid", true);
        return w;
    }

    private static Reply page(Store s, String coll, JsonObject where, Call call) {
        List<JsonObject> found = s.find(coll, where, call.query("order"),
                call.queryInt("skip", 0), call.queryInt("limit", 0));
        if (coll.equals("products")) {
            found = withCommentNum(s, found);
        }
        return Reply.json(Store.page(found, s.count(coll, where)));
    }

    /** Sorted by order, then skip/limit applied, with the count of the whole list. */
    private static JsonObject slice(List<JsonObject> all, Call call) {
        Store.sort(all, call.query("order"));
        int from = Math.min(call.queryInt("skip", 0), all.size());
        int limit = call.queryInt("limit", 0);
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return Store.page(all.subList(from, to), all.size());
    }

    /** Copies of the products with commentNum set to their number of shown comments. */
    private static List<JsonObject> withCommentNum(Store s, List<JsonObject> products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject copy = p.deepCopy();
            JsonObject where = new JsonObject();
            where.add("productId", p.get("id"));
            where.addProperty("status", 1);
            copy.addProperty("commentNum", s.count("comments", where));
            out.add(copy);
        }
        return out;
    }

    private static JsonObject banner(JsonObject rec, boolean product) {
        JsonObject b = new JsonObject();
        b.add("id", rec.get("id"));
        b.add("title", rec.get("title"));
        b.add("url", rec.get("bannerIcon"));
        b.addProperty("product", product);
        b.add("priorityBanner", rec.get("priorityBanner"));
        return b;
    }

    private static boolean isTrue(JsonObject rec, String key) {
        return rec.has(key) && rec.get(key).getAsBoolean();
    }
}
