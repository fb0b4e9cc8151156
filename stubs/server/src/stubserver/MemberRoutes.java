// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.UUID;

/**
 * The signed-in member's own records, beside the member store of AccountRoutes: the member itself
 * (read and edit), avatar files, custom attributes, the balance history ("budgets", amounts in
 * cents; a withdrawal application takes the amount off the balance and waits for review), points
 * ("integrals") with the daily sign-in and the exchange of points for balance by the points rule
 * (the "settings" record integralDec: integralBalance points pay one cent), reservations
 * ("reserveOrders"), the distributors a member brought in ("distributors", by parentId) and the
 * member's VIP code. Error codes: 211 no such member, 400 amount out of range, 902 already signed
 * in today.
 */
final class MemberRoutes {

    /** Points a daily sign-in earns. */
    private static final int SIGN_BONUS = 5;

    private MemberRoutes() {
    }

    static void register(Router r, Store s) {
        r.get("/api/mems/{id}", call -> Reply.json(AccountRoutes.publicView(member(s, call))));

        r.put("/api/mems/{id}", call -> {
            JsonObject changes = new JsonObject();
            JsonObject body = call.jsonObject();
            for (String key : new String[]{"nickName", "icon", "signature", "background", "sex"}) {
                if (body.has(key)) {
                    changes.add(key, body.get(key));
                }
            }
            return Reply.json(AccountRoutes.publicView(s.update("members", id(member(s, call)), changes)));
        });

        r.put("/api/files/icon", call -> {
            JsonObject file = new JsonObject();
            file.addProperty("name", UUID.randomUUID().toString().substring(0, 8) + ".png");
            file.addProperty("contentType", call.header("Content-Type"));
            file.addProperty("data", java.util.Base64.getEncoder().encodeToString(call.bodyBytes()));
            s.insert("files", file);
            JsonObject o = new JsonObject();
            o.addProperty("url", "/api/files/" + AccountRoutes.str(file, "name"));
            return Reply.json(o);
        });

        r.get("/api/files/{name}", call -> {
            JsonObject file = s.findOne("files", AccountRoutes.where("name", call.param("name")));
            if (file == null) {
                return Reply.error(404, 404, "no file");
            }
            return Reply.bytes(AccountRoutes.str(file, "contentType"),
                    java.util.Base64.getDecoder().decode(AccountRoutes.str(file, "data")));
        });

        r.put("/api/mems/{id}/customAttr/update", call -> {
            JsonObject changes = new JsonObject();
            changes.add("customAttr", call.jsonObject());
            s.update("members", id(member(s, call)), changes);
            return Reply.json(new JsonObject());
        });

        r.get("/api/mems/{id}/budget", call -> page(s, call, "budgets", AccountRoutes.where("memberId", id(member(s, call)))));

        r.post("/api/mems/{id}/apply", call -> {
            JsonObject member = member(s, call);
            JsonObject body = call.jsonObject();
            long amount = body.get("applyBalance").getAsLong();
            if (amount > member.get("balance").getAsLong()) {
                return Reply.error(400, 400, "amount out of range");
            }
            JsonObject step = new JsonObject();
            step.addProperty("createdAt", Store.now());
            step.addProperty("type", 1);
            JsonArray steps = new JsonArray();
            steps.add(step);
            JsonObject application = new JsonObject();
            application.add("amaMemberAuditCash", steps);
            for (String key : new String[]{"applyName", "applyCardNum"}) {
                application.add(key, body.get(key));
            }
            budget(s, member, "02", -amount, application);
            return Reply.json(new JsonObject());
        });

        r.get("/api/mems/{id}/integral", call -> page(s, call, "integrals", AccountRoutes.where("memberId", id(member(s, call)))));

        r.post("/api/mems/{id}/checkSign", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("signed", signedToday(s, member(s, call)));
            return Reply.json(o);
        });

        r.post("/api/mems/{id}/sign", call -> {
            JsonObject member = member(s, call);
            if (signedToday(s, member)) {
                return Reply.error(400, 902, "already signed in today");
            }
            JsonObject o = new JsonObject();
            o.addProperty("integral", integral(s, member, SIGN_BONUS, "sign"));
            return Reply.json(o);
        });

        r.post("/api/mems/{id}/getExchangeBalance", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", (long) (member(s, call).get("integral").getAsLong() / rate(s)));
            return Reply.json(o);
        });

        // The body's balance is the amount of balance wanted, in cents.
        r.post("/api/mems/{id}/exchangeBalance", call -> {
            JsonObject member = member(s, call);
            long cents = call.jsonObject().get("balance").getAsLong();
            long points = (long) Math.ceil(cents * rate(s));
            if (points > member.get("integral").getAsLong()) {
                return Reply.error(400, 400, "amount out of range");
            }
            synchronized (s) {
                // points and balance change together: nobody sees one without the other
                integral(s, member, -points, "exchange");
                budget(s, member, "03", cents, null);
            }
            return Reply.json(new JsonObject());
        });

        r.get("/api/reserves/order", call -> page(s, call, "reserveOrders", call.where()));

        r.get("/api/distributors", call -> {
            JsonObject member = s.findOne("members", AccountRoutes.where("sessionToken", call.header("X-ML-Session-Token")));
            if (member == null) {
                return Reply.error(401, 90100, "session expired");
            }
            return page(s, call, "distributors", AccountRoutes.where("parentId", id(member)));
        });

        r.get("/api/mems/{id}/generateQRCode", call -> {
            JsonObject changes = new JsonObject();
            changes.addProperty("vipCode", String.valueOf(100000000000L + (long) (Math.random() * 899999999999L)));
            JsonObject o = new JsonObject();
            o.add("code", s.update("members", id(member(s, call)), changes).get("vipCode"));
            return Reply.json(o);
        });
    }

    private static JsonObject member(Store s, Call call) {
        JsonObject member = s.get("members", call.param("id"));
        if (member == null) {
            throw new Reply.Fail(Reply.error(404, 211, "no such member"));
        }
        return member;
    }

    private static Reply page(Store s, Call call, String coll, JsonObject where) {
        List<JsonObject> found = s.find(coll, where, call.query("order"), call.queryInt("skip", 0), call.queryInt("limit", 0));
        return Reply.json(Store.page(found, s.count(coll, where)));
    }

    /**
     * A balance record of the amount (cents, negative when taken off) with the extra fields, kept
     * on the member too.
     */
    private static void budget(Store s, JsonObject member, String useType, long amount, JsonObject extra) {
        long balance = member.get("balance").getAsLong() + amount;
        JsonObject changes = new JsonObject();
        changes.addProperty("balance", balance);
        s.update("members", id(member), changes);
        JsonObject record = extra == null ? new JsonObject() : extra;
        record.addProperty("memberId", id(member));
        record.addProperty("useType", useType);
        record.addProperty("useBalance", Math.abs(amount));
        record.addProperty("surplusBalance", balance);
        record.addProperty("accountOrderNumber", String.valueOf(System.currentTimeMillis()));
        record.addProperty("createdAt", System.currentTimeMillis());
        s.insert("budgets", record);
    }

    /** A points record (type "sign" or "exchange"); answers the member's new points. */
    private static long integral(Store s, JsonObject member, long points, String type) {
        long integral = member.get("integral").getAsLong() + points;
        JsonObject changes = new JsonObject();
        changes.addProperty("integral", integral);
        s.update("members", id(member), changes);
        JsonObject record = new JsonObject();
        record.addProperty("memberId", id(member));
        record.addProperty("integral", points);
        record.addProperty("type", type);
        record.addProperty("day", LocalDate.now(ZoneOffset.UTC).toString());
        record.addProperty("createdAt", System.currentTimeMillis());
        s.insert("integrals", record);
        return integral;
    }

    private static boolean signedToday(Store s, JsonObject member) {
        JsonObject where = AccountRoutes.where("memberId", id(member));
        where.addProperty("type", "sign");
        where.addProperty("day", LocalDate.now(ZoneOffset.UTC).toString());
        return s.findOne("integrals", where) != null;
    }

    /** Points per cent of balance, the points rule that OrderRoutes serves (settings/getIntegralDec). */
    private static double rate(Store s) {
        return s.get("settings", "integralDec").get("integralBalance").getAsDouble();
    }

    private static String id(JsonObject record) {
        return AccountRoutes.str(record, "id");
    }
}
