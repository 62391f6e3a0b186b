// Stands in for the geo-conversion server of lt.aldeto.libraries.shape_import_android
// (GeoEntitiesConversionApi, POST /convert): takes the multipart form the library sends ("upload": a
// GeoJSON file, a zipped ESRI shapefile, a KML or KMZ file; "format": kml, geojson or shp) and answers
// the converted file, named in Content-Disposition as the library reads it.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class ConversionServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/convert") || !exchange.getRequestMethod().equals("POST")) {
            LocalServers.sendError(exchange, 404, "POST /convert");
            return;
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int boundaryAt = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || boundaryAt < 0) {
            LocalServers.sendError(exchange, 400, "a multipart/form-data body is expected");
            return;
        }
        Map<String, Part> parts = parts(exchange.getRequestBody().readAllBytes(), contentType.substring(boundaryAt + 9).replace("\"", ""));
        Part upload = parts.get("upload");
        Part format = parts.get("format");
        if (upload == null || upload.fileName == null || format == null) {
            LocalServers.sendError(exchange, 400, "the parts \"upload\" (a file) and \"format\" are required");
            return;
        }
        String output = new String(format.content, StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
        String base = upload.fileName.contains(".") ? upload.fileName.substring(0, upload.fileName.lastIndexOf('.')) : upload.fileName;
        List<GeoFormats.Feature> features;
        try {
            features = read(upload.fileName.toLowerCase(Locale.ROOT), upload.content);
        } catch (Exception e) {
            LocalServers.sendError(exchange, 422, "can't read " + upload.fileName + ": " + e.getMessage());
            return;
        }
        byte[] answer;
        String type;
        String extension;
        switch (output) {
            case "kml":
                answer = GeoFormats.writeKml(base, features).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.google-earth.kml+xml";
                extension = "kml";
                break;
            case "geojson":
                answer = GeoFormats.writeGeoJson(features).getBytes(StandardCharsets.UTF_8);
                type = "application/geo+json";
                extension = "geojson";
                break;
            case "shp":
                answer = Shapefiles.write(base, features);
                type = "application/zip";
                extension = "zip";
                break;
            default:
                LocalServers.sendError(exchange, 400, "format must be kml, geojson or shp");
                return;
        }
        // Unquoted: the library takes the text after the name's last dot as the format.
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + base.replaceAll("[;\\s/\\\\]", "_") + "." + extension);
        LocalServers.send(exchange, 200, type, answer);
    }

    private static List<GeoFormats.Feature> read(String fileName, byte[] content) throws Exception {
        if (fileName.endsWith(".geojson") || fileName.endsWith(".json")) {
            return GeoFormats.readGeoJson(new String(content, StandardCharsets.UTF_8));
        }
        if (fileName.endsWith(".kml")) return GeoFormats.readKml(content);
        if (fileName.endsWith(".zip") || fileName.endsWith(".kmz")) {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(content))) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    if (!entry.isDirectory()) entries.put(entry.getName().toLowerCase(Locale.ROOT), zip.readAllBytes());
                }
            }
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                if (fileName.endsWith(".kmz") && entry.getKey().endsWith(".kml")) return GeoFormats.readKml(entry.getValue());
            }
            return Shapefiles.read(entries);
        }
        throw new IllegalArgumentException("unknown kind of file");
    }

    private static final class Part {
        String fileName;
        byte[] content;
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, Part> parts(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII);
        Map<String, Part> parts = new LinkedHashMap<>();
        // The body starts with the delimiter without its leading line break.
        int first = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.US_ASCII), 0);
        int at = first < 0 ? body.length : first + delimiter.length - 2;
        while (at + 2 <= body.length && body[at] == '\r') {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), at);
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, at + 2, headersEnd - at - 2, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
                name = attribute(line, "name");
                part.fileName = attribute(line, "filename");
            }
            part.content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (name != null) parts.put(name, part);
            at = next + delimiter.length;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(name + "=")) return trimmed.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
