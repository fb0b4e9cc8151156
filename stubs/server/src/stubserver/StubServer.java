// Part of the stub server that stands in for the app's backend (REST API and cloud SDK endpoints)
// in tests and the start command. It runs in the same JVM on a free loopback port.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * The server: one instance per class loader, started on first {@link #get()}.
 * Tests call {@code StubServer.get().reset()} in {@code @Before} and point the app at
 * {@code StubServer.get().url("api/")} (or whatever base path the area uses).
 */
public final class StubServer {

    private static StubServer instance;

    private final HttpServer http;
    private final Router router = new Router();
    private final Store store = new Store();
    private JsonObject seed;

    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
        }
        return instance;
    }

    private StubServer() {
        // Areas: one line per area class; each registers its routes on the shared router.
        CommonRoutes.register(router, store);
        ProductRoutes.register(router, store);
        OrderRoutes.register(router, store);
        FavorRoutes.register(router, store);
        CloudRoutes.register(router, store);
        MarketingRoutes.register(router, store);
        ImRoutes.register(router, store);
        AccountRoutes.register(router, store);
        MemberRoutes.register(router, store);
        MyOrderRoutes.register(router, store);
        HelpRoutes.register(router, store);
        ProviderRoutes.register(router, store);

        reset();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not bind a loopback port", e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread so the dispatcher thread is a daemon too and never keeps
        // a finished test JVM alive.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" + path. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    public Store store() {
        return store;
    }

    /** Throws away all state and reloads the seed (data/seed.json is read once, then copied). */
    public synchronized void reset() {
        if (seed == null) {
            seed = readSeed();
        }
        store.load(seed);
    }

    /** {@code stubs/server/data} of the project the JVM runs in (user.dir). */
    public static Path dataDir() {
        return Paths.get(System.getProperty("user.dir"), "stubs", "server", "data");
    }

    private static JsonObject readSeed() {
        Path file = dataDir().resolve("seed.json");
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Reply reply;
            try {
                Call call = new Call(ex);
                Router.Match m = router.find(call.method(), call.rawPath);
                if (m == null) {
                    reply = Reply.error(404, 404, "no route");
                } else {
                    call.params = m.params;
                    reply = m.handler.handle(call);
                    if (reply == null) {
                        reply = Reply.empty(204);
                    }
                }
            } catch (Reply.Fail f) {
                reply = f.reply;
            } catch (Throwable t) {
                System.err.println("stub server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed");
                t.printStackTrace();
                reply = Reply.error(500, 500, String.valueOf(t));
            }
            reply.send(ex);
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }
}
