// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * The SDK's cloud endpoints under /cloud/ beside CloudRoutes: game analytics batches at
 * analytics/game (each entry of "GameMissionDTO", "GameItemDTO", "GameVirtualCurrencyDTO" kept in
 * the collection of that name), receipts at receipts/verify ({"platform":"Amazon","receipt":
 * base64 {"userId","receiptId"}}, valid when "_AmazonReceipt" holds that purchase) and
 * receipts/subscriptions?productId&externalId (the "_Subscription" record), and the push
 * registration at push/register (one device token per installationId, in "_PushDevice").
 * Campaigns are objects of the class "_Campaign", served by CloudRoutes.
 */
final class MarketingRoutes {

    private static final String[] GAME_DTOS = {"GameMissionDTO", "GameItemDTO", "GameVirtualCurrencyDTO"};

    private MarketingRoutes() {
    }

    static void register(Router r, Store s) {
        r.post("/cloud/analytics/game", call -> {
            CloudRoutes.checkApp(call);
            JsonObject body = call.jsonObject();
            int count = 0;
            for (String dto : GAME_DTOS) {
                if (body.has(dto)) {
                    for (JsonElement entry : body.getAsJsonArray(dto)) {
                        s.insert(dto, entry.getAsJsonObject());
                        count++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            return Reply.json(o);
        });

        r.post("/cloud/receipts/verify", call -> {
            CloudRoutes.checkApp(call);
            byte[] receipt = Base64.getMimeDecoder().decode(call.jsonObject().get("receipt").getAsString());
            JsonObject purchase = new JsonParser().parse(new String(receipt, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject where = new JsonObject();
            where.add("userId", purchase.get("userId"));
            where.add("receiptId", purchase.get("receiptId"));
            JsonObject o = new JsonObject();
            o.addProperty("valid", s.findOne("_AmazonReceipt", where) != null);
            return Reply.json(o);
        });

        r.get("/cloud/receipts/subscriptions", call -> {
            CloudRoutes.checkApp(call);
            JsonObject where = new JsonObject();
            where.addProperty("productId", call.query("productId"));
            where.addProperty("externalId", call.query("externalId"));
            JsonObject subscription = s.findOne("_Subscription", where);
            if (subscription == null) {
                return Reply.error(404, 101, "no subscription of " + call.query("productId"));
            }
            return Reply.json(CloudRoutes.out(subscription));
        });

        r.post("/cloud/push/register", call -> {
            CloudRoutes.checkApp(call);
            synchronized (s) {
                JsonObject where = new JsonObject();
                where.add("installationId", call.jsonObject().get("installationId"));
                JsonObject device = s.findOne("_PushDevice", where);
                if (device == null) {
                    device = where.deepCopy();
                    device.addProperty("deviceToken", UUID.randomUUID().toString());
                    device = s.insert("_PushDevice", device);
                }
                JsonObject o = new JsonObject();
                o.add("deviceToken", device.get("deviceToken"));
                return Reply.json(o);
            }
        });
    }
}
