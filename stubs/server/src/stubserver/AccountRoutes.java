// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command. This area also stands in for the SMS gateway: it makes the codes
// and keeps them in the "smsCodes" collection, where tests read them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * The member store ("members"): registration (directly, by application, or binding an anonymous
 * third-party member), password sign-in, SMS codes, password and phone changes, and the app's
 * agreement and statement texts. Passwords are kept as the app sends them. Error codes in the
 * error body: 301 wrong SMS code, 900 phone already registered, 905 application already made,
 * 210 wrong phone or password, 211 no member with this phone.
 */
final class AccountRoutes {

    /**
     * Draws the six-digit SMS codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    /**
     * Handlers read the body with call.jsonObject(), so a missing or non-object body becomes an
     * empty object and every field reads as "". The helpers checkPhoneFree and checkCode stop a
     * handler by throwing Reply.Fail with the error reply.
     */
    static void register(Router r, Store s) {
        r.post("/api/mems", call -> {
            JsonObject body = call.jsonObject();
            String phone = str(body, "phone");
            // The phone is checked before the code is spent, so a 900 leaves the SMS code usable
            // for another try.
            checkPhoneFree(s, phone);
            useCode(s, phone, str(body, "code"));
            JsonObject member = new JsonObject();
            copy(body, member, "phone", "password", "customAttr");
            // New members start with a balance and integral of 0.
            member.addProperty("balance", 0);
            member.addProperty("integral", 0);
            // The stored member gets a fresh session token, and the answer leaves out its
            // password.
            return Reply.json(signIn(s, s.insert("members", member)));
        });

        r.post("/api/mems/{memberId}/verifyAnonymous", call -> {
            // The target is looked up by the store id in the path; a missing member also answers
            // error code 211.
            JsonObject member = s.get("members", call.param("memberId"));
            if (member == null) {
                return Reply.error(404, 211, "no such member");
            }
            JsonObject body = call.jsonObject();
            String phone = str(body, "phone");
            checkPhoneFree(s, phone);
            useCode(s, phone, str(body, "code"));
            JsonObject changes = new JsonObject();
            copy(body, changes, "phone", "password", "customAttr");
            // Only phone, password and customAttr are written onto the existing member, so a
            // third-party member keeps its thirdPartyId, nickname and avatar.
            return Reply.json(signIn(s, s.update("members", str(member, "id"), changes)));
        });

        r.post("/api/audit", call -> {
            JsonObject body = call.jsonObject();
            String phone = str(body, "phone");
            checkPhoneFree(s, phone);
            // A second application for the same phone fails with 905 before the code is spent.
            if (s.findOne("audits", where("phone", phone)) != null) {
                return Reply.error(400, 905, "already applied");
            }
            useCode(s, phone, str(body, "code"));
            JsonObject application = new JsonObject();
            copy(body, application, "phone", "password", "customAttr");
            // Applications go to "audits", not "members", so the phone stays free and password
            // sign-in fails until a member is made.
            application.addProperty("state", 0);
            return Reply.json(s.insert("audits", application));
        });

        r.post("/api/mems/passwordLogin", call -> {
            JsonObject body = call.jsonObject();
            JsonObject member = memberByPhone(s, str(body, "phone"));
            // An unknown phone and a wrong password give the same 210 answer; the password match
            // ignores case.
            if (member == null || !str(body, "password").equalsIgnoreCase(str(member, "password"))) {
                return Reply.error(400, 210, "wrong phone or password");
            }
            return Reply.json(signIn(s, member));
        });

        r.post("/api/mems/thirdpartyLogin", call -> {
            JsonObject body = call.jsonObject();
            JsonObject auth = body.getAsJsonObject("authData");
            // For example, type "qq" with authData id "abc" gives "qq:abc", so signing in again
            // with the same pair finds the same member.
            String thirdPartyId = str(body, "type") + ":" + str(auth, "id");
            JsonObject member = s.findOne("members", where("thirdPartyId", thirdPartyId));
            if (member == null) {
                // An anonymous member: it has no phone until the app binds one (verifyAnonymous);
                // its nickname and avatar are the provider's.
                JsonObject fresh = new JsonObject();
                fresh.addProperty("thirdPartyId", thirdPartyId);
                copy(auth, fresh, "nickName", "icon");
                fresh.addProperty("balance", 0);
                fresh.addProperty("integral", 0);
                member = s.insert("members", fresh);
            }
            return Reply.json(signIn(s, member));
        });

        // Sends a code to any phone, registered or not, as registration needs.
        r.post("/api/mems/sendSms", call -> {
            sendCode(s, str(call.jsonObject(), "phone"));
            return Reply.json(new JsonObject());
        });

        r.post("/api/mems/validateAndSend", call -> {
            String phone = str(call.jsonObject(), "phone");
            // Codes for an existing account are only sent to phones that belong to a member.
            if (memberByPhone(s, phone) == null) {
                return Reply.error(404, 211, "no member with this phone");
            }
            sendCode(s, phone);
            return Reply.json(new JsonObject());
        });

        r.post("/api/sms/verifySmsCode", call -> {
            JsonObject body = call.jsonObject();
            // Only checks the code and does not spend it, so a later reset can still use the same
            // code.
            checkCode(s, str(body, "phone"), str(body, "code"));
            return Reply.json(new JsonObject());
        });

        r.post("/api/mems/resetPassword", call -> {
            JsonObject body = call.jsonObject();
            JsonObject member = memberByPhone(s, str(body, "phone"));
            if (member == null) {
                return Reply.error(404, 211, "no member with this phone");
            }
            // When the old password is given, it replaces the SMS code as proof; otherwise the
            // code is checked and spent.
            if (body.has("originalPassword")) {
                if (!str(body, "originalPassword").equalsIgnoreCase(str(member, "password"))) {
                    return Reply.error(400, 210, "wrong phone or password");
                }
            } else {
                useCode(s, str(body, "phone"), str(body, "code"));
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("password", str(body, "password"));
            s.update("members", str(member, "id"), changes);
            return Reply.json(new JsonObject());
        });

        r.post("/api/mems/resetPhone", call -> {
            JsonObject body = call.jsonObject();
            JsonObject member = memberByPhone(s, str(body, "originalPhone"));
            if (member == null) {
                return Reply.error(404, 211, "no member with this phone");
            }
            String newPhone = str(body, "newPhone");
            checkPhoneFree(s, newPhone);
            // The original code is only checked here and spent last. A wrong original code or a
            // wrong new code therefore spends neither.
            checkCode(s, str(body, "originalPhone"), str(body, "originalCode"));
            useCode(s, newPhone, str(body, "newCode"));
            useCode(s, str(body, "originalPhone"), str(body, "originalCode"));
            JsonObject changes = new JsonObject();
            changes.addProperty("phone", newPhone);
            // Answers the member without its password, and unlike sign-in keeps the current
            // session token.
            return Reply.json(publicView(s.update("members", str(member, "id"), changes)));
        });

        r.get("/api/mems/{memId}/queryForOther", call -> {
            // The filter comes from the "where" query parameter. Only each match's id is answered,
            // with count equal to the number found.
            List<JsonObject> found = s.find("members", call.where(), null, 0, 0);
            JsonArray results = new JsonArray();
            for (JsonObject m : found) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(m, "id"));
                results.add(o);
            }
            JsonObject page = new JsonObject();
            page.addProperty("count", found.size());
            page.add("results", results);
            return Reply.json(page);
        });

        r.get("/api/mems/custom/register/protocol/{appId}", call -> {
            JsonObject o = new JsonObject();
            // Texts come from the "appTexts" record; with no such record, each text is "".
            o.addProperty("registerAgreement", text(s, "registerAgreement"));
            return Reply.json(o);
        });

        r.get("/api/apps/custom/law/{appId}", call -> {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"service", "law", "slogan", "copyright"}) {
                o.addProperty(key, text(s, key));
            }
            return Reply.json(o);
        });

        r.get("/api/apps/plan/copyrightSign", call -> {
            JsonObject o = new JsonObject();
            // Answered as a boolean that is true only when the stored text is exactly "true".
            o.addProperty("copyrightSign", "true".equals(text(s, "copyrightSign")));
            return Reply.json(o);
        });
    }

    /** A fresh session token on the member; answers the member without its password. */
    private static JsonObject signIn(Store s, JsonObject member) {
        // Each sign-in replaces the member's token, so an earlier token is no longer the stored
        // one.
        JsonObject changes = new JsonObject();
        changes.addProperty("sessionToken", UUID.randomUUID().toString());
        return publicView(s.update("members", str(member, "id"), changes));
    }

    /**
     * Works on a deep copy, so the record passed in keeps its password.
     */
    static JsonObject publicView(JsonObject member) {
        JsonObject o = member.deepCopy();
        o.remove("password");
        return o;
    }

    /**
     * Matches on phone with a single equality filter.
     */
    static JsonObject memberByPhone(Store s, String phone) {
        return s.findOne("members", where("phone", phone));
    }

    /**
     * Throws rather than returns, so callers need no check of their own.
     */
    private static void checkPhoneFree(Store s, String phone) {
        if (memberByPhone(s, phone) != null) {
            throw new Reply.Fail(Reply.error(400, 900, "phone already registered"));
        }
    }

    /** The SMS gateway: a new six-digit code for the phone replaces any earlier one. */
    private static void sendCode(Store s, String phone) {
        // Only one code per phone is kept. Sending again deletes the old one, so only the latest
        // code is accepted.
        JsonObject old = s.findOne("smsCodes", where("phone", phone));
        if (old != null) {
            s.delete("smsCodes", str(old, "id"));
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        // %06d pads with zeros to six digits; for example, a draw of 4271 gives "004271".
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.insert("smsCodes", sms);
    }

    /**
     * Compares the stored code exactly; a missing code field reads as "" and never equals a
     * six-digit code.
     */
    private static void checkCode(Store s, String phone, String code) {
        JsonObject sms = s.findOne("smsCodes", where("phone", phone));
        if (sms == null || !code.equals(str(sms, "code"))) {
            throw new Reply.Fail(Reply.error(400, 301, "wrong sms code"));
        }
    }

    /** Checks the code and spends it. */
    private static void useCode(Store s, String phone, String code) {
        // Once checkCode has passed, the record is known to exist, so the lookup below finds it
        // before deleting.
        checkCode(s, phone, code);
        s.delete("smsCodes", str(s.findOne("smsCodes", where("phone", phone)), "id"));
    }

    private static String text(Store s, String key) {
        // Looked up with no filter, so one appTexts record serves every key.
        JsonObject app = s.findOne("appTexts", null);
        return app == null ? "" : str(app, key);
    }

    static JsonObject where(String key, String value) {
        // A one-field equality filter for the store's find methods.
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /**
     * Missing keys and JSON nulls are skipped, so a null in the body never writes a null field.
     * Values are deep-copied, so later changes to the body don't reach the record.
     */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    /** The field as a string; "" when missing or null. */
    static String str(JsonObject o, String key) {
        // Primitives give their string form and objects or arrays their JSON text; for example,
        // {"a":5} gives "5" for key "a".
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
