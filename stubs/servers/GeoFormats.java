// Part of the stand-ins for the geo-conversion and field-share servers: reads and writes KML and GeoJSON
// features (a name, a description, the folder or group they sit in, and a JTS geometry). The geometries
// themselves are parsed and written by JTS (KMLReader/KMLWriter, GeoJsonReader/GeoJsonWriter).
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.geojson.GeoJsonReader;
import org.locationtech.jts.io.geojson.GeoJsonWriter;
import org.locationtech.jts.io.kml.KMLReader;
import org.locationtech.jts.io.kml.KMLWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class GeoFormats {

    static final class Feature {
        final String name;
        final String description;
        final String folder;
        final Geometry geometry;

        Feature(String name, String description, String folder, Geometry geometry) {
            this.name = name;
            this.description = description;
            this.folder = folder;
            this.geometry = geometry;
        }
    }

    private static final String GEOMETRY_TAGS = "Point|LineString|LinearRing|Polygon|MultiGeometry";

    private GeoFormats() {
    }

    static List<Feature> readKml(byte[] kml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setExpandEntityReferences(false);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(kml));
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        KMLReader reader = new KMLReader();
        List<Feature> features = new ArrayList<>();
        NodeList placemarks = document.getElementsByTagNameNS("*", "Placemark");
        for (int i = 0; i < placemarks.getLength(); i++) {
            Element placemark = (Element) placemarks.item(i);
            Element shape = child(placemark, GEOMETRY_TAGS);
            if (shape == null) continue;
            StringWriter text = new StringWriter();
            transformer.transform(new DOMSource(shape), new StreamResult(text));
            Node container = placemark.getParentNode();
            String folder = "Folder".equals(container.getLocalName()) ? text(child((Element) container, "name")) : null;
            features.add(new Feature(text(child(placemark, "name")), text(child(placemark, "description")), folder,
                    reader.read(text.toString())));
        }
        return features;
    }

    static String writeKml(String documentName, List<Feature> features) {
        Map<String, List<Feature>> folders = new LinkedHashMap<>();
        for (Feature feature : features) {
            folders.computeIfAbsent(feature.folder == null ? "" : feature.folder, key -> new ArrayList<>()).add(feature);
        }
        KMLWriter writer = new KMLWriter();
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n<name>")
                .append(escape(documentName)).append("</name>\n");
        for (Map.Entry<String, List<Feature>> folder : folders.entrySet()) {
            boolean named = !folder.getKey().isEmpty();
            if (named) kml.append("<Folder>\n<name>").append(escape(folder.getKey())).append("</name>\n");
            for (Feature feature : folder.getValue()) {
                kml.append("<Placemark>\n");
                if (feature.name != null) kml.append("<name>").append(escape(feature.name)).append("</name>\n");
                if (feature.description != null) kml.append("<description>").append(escape(feature.description)).append("</description>\n");
                kml.append(writer.write(feature.geometry)).append("</Placemark>\n");
            }
            if (named) kml.append("</Folder>\n");
        }
        return kml.append("</Document>\n</kml>\n").toString();
    }

    static List<Feature> readGeoJson(String text) throws Exception {
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        GeoJsonReader reader = new GeoJsonReader();
        List<Feature> features = new ArrayList<>();
        String type = root.get("type").getAsString();
        List<JsonObject> items = new ArrayList<>();
        if (type.equals("FeatureCollection")) {
            for (JsonElement item : root.getAsJsonArray("features")) items.add(item.getAsJsonObject());
        } else if (type.equals("Feature")) {
            items.add(root);
        } else {
            features.add(new Feature(null, null, null, reader.read(root.toString())));
        }
        for (JsonObject item : items) {
            JsonElement geometry = item.get("geometry");
            if (geometry == null || geometry.isJsonNull()) continue;
            JsonObject properties = item.has("properties") && item.get("properties").isJsonObject()
                    ? item.getAsJsonObject("properties") : new JsonObject();
            features.add(new Feature(property(properties, "name"), property(properties, "description"),
                    property(properties, "group"), reader.read(geometry.toString())));
        }
        return features;
    }

    static String writeGeoJson(List<Feature> features) {
        GeoJsonWriter writer = new GeoJsonWriter();
        writer.setEncodeCRS(false);
        JsonArray items = new JsonArray();
        for (Feature feature : features) {
            JsonObject properties = new JsonObject();
            if (feature.name != null) properties.addProperty("name", feature.name);
            if (feature.description != null) properties.addProperty("description", feature.description);
            if (feature.folder != null) properties.addProperty("group", feature.folder);
            JsonObject item = new JsonObject();
            item.addProperty("type", "Feature");
            item.add("geometry", JsonParser.parseString(writer.write(feature.geometry)));
            item.add("properties", properties);
            items.add(item);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", items);
        return collection.toString();
    }

    /** A property by its name in any letter case; null when absent or not text. */
    private static String property(JsonObject properties, String name) {
        for (Map.Entry<String, JsonElement> entry : properties.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && entry.getValue().isJsonPrimitive()) return entry.getValue().getAsString();
        }
        return null;
    }

    private static Element child(Element parent, String localNames) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getLocalName().matches(localNames)) return (Element) node;
        }
        return null;
    }

    private static String text(Element element) {
        return element == null ? null : element.getTextContent().trim();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
