// Stands in for the field-share server of lt.aldeto.libraries.shape_import_android (ShareApi,
// POST /upload): stores the shared fields, tracks and points (the JSON that ShareMeasureJsonGenerator
// writes) and answers {"url": link}. The link (GET /s/<id>) gives them back as a KML file, which the
// app imports.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;

class ShareServer implements HttpHandler {

    private static final double EARTH_RADIUS = 6371009;
    private final File folder = new File(LocalServers.STORE, "shares");
    private final GeometryFactory factory = new GeometryFactory();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/upload") && exchange.getRequestMethod().equals("POST")) {
            upload(exchange);
        } else if (path.matches("/s/[0-9a-f]{12}") && exchange.getRequestMethod().equals("GET")) {
            download(exchange, path.substring(3));
        } else {
            LocalServers.sendError(exchange, 404, "POST /upload or GET a link");
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        JsonObject share;
        try {
            share = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            features(share);
        } catch (RuntimeException e) {
            LocalServers.sendError(exchange, 422, "not a share: " + e.getMessage());
            return;
        }
        if (!share.has("measures")) {
            LocalServers.sendError(exchange, 422, "nothing to share");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        folder.mkdirs();
        Files.write(new File(folder, id + ".json").toPath(), share.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/s/" + id);
        LocalServers.sendJson(exchange, 200, answer);
    }

    private void download(HttpExchange exchange, String id) throws IOException {
        File stored = new File(folder, id + ".json");
        if (!stored.isFile()) {
            LocalServers.sendError(exchange, 404, "no such share");
            return;
        }
        JsonObject share = JsonParser.parseString(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] kml = GeoFormats.writeKml("Shared " + id, features(share)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + id + ".kml");
        LocalServers.send(exchange, 200, "application/vnd.google-earth.kml+xml", kml);
    }

    /** The measures of a share ("fields": polygon or circle, "distance": line, "poi": point), each in its group's folder. */
    private List<GeoFormats.Feature> features(JsonObject share) {
        Map<String, String> groups = new HashMap<>();
        if (share.has("groups") && share.get("groups").isJsonArray()) {
            for (JsonElement group : share.getAsJsonArray("groups")) {
                JsonObject object = group.getAsJsonObject();
                groups.put(object.get("id").getAsString(), text(object, "name"));
            }
        }
        List<GeoFormats.Feature> features = new ArrayList<>();
        if (!share.has("measures")) return features;
        for (JsonElement element : share.getAsJsonArray("measures")) {
            JsonObject measure = element.getAsJsonObject();
            String type = measure.get("type").getAsString();
            JsonArray coordinates = measure.getAsJsonArray("coordinates");
            Geometry geometry;
            if (type.equals("poi")) {
                geometry = factory.createPoint(coordinate(coordinates));
            } else if (type.equals("distance")) {
                geometry = factory.createLineString(coordinates(coordinates));
            } else if (type.equals("fields") && measure.has("radius")) {
                geometry = factory.createPolygon(circle(coordinate(coordinates), measure.get("radius").getAsDouble()));
            } else if (type.equals("fields")) {
                LinearRing[] rings = new LinearRing[coordinates.size()];
                for (int i = 0; i < rings.length; i++) rings[i] = factory.createLinearRing(closed(coordinates(coordinates.get(i).getAsJsonArray())));
                LinearRing[] holes = new LinearRing[rings.length - 1];
                System.arraycopy(rings, 1, holes, 0, holes.length);
                geometry = factory.createPolygon(rings[0], holes);
            } else {
                throw new IllegalArgumentException("unknown measure type " + type);
            }
            String group = measure.has("group") && !measure.get("group").isJsonNull() ? groups.get(measure.get("group").getAsString()) : null;
            features.add(new GeoFormats.Feature(text(measure, "name"), text(measure, "description"), group, geometry));
        }
        return features;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static Coordinate coordinate(JsonArray lonLat) {
        return new Coordinate(lonLat.get(0).getAsDouble(), lonLat.get(1).getAsDouble());
    }

    private static Coordinate[] coordinates(JsonArray points) {
        Coordinate[] coordinates = new Coordinate[points.size()];
        for (int i = 0; i < coordinates.length; i++) coordinates[i] = coordinate(points.get(i).getAsJsonArray());
        return coordinates;
    }

    private static Coordinate[] closed(Coordinate[] ring) {
        if (ring.length > 0 && ring[0].equals2D(ring[ring.length - 1])) return ring;
        Coordinate[] closed = java.util.Arrays.copyOf(ring, ring.length + 1);
        closed[ring.length] = ring[0];
        return closed;
    }

    /** A ring of 64 points at the radius (metres) around the centre, on a sphere. */
    private static Coordinate[] circle(Coordinate centre, double radius) {
        Coordinate[] ring = new Coordinate[65];
        double distance = radius / EARTH_RADIUS;
        double lat = Math.toRadians(centre.y);
        double lon = Math.toRadians(centre.x);
        for (int i = 0; i < 64; i++) {
            double heading = 2 * Math.PI * i / 64;
            double toLat = Math.asin(Math.sin(lat) * Math.cos(distance) + Math.cos(lat) * Math.sin(distance) * Math.cos(heading));
            double toLon = lon + Math.atan2(Math.sin(heading) * Math.sin(distance) * Math.cos(lat), Math.cos(distance) - Math.sin(lat) * Math.sin(toLat));
            ring[i] = new Coordinate(Math.toDegrees(toLon), Math.toDegrees(toLat));
        }
        ring[64] = ring[0];
        return ring;
    }
}
