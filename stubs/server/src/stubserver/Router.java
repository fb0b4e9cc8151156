// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Method + path-pattern routing. Patterns look like {@code /api/products/{id}}; a literal segment
 * beats a {@code {param}} segment at the first position where two matching patterns differ, so
 * {@code /api/products/tags} wins over {@code /api/products/{id}}. Trailing slashes are ignored.
 */
public final class Router {

    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final class Match {
        final Handler handler;
        final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;   // pattern segments; a param segment is stored as "{name}"
        final Handler handler;

        Route(String method, String[] segs, Handler handler) {
            this.method = method;
            this.segs = segs;
            this.handler = handler;
        }

        boolean isParam(int i) {
            return segs[i].startsWith("{") && segs[i].endsWith("}");
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public synchronized void route(String method, String pattern, Handler h) {
        routes.add(new Route(method.toUpperCase(Locale.ROOT), split(pattern), h));
    }

    public void get(String pattern, Handler h) { route("GET", pattern, h); }

    public void post(String pattern, Handler h) { route("POST", pattern, h); }

    public void put(String pattern, Handler h) { route("PUT", pattern, h); }

    public void delete(String pattern, Handler h) { route("DELETE", pattern, h); }

    /** Best route for method + raw (still percent-encoded) path, or null. */
    synchronized Match find(String method, String rawPath) {
        String[] segs = split(rawPath);
        for (int i = 0; i < segs.length; i++) {
            segs[i] = Call.decode(segs[i], false);
        }
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segs.length != segs.length) continue;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                ok = r.isParam(i) || r.segs[i].equals(segs[i]);
            }
            if (ok && (best == null || beats(r, best))) best = r;
        }
        if (best == null) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segs.length; i++) {
            if (best.isParam(i)) {
                String s = best.segs[i];
                params.put(s.substring(1, s.length() - 1), segs[i]);
            }
        }
        return new Match(best.handler, params);
    }

    private static boolean beats(Route a, Route b) {
        for (int i = 0; i < a.segs.length; i++) {
            boolean pa = a.isParam(i), pb = b.isParam(i);
            if (pa != pb) return pb;   // a literal where b has a param
        }
        return false;
    }

    /** Splits on '/', dropping empty segments (so leading/trailing slashes don't matter). */
    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) out.add(s);
        }
        return out.toArray(new String[0]);
    }
}
