package com.mirario.news.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server: a plain JDK HTTP server on 127.0.0.1 that answers the app's ApiService calls
 * from an in-memory store seeded by seed.json. Every reply is the app's Result envelope
 * {status: 1 ok | 0 error with msg | 10 token invalid, msg, data}. Routes are registered by the *Routes classes
 * beside this one, a class per area of the app. Uploaded files are kept and served back under /files/.
 */
public final class StubServer implements AutoCloseable {
    /** Answers one call; returns the reply's data (null for none) or throws {@link ApiError}. */
    public interface Route {
        Object handle(Call call) throws IOException;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    final Path files;

    private StubServer(int port) throws IOException {
        files = Files.createTempDirectory("stub-server-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.seeded(url().replace("/api/", "/files/"));
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        MineRoutes.register(this); // first: an area that serves one of its calls too replaces it
        AccountRoutes.register(this);
        CategoryRoutes.register(this);
        FeedRoutes.register(this);
        SearchRoutes.register(this);
        CarRoutes.register(this);
        DetailRoutes.register(this);
        CommentRoutes.register(this);
        MediaRoutes.register(this);
        MessageRoutes.register(this);
        TopicRoutes.register(this);
        PublishRoutes.register(this);
        WalletRoutes.register(this);
        http.start();
    }

    /** Starts the server on the given port (0: any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        log("listening at " + s.url());
        return s;
    }

    /** The base URL the app's Api takes (the setting api.base.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route registered for a path, or null (an area may wrap another area's route). */
    Route routeOf(String path) {
        return routes.get(path);
    }

    @Override
    public void close() {
        http.stop(0);
        try (java.util.stream.Stream<Path> all = Files.walk(files)) {
            all.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException | java.io.UncheckedIOException ignored) {
            // the files stay in the temporary folder (also when a picture is being drawn meanwhile)
        }
    }

    static void log(String s) {
        System.out.println("[server] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path f = files.resolve(path.substring("/files/".length())).normalize();
                if (f.startsWith(files) && !Files.exists(f)) drawSeedPicture(f);
                if (!f.startsWith(files) || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, Files.probeContentType(f) == null ? "application/octet-stream" : Files.probeContentType(f),
                            Files.readAllBytes(f));
                }
                return;
            }
            String name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            Call call = new Call(this, name, ex);
            Route route = routes.get(name);
            if (route == null) {
                log(name + " -> no such call");
                send(ex, 404, "text/plain", ("no such call: " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = route.handle(call);
                if (data instanceof Call.RawReply) {
                    Call.RawReply r = (Call.RawReply) data;
                    log(name + " -> " + r.contentType);
                    send(ex, 200, r.contentType, r.body);
                    return;
                }
                reply.put("status", 1);
                reply.put("msg", call.msg == null ? "ok" : call.msg);
                if (data != null) reply.put("data", data);
            } catch (ApiError e) {
                reply.put("status", e.status);
                reply.put("msg", e.getMessage());
            }
            String json = GSON.toJson(reply);
            log(name + " " + call.params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            log(path + " failed: " + e);
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Draws a picture of the seed (table "images") the first time it is asked for. */
    private void drawSeedPicture(Path f) throws IOException {
        Map<String, Object> rec = store.find("images", "name", f.getFileName().toString());
        if (rec == null || !f.getParent().equals(files)) return;
        synchronized (this) {
            if (!Files.exists(f)) {
                Path tmp = Files.createTempFile(files, "draw", ".tmp");
                Files.write(tmp, Images.seed(rec));
                Files.move(tmp, f, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the server alone: java ... StubServer [port]. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }
}
