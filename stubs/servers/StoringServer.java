// Stands in for the servers that take a JSON report and keep it: the app's feedback server
// (POST /api/issues, FeedbackApi), the feedme library's feedback server (POST /feedbacks) and the
// ratemeplease library's rating server (POST /ratings). Each report is stored as one file; GET on the same
// path lists what was stored.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Arrays;

/**
 * Sends each request by exact path and method: a POST body must parse as a JSON object with every
 * required key present and non-null. Under a lock, the report is numbered one past the stored
 * count, stamped with the time it arrived and written as id.json. A GET rereads every stored file
 * and sorts the reports by id.
 */
class StoringServer implements HttpHandler {

    private final String path;
    private final File folder;
    private final String[] required;

    StoringServer(String path, String folderName, String... required) {
        this.path = path;
        this.folder = new File(LocalServers.STORE, folderName);
        this.required = required;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(path)) {
            LocalServers.sendError(exchange, 404, "no such path");
        } else if (exchange.getRequestMethod().equals("POST")) {
            receive(exchange);
        } else if (exchange.getRequestMethod().equals("GET")) {
            LocalServers.sendJson(exchange, 200, stored());
        } else {
            LocalServers.sendError(exchange, 405, "POST or GET");
        }
    }

    private void receive(HttpExchange exchange) throws IOException {
        JsonObject report;
        try {
            report = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            LocalServers.sendError(exchange, 400, "the body is not a JSON object");
            return;
        }
        for (String key : required) {
            if (!report.has(key) || report.get(key).isJsonNull()) {
                LocalServers.sendError(exchange, 422, key + " is required");
                return;
            }
        }
        synchronized (this) {
            folder.mkdirs();
            int id = stored().size() + 1;
            report.addProperty("id", id);
            report.addProperty("received_at", Instant.now().toString());
            Files.write(new File(folder, id + ".json").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
        }
        LocalServers.sendJson(exchange, 201, report);
    }

    private JsonArray stored() throws IOException {
        JsonArray all = new JsonArray();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) return all;
        JsonElement[] reports = new JsonElement[files.length];
        for (int i = 0; i < files.length; i++) {
            reports[i] = JsonParser.parseString(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
        }
        Arrays.sort(reports, (a, b) -> Integer.compare(a.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject().get("id").getAsInt()));
        for (JsonElement report : reports) all.add(report);
        return all;
    }
}
