// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/** Routes shared by every area: the request's session and the placeholder images under data/images/. */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Router r, Store s) {
        // The session a request carries, as the app's SessionInterceptor sends it: none, or the
        // "sessionToken" of a record in "members"; any other token has expired (errorCode 90100).
        r.get("/api/session", call -> {
            String token = call.header("X-ML-Session-Token");
            JsonObject o = new JsonObject();
            if (token != null && !token.isEmpty()) {
                JsonObject where = new JsonObject();
                where.addProperty("sessionToken", token);
                JsonObject member = s.findOne("members", where);
                if (member == null) {
                    return Reply.error(401, 90100, "session expired");
                }
                o.add("memberId", member.get("id"));
            }
            o.addProperty("appId", call.header("X-ML-AppId"));
            o.addProperty("apiKey", call.header("X-ML-APIKey"));
            o.addProperty("userAgent", call.header("User-Agent"));
            return Reply.json(o);
        });

        r.get("/images/{name}", call -> {
            String name = call.param("name");
            Path file = StubServer.dataDir().resolve("images").resolve(name);
            if (!Files.isRegularFile(file)) {
                return Reply.error(404, 404, "no image " + name);
            }
            return Reply.bytes(imageType(name), Files.readAllBytes(file));
        });
    }

    static String imageType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }
}
