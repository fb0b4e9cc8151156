// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/** Routes shared by every area: a ping and the placeholder images under data/images/. */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Router r, Store s) {
        r.get("/api/ping", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("ok", true);
            return Reply.json(o);
        });

        r.get("/images/{name}", call -> {
            String name = call.param("name");
            Path dir = StubServer.dataDir().resolve("images");
            Path file = dir.resolve(name).normalize();
            if (name.contains("/") || name.contains("\\") || !file.startsWith(dir) || !Files.isRegularFile(file)) {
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
