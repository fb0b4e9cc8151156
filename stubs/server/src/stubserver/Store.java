// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

/**
 * In-memory collections of JSON records, all state the stub server keeps. Every method locks the
 * store. Returned lists are copies, but the records in them are the live stored objects: change
 * records through {@link #update}, or inside {@code synchronized (store) { ... }}.
 */
public final class Store {

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();

    /** Replaces everything with deep copies of seed.collections (records go through insert()). */
    public synchronized void load(JsonObject seed) {
        colls.clear();
        for (Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            list(e.getKey());
            for (JsonElement rec : e.getValue().getAsJsonArray()) {
                insert(e.getKey(), rec.getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> all(String coll) {
        return new ArrayList<>(list(coll));
    }

    /** Records matching where (null = all), sorted by order (null = insertion order), paged. */
    public synchronized List<JsonObject> find(String coll, JsonObject where, String order, int skip, int limit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(coll)) {
            if (matches(r, where)) out.add(r);
        }
        sort(out, order);
        int from = Math.min(Math.max(skip, 0), out.size());
        int to = limit <= 0 ? out.size() : Math.min(out.size(), from + limit);
        return new ArrayList<>(out.subList(from, to));
    }

    /** First match in insertion order, or null. */
    public synchronized JsonObject findOne(String coll, JsonObject where) {
        for (JsonObject r : list(coll)) {
            if (matches(r, where)) return r;
        }
        return null;
    }

    public synchronized int count(String coll, JsonObject where) {
        int n = 0;
        for (JsonObject r : list(coll)) {
            if (matches(r, where)) n++;
        }
        return n;
    }

    /** The record whose "id" or "objectId" equals id (compared as strings), or null. */
    public synchronized JsonObject get(String coll, String id) {
        if (id == null) return null;
        for (JsonObject r : list(coll)) {
            if (id.equals(str(r.get("id"))) || id.equals(str(r.get("objectId")))) return r;
        }
        return null;
    }

    /**
     * Stores a deep copy of rec. Missing "id"/"objectId" are filled from each other or from a
     * per-collection counter (max numeric id + 1, as a string); missing "createdAt"/"updatedAt"
     * become now. Throws if the id is already taken. Returns the stored record.
     */
    public synchronized JsonObject insert(String coll, JsonObject rec) {
        JsonObject r = rec.deepCopy();
        List<JsonObject> l = list(coll);
        String id = str(r.get("id"));
        if (id == null) id = str(r.get("objectId"));
        if (id == null) {
            long max = 0;
            for (JsonObject o : l) {
                max = Math.max(max, asLong(o.get("id")));
                max = Math.max(max, asLong(o.get("objectId")));
            }
            id = String.valueOf(max + 1);
        }
        if (get(coll, id) != null) throw new IllegalArgumentException("duplicate id " + id + " in " + coll);
        if (str(r.get("id")) == null) r.addProperty("id", id);
        if (str(r.get("objectId")) == null) r.addProperty("objectId", id);
        String now = now();
        if (str(r.get("createdAt")) == null) r.addProperty("createdAt", now);
        if (str(r.get("updatedAt")) == null) r.addProperty("updatedAt", now);
        l.add(r);
        return r;
    }

    /**
     * Copies the fields of changes onto the record (a JSON null removes the field; id, objectId and
     * createdAt are kept) and sets updatedAt to now. Returns the record, or null if not found.
     */
    public synchronized JsonObject update(String coll, String id, JsonObject changes) {
        JsonObject r = get(coll, id);
        if (r == null) return null;
        for (Entry<String, JsonElement> e : changes.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("objectId") || k.equals("createdAt")) continue;
            if (e.getValue() == null || e.getValue().isJsonNull()) r.remove(k);
            else r.add(k, e.getValue().deepCopy());
        }
        r.addProperty("updatedAt", now());
        return r;
    }

    public synchronized boolean delete(String coll, String id) {
        JsonObject r = get(coll, id);
        return r != null && list(coll).remove(r);
    }

    private List<JsonObject> list(String coll) {
        return colls.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    // ---- static helpers ----

    /** {"count":count,"results":[...]}, the shape list endpoints answer. */
    public static JsonObject page(List<JsonObject> results, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        JsonArray a = new JsonArray();
        for (JsonObject r : results) a.add(r);
        o.add("results", a);
        return o;
    }

    /** Current time as 2026-12-18T10:00:00.000Z. */
    public static String now() {
        return ISO.format(Instant.now());
    }

    /** Field value; dotted keys ("a.b.c") reach into nested objects. JSON null counts as missing. */
    public static JsonElement value(JsonObject rec, String key) {
        JsonElement v = rec.get(key);
        if (v == null && key.indexOf('.') > 0) {
            JsonElement cur = rec;
            for (String part : key.split("\\.")) {
                cur = cur != null && cur.isJsonObject() ? cur.getAsJsonObject().get(part) : null;
            }
            v = cur;
        }
        return v == null || v.isJsonNull() ? null : unwrap(v);
    }

    /**
     * Whether rec satisfies where (null or empty = true). Supports equality, $ne, $in, $like (SQL
     * LIKE, % and _, case-insensitive), $gt/$lt, and top-level $or/$and. Numbers compare numerically and equal their string form. When the field holds an
     * array, equality/$in/$like/comparisons match if any element does.
     */
    public static boolean matches(JsonObject rec, JsonObject where) {
        if (where == null) return true;
        for (Entry<String, JsonElement> e : where.entrySet()) {
            String k = e.getKey();
            JsonElement cond = e.getValue();
            if (k.equals("$or") || k.equals("$and")) {
                boolean or = k.equals("$or"), any = false, all = true;
                for (JsonElement sub : cond.getAsJsonArray()) {
                    boolean m = matches(rec, sub.getAsJsonObject());
                    any |= m;
                    all &= m;
                }
                if (or ? !any : !all) return false;
                continue;
            }
            JsonElement v = value(rec, k);
            if (cond != null && cond.isJsonObject() && isOps(cond.getAsJsonObject())) {
                for (Entry<String, JsonElement> op : cond.getAsJsonObject().entrySet()) {
                    if (!op(v, op.getKey(), op.getValue())) return false;
                }
            } else if (!any(v, x -> eq(x, cond))) {
                return false;
            }
        }
        return true;
    }

    /** Sorts in place by a comma list of fields ("-field" descending); missing values go last. */
    public static void sort(List<JsonObject> list, String order) {
        if (order == null || order.trim().isEmpty()) return;
        Comparator<JsonObject> cmp = (a, b) -> 0;
        for (String f : order.split(",")) {
            String field = f.trim();
            if (field.isEmpty()) continue;
            boolean desc = field.startsWith("-");
            String key = desc || field.startsWith("+") ? field.substring(1) : field;
            cmp = cmp.thenComparing((a, b) -> {
                JsonElement va = value(a, key), vb = value(b, key);
                if (va == null || vb == null) return va == null ? (vb == null ? 0 : 1) : -1;
                int c = compare(va, vb);
                return desc ? -c : c;
            });
        }
        list.sort(cmp);
    }

    private static boolean isOps(JsonObject o) {
        for (String k : o.keySet()) {
            if (k.startsWith("$")) return true;
        }
        return false;
    }

    private static boolean op(JsonElement v, String op, JsonElement arg) {
        switch (op) {
            case "$ne": return !any(v, x -> eq(x, arg));
            case "$in": return any(v, x -> in(x, arg));
            case "$like": {
                Pattern p = like(arg.getAsString());
                return any(v, x -> x != null && x.isJsonPrimitive() && p.matcher(x.getAsString()).matches());
            }
            case "$gt": return any(v, x -> x != null && compare(x, unwrap(arg)) > 0);
            case "$lt": return any(v, x -> x != null && compare(x, unwrap(arg)) < 0);
            default: throw new IllegalArgumentException("stub Store: unsupported where operator " + op);
        }
    }

    /** Tests v itself, and also each element when v is an array. */
    private static boolean any(JsonElement v, java.util.function.Predicate<JsonElement> p) {
        if (p.test(v)) return true;
        if (v != null && v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) {
                if (p.test(x == null || x.isJsonNull() ? null : unwrap(x))) return true;
            }
        }
        return false;
    }

    private static boolean in(JsonElement v, JsonElement arg) {
        if (arg == null || !arg.isJsonArray()) return eq(v, arg);
        for (JsonElement a : arg.getAsJsonArray()) {
            if (eq(v, a)) return true;
        }
        return false;
    }

    /** Equality with numbers compared numerically (a number equals its string form). */
    static boolean eq(JsonElement v, JsonElement cond) {
        cond = cond == null || cond.isJsonNull() ? null : unwrap(cond);
        if (v == null || cond == null) return v == null && cond == null;
        if (v.isJsonPrimitive() && cond.isJsonPrimitive()) {
            JsonPrimitive a = v.getAsJsonPrimitive(), b = cond.getAsJsonPrimitive();
            if (a.isNumber() || b.isNumber()) {
                BigDecimal x = num(a), y = num(b);
                if (x != null && y != null) return x.compareTo(y) == 0;
            }
            return a.getAsString().equals(b.getAsString());
        }
        return v.equals(cond);
    }

    /** Numbers (or two numeric strings) numerically, everything else as strings. */
    static int compare(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            BigDecimal x = num(a.getAsJsonPrimitive()), y = num(b.getAsJsonPrimitive());
            if (x != null && y != null) return x.compareTo(y);
            return a.getAsString().compareTo(b.getAsString());
        }
        return a.toString().compareTo(b.toString());
    }

    private static BigDecimal num(JsonPrimitive p) {
        if (p.isBoolean()) return null;
        try {
            return p.isNumber() ? p.getAsBigDecimal() : new BigDecimal(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** SDK-style dates {"__type":"Date","iso":"..."} compare as their iso string. */
    private static JsonElement unwrap(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            JsonElement iso = o.get("iso");
            if (o.has("__type") && "Date".equals(str(o.get("__type"))) && iso != null) return iso;
        }
        return e;
    }

    private static Pattern like(String pattern) {
        StringBuilder re = new StringBuilder();
        StringBuilder lit = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '%' || c == '_') {
                if (lit.length() > 0) re.append(Pattern.quote(lit.toString()));
                lit.setLength(0);
                re.append(c == '%' ? ".*" : ".");
            } else {
                lit.append(c);
            }
        }
        if (lit.length() > 0) re.append(Pattern.quote(lit.toString()));
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long asLong(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException ex) {
            return 0;
        }
    }
}
