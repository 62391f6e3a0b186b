// Part of the stand-in for the geo-conversion server: reads the ESRI shapefiles the app uploads (a zip of
// .shp, .shx, .dbf and maybe .prj/.cpg) and writes features as such a zip. Coordinates are taken as
// longitude/latitude (WGS 84), the only kind the app draws. No shapefile library is served on Maven
// Central, so the plain binary layout (main file, index and dBASE table) is handled here.
package servers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.Polygonal;
import org.locationtech.jts.geom.Puntal;

final class Shapefiles {

    private static final GeometryFactory FACTORY = new GeometryFactory();
    private static final int POINT = 1;
    private static final int POLYLINE = 3;
    private static final int POLYGON = 5;
    private static final int MULTIPOINT = 8;
    private static final String WGS84 = "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],"
            + "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]";

    private Shapefiles() {
    }

    /** The features of every .shp in the zip's entries (by lower-case name), named from the .dbf beside it. */
    static List<GeoFormats.Feature> read(Map<String, byte[]> entries) {
        List<GeoFormats.Feature> features = new ArrayList<>();
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            if (!entry.getKey().endsWith(".shp")) continue;
            String base = entry.getKey().substring(0, entry.getKey().length() - 4);
            byte[] prj = entries.get(base + ".prj");
            if (prj != null && new String(prj, StandardCharsets.US_ASCII).trim().startsWith("PROJCS")) {
                throw new IllegalArgumentException(base + ".prj names projected coordinates; only longitude/latitude is converted");
            }
            byte[] cpg = entries.get(base + ".cpg");
            // The code-page byte in the .dbf header is never read. Without a .cpg, the text is
            // decoded as UTF-8.
            Charset charset = cpg == null ? StandardCharsets.UTF_8 : Charset.forName(new String(cpg, StandardCharsets.US_ASCII).trim());
            List<Map<String, String>> rows = entries.containsKey(base + ".dbf") ? readDbf(entries.get(base + ".dbf"), charset) : List.of();
            List<Geometry> shapes = readShp(entry.getValue());
            for (int i = 0; i < shapes.size(); i++) {
                if (shapes.get(i) == null) continue;
                Map<String, String> row = i < rows.size() ? rows.get(i) : Map.of();
                String name = pick(row, "name");
                if (name == null && !row.isEmpty()) name = row.values().iterator().next();
                features.add(new GeoFormats.Feature(name, pick(row, "descr"), null, shapes.get(i)));
            }
        }
        return features;
    }

    private static String pick(Map<String, String> row, String prefix) {
        for (Map.Entry<String, String> field : row.entrySet()) {
            if (field.getKey().toLowerCase(Locale.ROOT).startsWith(prefix) && !field.getValue().isEmpty()) return field.getValue();
        }
        return null;
    }

    private static List<Geometry> readShp(byte[] bytes) {
        ByteBuffer file = ByteBuffer.wrap(bytes);
        int end = Math.min(bytes.length, file.order(ByteOrder.BIG_ENDIAN).getInt(24) * 2);
        List<Geometry> shapes = new ArrayList<>();
        for (int at = 100; at + 8 <= end; ) {
            int length = file.order(ByteOrder.BIG_ENDIAN).getInt(at + 4) * 2;
            ByteBuffer record = file.slice(at + 8, length).order(ByteOrder.LITTLE_ENDIAN);
            shapes.add(shape(record));
            at += 8 + length;
        }
        return shapes;
    }

    private static Geometry shape(ByteBuffer record) {
        int type = record.getInt(0);
        // Z and M point types are read for X and Y only. Their Z and M values are dropped, though
        // the shapefile format carries them.
        if (type == POINT || type == 11 || type == 21) {
            return FACTORY.createPoint(new Coordinate(record.getDouble(4), record.getDouble(12)));
        }
        if (type == MULTIPOINT || type == 18 || type == 28) {
            return FACTORY.createMultiPointFromCoords(coordinates(record, 40, record.getInt(36)));
        }
        // Null shapes, MultiPatch records and any other type give null here, and read skips them.
        // Their .dbf rows still line up by index, so the rows that follow keep the right names.
        if (type != POLYLINE && type != 13 && type != 23 && type != POLYGON && type != 15 && type != 25) return null;
        int parts = record.getInt(36);
        int points = record.getInt(40);
        Coordinate[] all = coordinates(record, 44 + 4 * parts, points);
        List<Coordinate[]> pieces = new ArrayList<>();
        for (int part = 0; part < parts; part++) {
            int from = record.getInt(44 + 4 * part);
            int to = part + 1 < parts ? record.getInt(44 + 4 * (part + 1)) : points;
            Coordinate[] piece = new Coordinate[to - from];
            System.arraycopy(all, from, piece, 0, piece.length);
            pieces.add(piece);
        }
        if (type % 10 == POLYLINE) {
            LineString[] lines = pieces.stream().map(FACTORY::createLineString).toArray(LineString[]::new);
            return lines.length == 1 ? lines[0] : FACTORY.createMultiLineString(lines);
        }
        // Outer rings run clockwise, holes counter-clockwise and follow the outer ring they lie in.
        List<LinearRing> shells = new ArrayList<>();
        Map<LinearRing, List<LinearRing>> holes = new LinkedHashMap<>();
        for (Coordinate[] piece : pieces) {
            LinearRing ring = FACTORY.createLinearRing(piece);
            if (Orientation.isCCW(piece) && !shells.isEmpty()) {
                holes.get(shells.get(shells.size() - 1)).add(ring);
            } else {
                shells.add(ring);
                holes.put(ring, new ArrayList<>());
            }
        }
        Polygon[] polygons = shells.stream()
                .map(shell -> FACTORY.createPolygon(shell, holes.get(shell).toArray(new LinearRing[0])))
                .toArray(Polygon[]::new);
        return polygons.length == 1 ? polygons[0] : FACTORY.createMultiPolygon(polygons);
    }

    private static Coordinate[] coordinates(ByteBuffer record, int at, int count) {
        Coordinate[] coordinates = new Coordinate[count];
        for (int i = 0; i < count; i++) {
            coordinates[i] = new Coordinate(record.getDouble(at + 16 * i), record.getDouble(at + 16 * i + 8));
        }
        return coordinates;
    }

    private static List<Map<String, String>> readDbf(byte[] bytes, Charset charset) {
        ByteBuffer file = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int count = file.getInt(4);
        int headerLength = file.getShort(8) & 0xFFFF;
        int recordLength = file.getShort(10) & 0xFFFF;
        List<String> names = new ArrayList<>();
        List<Integer> lengths = new ArrayList<>();
        for (int at = 32; at < headerLength && bytes[at] != 0x0D; at += 32) {
            String name = new String(bytes, at, 11, StandardCharsets.US_ASCII);
            names.add(name.substring(0, name.indexOf(0) < 0 ? 11 : name.indexOf(0)).trim());
            lengths.add(bytes[at + 16] & 0xFF);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (int record = 0; record < count; record++) {
            int at = headerLength + record * recordLength + 1;
            Map<String, String> row = new LinkedHashMap<>();
            for (int field = 0; field < names.size(); field++) {
                row.put(names.get(field), new String(bytes, at, lengths.get(field), charset).trim());
                at += lengths.get(field);
            }
            rows.add(row);
        }
        return rows;
    }

    /** A zip of one shapefile per kind of shape (points, lines, polygons) that the features hold. */
    static byte[] write(String base, List<GeoFormats.Feature> features) throws IOException {
        Map<Integer, List<GeoFormats.Feature>> byType = new LinkedHashMap<>();
        for (GeoFormats.Feature feature : features) split(feature, feature.geometry, byType);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            for (Map.Entry<Integer, List<GeoFormats.Feature>> set : byType.entrySet()) {
                String name = byType.size() == 1 ? base
                        : base + (set.getKey() == POINT ? "_points" : set.getKey() == POLYLINE ? "_lines" : "_polygons");
                List<byte[]> records = new ArrayList<>();
                for (GeoFormats.Feature feature : set.getValue()) records.add(record(set.getKey(), feature.geometry));
                put(zip, name + ".shp", main(set.getKey(), set.getValue(), records, false));
                put(zip, name + ".shx", main(set.getKey(), set.getValue(), records, true));
                put(zip, name + ".dbf", dbf(set.getValue()));
                // The .prj always names WGS 84, and coordinates are written as given, with no
                // reprojection.
                put(zip, name + ".prj", WGS84.getBytes(StandardCharsets.US_ASCII));
                put(zip, name + ".cpg", "UTF-8".getBytes(StandardCharsets.US_ASCII));
            }
        }
        return zipped.toByteArray();
    }

    private static void split(GeoFormats.Feature feature, Geometry geometry, Map<Integer, List<GeoFormats.Feature>> byType) {
        int type = geometry instanceof Polygonal ? POLYGON : geometry instanceof Puntal ? POINT : POLYLINE;
        // Multi-points are split into single points, so the files written here never use the
        // shapefile MultiPoint type, although read accepts it.
        if (geometry.getClass().getSimpleName().equals("GeometryCollection") || (type == POINT && !(geometry instanceof Point))) {
            for (int i = 0; i < geometry.getNumGeometries(); i++) split(feature, geometry.getGeometryN(i), byType);
            return;
        }
        byType.computeIfAbsent(type, key -> new ArrayList<>())
                .add(new GeoFormats.Feature(feature.name, feature.description, feature.folder, geometry));
    }

    private static byte[] record(int type, Geometry geometry) {
        if (type == POINT) {
            Coordinate point = geometry.getCoordinate();
            return ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(POINT).putDouble(point.x).putDouble(point.y).array();
        }
        List<Coordinate[]> parts = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            Geometry piece = geometry.getGeometryN(i);
            if (piece instanceof Polygon) {
                Polygon polygon = (Polygon) piece;
                parts.add(oriented(polygon.getExteriorRing().getCoordinates(), false));
                for (int h = 0; h < polygon.getNumInteriorRing(); h++) parts.add(oriented(polygon.getInteriorRingN(h).getCoordinates(), true));
            } else {
                parts.add(piece.getCoordinates());
            }
        }
        int points = parts.stream().mapToInt(part -> part.length).sum();
        ByteBuffer record = ByteBuffer.allocate(44 + 4 * parts.size() + 16 * points).order(ByteOrder.LITTLE_ENDIAN);
        record.putInt(type);
        bounds(record, geometry.getEnvelopeInternal());
        record.putInt(parts.size()).putInt(points);
        int start = 0;
        for (Coordinate[] part : parts) {
            record.putInt(start);
            start += part.length;
        }
        for (Coordinate[] part : parts) for (Coordinate c : part) record.putDouble(c.x).putDouble(c.y);
        return record.array();
    }

    private static Coordinate[] oriented(Coordinate[] ring, boolean counterClockwise) {
        if (Orientation.isCCW(ring) == counterClockwise) return ring;
        Coordinate[] reversed = new Coordinate[ring.length];
        for (int i = 0; i < ring.length; i++) reversed[i] = ring[ring.length - 1 - i];
        return reversed;
    }

    private static void bounds(ByteBuffer buffer, org.locationtech.jts.geom.Envelope envelope) {
        buffer.putDouble(envelope.getMinX()).putDouble(envelope.getMinY()).putDouble(envelope.getMaxX()).putDouble(envelope.getMaxY());
    }

    /** The main file (.shp) or, with index, the index file (.shx). */
    private static byte[] main(int type, List<GeoFormats.Feature> features, List<byte[]> records, boolean index) {
        int length = 100 + records.stream().mapToInt(record -> index ? 8 : 8 + record.length).sum();
        ByteBuffer file = ByteBuffer.allocate(length);
        file.order(ByteOrder.BIG_ENDIAN).putInt(9994).put(new byte[20]).putInt(length / 2);
        file.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(type);
        org.locationtech.jts.geom.Envelope envelope = new org.locationtech.jts.geom.Envelope();
        for (GeoFormats.Feature feature : features) envelope.expandToInclude(feature.geometry.getEnvelopeInternal());
        bounds(file, envelope);
        file.put(new byte[32]);
        int offset = 100;
        for (int i = 0; i < records.size(); i++) {
            byte[] record = records.get(i);
            file.order(ByteOrder.BIG_ENDIAN);
            if (index) {
                file.putInt(offset / 2).putInt(record.length / 2);
            } else {
                file.putInt(i + 1).putInt(record.length / 2).put(record);
            }
            offset += 8 + record.length;
        }
        return file.array();
    }

    private static byte[] dbf(List<GeoFormats.Feature> features) {
        // Only two text columns, NAME and DESCR, are written. A feature's folder is not kept in
        // the shapefile, so it is lost on a round trip.
        String[] names = {"NAME", "DESCR"};
        int[] lengths = {80, 254};
        int headerLength = 32 + 32 * names.length + 1;
        int recordLength = 1 + lengths[0] + lengths[1];
        ByteBuffer file = ByteBuffer.allocate(headerLength + recordLength * features.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
        java.time.LocalDate today = java.time.LocalDate.now();
        file.put((byte) 3).put((byte) (today.getYear() - 1900)).put((byte) today.getMonthValue()).put((byte) today.getDayOfMonth());
        file.putInt(features.size()).putShort((short) headerLength).putShort((short) recordLength).put(new byte[20]);
        for (int i = 0; i < names.length; i++) {
            byte[] name = new byte[11];
            System.arraycopy(names[i].getBytes(StandardCharsets.US_ASCII), 0, name, 0, names[i].length());
            file.put(name).put((byte) 'C').put(new byte[4]).put((byte) lengths[i]).put(new byte[15]);
        }
        file.put((byte) 0x0D);
        for (GeoFormats.Feature feature : features) {
            file.put((byte) ' ');
            field(file, feature.name, lengths[0]);
            field(file, feature.description, lengths[1]);
        }
        return file.put((byte) 0x1A).array();
    }

    private static void field(ByteBuffer file, String value, int length) {
        String text = value == null ? "" : value;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        while (bytes.length > length) {
            text = text.substring(0, text.length() - 1);
            bytes = text.getBytes(StandardCharsets.UTF_8);
        }
        file.put(bytes);
        for (int i = bytes.length; i < length; i++) file.put((byte) ' ');
    }

    private static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(bytes);
        zip.closeEntry();
    }
}
