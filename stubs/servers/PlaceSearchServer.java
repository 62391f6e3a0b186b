// Stands in for the two place-search servers the map's search box asks: the in-house search
// (InHouseSearchApiInterface, GET /api?q=&lat=&lon=, answering GeoJSON features) and LocationIQ
// (LQApiInterface, GET /v1/autocomplete.php?key=&q=&viewbox=, answering a list of places). Both answer
// from the gazetteer places.tsv beside this file: a place matches when each word of the query begins a
// word of its name, region or country (letter case and accents aside).
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class PlaceSearchServer {

    private static final int LIMIT = 10;

    private static final class Place {
        int id;
        String name;
        String region;
        String country;
        String kind;
        double lat;
        double lon;
        List<String> words;
    }

    private final List<Place> places = new ArrayList<>();

    PlaceSearchServer() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PlaceSearchServer.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] columns = line.split("\t");
                Place place = new Place();
                place.id = places.size() + 1;
                place.name = columns[0];
                place.region = columns[1];
                place.country = columns[2];
                place.kind = columns[3];
                place.lat = Double.parseDouble(columns[4]);
                place.lon = Double.parseDouble(columns[5]);
                place.words = Arrays.asList(plain(place.name + " " + place.region + " " + place.country).split("[\\s,.-]+"));
                places.add(place);
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("the gazetteer places.tsv can't be read", e);
        }
    }

    HttpHandler inHouse() {
        return exchange -> {
            Map<String, String> query = query(exchange);
            if (!exchange.getRequestURI().getPath().equals("/api") || query.get("q") == null) {
                LocalServers.sendError(exchange, 400, "GET /api?q=");
                return;
            }
            double[] near = query.containsKey("lat") && query.containsKey("lon")
                    ? new double[] {Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))} : null;
            JsonArray features = new JsonArray();
            for (Place place : find(query.get("q"), place -> near == null ? 0 : distance(place, near[0], near[1]))) {
                JsonObject properties = new JsonObject();
                properties.addProperty("osm_id", place.id);
                properties.addProperty("osm_key", "place");
                properties.addProperty("osm_value", place.kind);
                properties.addProperty("name", place.name);
                properties.addProperty("state", place.region);
                properties.addProperty("country", place.country);
                JsonArray coordinates = new JsonArray();
                coordinates.add(place.lon);
                coordinates.add(place.lat);
                JsonObject geometry = new JsonObject();
                geometry.addProperty("type", "Point");
                geometry.add("coordinates", coordinates);
                JsonObject feature = new JsonObject();
                feature.addProperty("type", "Feature");
                feature.add("geometry", geometry);
                feature.add("properties", properties);
                features.add(feature);
            }
            JsonObject collection = new JsonObject();
            collection.addProperty("type", "FeatureCollection");
            collection.add("features", features);
            LocalServers.sendJson(exchange, 200, collection);
        };
    }

    HttpHandler locationIQ() {
        return exchange -> {
            Map<String, String> query = query(exchange);
            if (!exchange.getRequestURI().getPath().equals("/v1/autocomplete.php")) {
                LocalServers.sendError(exchange, 404, "GET /v1/autocomplete.php");
                return;
            }
            // Any key that is not blank passes here, whereas LocationIQ answers 401 for a key it
            // does not know, so a wrong key in the app goes unnoticed against this stub.
            if (query.getOrDefault("key", "").isBlank()) {
                LocalServers.sendError(exchange, 401, "Invalid key");
                return;
            }
            if (query.get("q") == null) {
                LocalServers.sendError(exchange, 400, "q is required");
                return;
            }
            // viewbox = lon,lat,lon,lat of two corners: places inside come first.
            double[] box = query.containsKey("viewbox")
                    ? Arrays.stream(query.get("viewbox").split(",")).mapToDouble(Double::parseDouble).toArray() : null;
            JsonArray answer = new JsonArray();
            for (Place place : find(query.get("q"), place -> box == null || inside(place, box) ? 0 : 1)) {
                JsonObject item = new JsonObject();
                item.addProperty("place_id", String.valueOf(place.id));
                item.addProperty("osm_id", String.valueOf(place.id));
                item.addProperty("lat", String.valueOf(place.lat));
                item.addProperty("lon", String.valueOf(place.lon));
                item.addProperty("display_name", place.name + ", " + place.region + ", " + place.country);
                item.addProperty("class", "place");
                item.addProperty("type", place.kind);
                answer.add(item);
            }
            LocalServers.sendJson(exchange, 200, answer);
        };
    }

    private interface Rank {
        double of(Place place);
    }

    /** The places that match, those whose name begins with the query first, then by the rank, then by name. */
    private List<Place> find(String text, Rank rank) {
        List<String> wanted = Arrays.asList(plain(text).trim().split("[\\s,.-]+"));
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (wanted.stream().allMatch(word -> place.words.stream().anyMatch(own -> own.startsWith(word)))) found.add(place);
        }
        String start = plain(text).trim();
        found.sort(Comparator.<Place>comparingInt(place -> plain(place.name).startsWith(start) ? 0 : 1)
                .thenComparingDouble(rank::of).thenComparing(place -> plain(place.name)));
        return found.subList(0, Math.min(LIMIT, found.size()));
    }

    private static boolean inside(Place place, double[] box) {
        return place.lon >= Math.min(box[0], box[2]) && place.lon <= Math.max(box[0], box[2])
                && place.lat >= Math.min(box[1], box[3]) && place.lat <= Math.max(box[1], box[3]);
    }

    /** Great-circle distance in radians. */
    private static double distance(Place place, double lat, double lon) {
        double dLat = Math.toRadians(place.lat - lat);
        double dLon = Math.toRadians(place.lon - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.sqrt(h));
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
