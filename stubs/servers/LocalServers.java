// Stands in for the servers the app and its libraries call (feedback, field share, geo conversion, the
// in-house place search, LocationIQ, the feedme feedback server and the ratemeplease rating server):
// starts a small replacement of each on this machine and points the code at it through the Java system
// property that the code reads where it picks the address ("server.<name>"; without it the code keeps
// its own addresses).
package servers;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class LocalServers {

    /** Where the replacements keep what they receive, so that a link handed out in one run still answers in the next. */
    public static final File STORE = new File(System.getProperty("servers.dir", "target/servers"));

    private LocalServers() {
    }

    /**
     * Starts every replacement on 127.0.0.1 (once per JVM) and sets the properties. Each takes its own
     * port from 18601 on, so that share links stay valid from one run to the next; a port in use (another
     * run at the same time) gives way to one the system picks.
     */
    public static synchronized void start() {
        if (System.getProperty("server.fieldsShare") != null) return;
        String[] required = {"email", "message", "platform", "app", "version"};
        serve("feedback", 18601, new StoringServer("/api/issues", "feedback", required));
        serve("fieldsShare", 18602, new ShareServer());
        serve("geoConversions", 18603, new ConversionServer());
        PlaceSearchServer search = new PlaceSearchServer();
        serve("inHouseSearch", 18604, search.inHouse());
        serve("locationIQ", 18605, search.locationIQ());
        serve("feedme", 18606, new StoringServer("/feedbacks", "feedme", "app_package_name", "message", "user"));
        serve("rating", 18607, new StoringServer("/ratings", "ratings", "app_package_name", "rating", "user"));
        // the app's internet check connects to a known address: here, one of these servers
        System.setProperty("server.connectivityCheck", System.getProperty("server.feedback").replaceAll("^http://|/$", ""));
    }

    private static void serve(String name, int port, HttpHandler handler) {
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            } catch (BindException inUse) {
                server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            }
            server.createContext("/", handler);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "server-" + name);
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            System.setProperty("server." + name, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (IOException e) {
            throw new IllegalStateException("can't start the " + name + " server", e);
        }
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        com.google.gson.JsonObject error = new com.google.gson.JsonObject();
        error.addProperty("error", message);
        sendJson(exchange, code, error);
    }
}
