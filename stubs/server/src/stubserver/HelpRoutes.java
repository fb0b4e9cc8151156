// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The help center: the SDK's issues under /cloud/issues (POST creates one with status CREATED and
 * its first message, GET answers it with its "messages" oldest first, PUT changes it), the FAQ's
 * full-text search at /cloud/faq/search?q= over the titles and contents of "_FaqItem", templated
 * emails at /cloud/emails (kept in "_Email"); and the app's service staff at /api/help/cu_service
 * ("cu_service"). Messages are plain "_IssueMessage" objects of CloudRoutes with the issue's id and
 * authorInfo.userType (0 the app user, else the support); FAQ sections and items are plain objects
 * "_FaqSection" and "_FaqItem".
 */
final class HelpRoutes {

    private HelpRoutes() {
    }

    static void register(Router r, Store s) {
        r.post("/cloud/issues", call -> {
            CloudRoutes.checkApp(call);
            JsonObject issue = call.jsonObject();
            if (!issue.has("status")) {
                issue.addProperty("status", "CREATED");
            }
            synchronized (s) {
                issue = s.insert("_Issue", issue);
                JsonObject first = new JsonObject();
                first.add("issueId", issue.get("objectId"));
                first.add("content", issue.get("content"));
                if (issue.has("attach")) {
                    first.add("attach", issue.get("attach"));
                }
                JsonObject author = new JsonObject();
                author.addProperty("userType", 0);
                first.add("authorInfo", author);
                s.insert("_IssueMessage", first);
                return Reply.json(201, CloudRoutes.out(issue));
            }
        });
        r.put("/cloud/issues/{objectId}", call -> {
            CloudRoutes.checkApp(call);
            JsonObject issue = s.update("_Issue", call.param("objectId"), call.jsonObject());
            return issue == null ? notFound(call) : Reply.json(CloudRoutes.out(issue));
        });
        r.get("/cloud/issues/{objectId}", call -> {
            CloudRoutes.checkApp(call);
            synchronized (s) {
                JsonObject issue = s.get("_Issue", call.param("objectId"));
                if (issue == null) {
                    return notFound(call);
                }
                JsonObject where = new JsonObject();
                where.add("issueId", issue.get("objectId"));
                JsonArray messages = new JsonArray();
                for (JsonObject m : s.find("_IssueMessage", where, "createdAt", 0, 0)) {
                    messages.add(CloudRoutes.out(m));
                }
                JsonObject o = CloudRoutes.out(issue);
                o.add("messages", messages);
                return Reply.json(o);
            }
        });

        r.get("/cloud/faq/search", call -> {
            CloudRoutes.checkApp(call);
            String like = "%" + (call.query("q") == null ? "" : call.query("q")) + "%";
            JsonArray or = new JsonArray();
            for (String field : new String[] {"title", "content"}) {
                JsonObject op = new JsonObject();
                op.addProperty("$like", like);
                JsonObject cond = new JsonObject();
                cond.add(field, op);
                or.add(cond);
            }
            JsonObject where = new JsonObject();
            where.add("$or", or);
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject item : s.find("_FaqItem", where, null, 0, 0)) {
                results.add(CloudRoutes.out(item));
            }
            return Reply.json(Store.page(results, results.size()));
        });

        r.post("/cloud/emails", call -> {
            CloudRoutes.checkApp(call);
            JsonObject email = call.jsonObject();
            JsonElement to = email.has("provider") ? email.getAsJsonObject("provider").get("to") : null;
            if (!email.has("templateName") || to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) {
                return Reply.error(400, 400, "templateName and provider.to are required");
            }
            JsonObject saved = s.insert("_Email", email);
            JsonObject o = new JsonObject();
            o.add("objectId", saved.get("objectId"));
            o.add("createdAt", saved.get("createdAt"));
            return Reply.json(201, o);
        });

        r.get("/api/help/cu_service", call -> {
            List<JsonObject> found = s.find("cu_service", null, null, call.queryInt("skip", 0), call.queryInt("limit", 0));
            return Reply.json(Store.page(found, s.count("cu_service", null)));
        });
    }

    private static Reply notFound(Call call) {
        return Reply.error(404, 101, "no issue " + call.param("objectId"));
    }
}
