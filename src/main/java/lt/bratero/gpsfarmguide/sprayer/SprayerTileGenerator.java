/*
 * Renders map overlay tiles: it projects latitude/longitude points into spherical Mercator pixels,
 * draws track lines, filled measurement polygons, navigation lines or wide strokes onto a
 * 512-pixel ARGB bitmap, and compresses that bitmap to PNG inside a Maps Tile. Each generate
 * method first gets the tile's top-left world pixel from getOrigin, so every point is drawn
 * relative to the tile, then passes the canvas to a private drawing helper and hands the bitmap to
 * convertBitmap. The Paint fields are shared state configured by setColor, which the constructor
 * calls before any drawing. The static methods convert between coordinates, pixels, tile numbers,
 * zoom levels and scale factors, where a scale factor is two raised to the zoom.
 */
package lt.bratero.gpsfarmguide.sprayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.geometry.Point;

import java.io.ByteArrayOutputStream;
import java.util.List;

import lt.bratero.gpsfarmguide.sprayer.spray.CalculationsHelper;

public class SprayerTileGenerator {
    /**
     * Side of every tile bitmap in pixels and the base tile size for the projection helpers that
     * take no tileSize, so a zoom z map is 512 * 2^z pixels wide; at zoom 0 the whole world fits
     * one 512-pixel tile.
     */
    public static final int DUMMY_TILE_SIZE = 512;

    /**
     * ARGB colours; the leading byte is alpha, so 0x88 is roughly half opaque and 0xF0 nearly
     * opaque.
     */
    public static final int FIELD_COLOR = 0x88FFFFFF;
    public static final int FIELD_STROKE_COLOR = 0xF0F2F2F2;

    /**
     * Earth's equatorial circumference in meters; dividing it by the map size in pixels gives
     * meters per pixel at the equator.
     */
    public static final double EARTH_CIRCUMFERENCE = 40075016.686;

    /**
     * Latitude at which the square Mercator map ends; pixelYToLatitude(0, mapSize) returns this
     * value.
     */
    public static final double LATITUDE_MAX = 85.05112877980659;

    public static final double LATITUDE_MIN = -LATITUDE_MAX;
    /**
     * Fill paint for measurement polygons, coloured by setColor.
     */
    Paint paint = new Paint();

    /**
     * Two-pixel stroke in a fixed colour, used for the track line in generateTile.
     */
    Paint storke = new Paint();
    /**
     * Two-pixel stroke in a fixed colour, used for navigation lines.
     */
    Paint strokeNav = new Paint();
    /**
     * Stroke in the chosen colour; its width is overwritten on every generateTiledLine call and
     * keeps that last width afterwards.
     */
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();

    /**
     * Last colour passed to setColor.
     */
    int color;


    /**
     * Calls setColor so that every Paint has a style and colour before the first tile is drawn.
     */
    public SprayerTileGenerator (int color) {

        setColor(color);
    }

    /**
     * Meters covered by one pixel: cos(latitude) times the circumference over the map width.
     * Example: latitude 0 and mapSize 512 (zoom 0) give 40075016.686 / 512 ≈ 78271.5 m per pixel;
     * at latitude 60 the cosine halves it to about 39135.8.
     */
    public static double calculateGroundResolution(double latitude, long mapSize) {
        return Math.cos(latitude * (Math.PI / 180.0)) * EARTH_CIRCUMFERENCE / (double) mapSize;
    }

    /**
     * Same formula with the map width derived from a scale factor, so scaleFactor 1 matches zoom
     * 0.
     */
    public static double calculateGroundResolutionWithScaleFactor(double latitude, double scaleFactor, int tileSize) {
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        return Math.cos(latitude * (Math.PI / 180.0)) * EARTH_CIRCUMFERENCE / (double) mapSize;
    }


    /**
     * PNG is lossless, so the quality argument 100 has no effect; the Tile width and height given
     * here must match the bitmap that was compressed.
     */
    private Tile convertBitmap(Bitmap bitmap, int tileSizepx) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        byte[] byteArray = stream.toByteArray();
        return new Tile(tileSizepx, tileSizepx, byteArray);

    }

    /**
     * Builds one closed path from the polygon's vertices in tile-local pixels and fills it with
     * the given paint. An empty list yields an empty path, so nothing is drawn.
     */
    private Canvas draw(List<LatLng> point, Canvas canvas, Paint paint, Paint strokePaint, Point origin, byte zoomLevel) {


        Path wallPath = new Path();
        for (int i = 0; i < point.size(); i++) {

            Point pixel =  getPixelRelativeToTile(point.get(i), origin , zoomLevel);
            if (i == 0) {
                wallPath.moveTo( Double.valueOf(pixel.x).floatValue(), Double.valueOf(pixel.y).floatValue());

            } else {
                wallPath.lineTo(Double.valueOf(pixel.x).floatValue(),  Double.valueOf(pixel.y).floatValue());

            }

        }
        // Close the polygon back to its first point
        if (point.size()>0) {
            Point pixel0 = getPixelRelativeToTile(point.get(0), origin, Integer.valueOf(zoomLevel).byteValue());
            wallPath.lineTo(Double.valueOf(pixel0.x).floatValue(),  Double.valueOf(pixel0.y).floatValue());
        }
        canvas.drawPath(wallPath, paint);

        return canvas;
    }
    /**
     * Draws an open polyline: moveTo the first point, then lineTo each following point, with no
     * closing segment. A single point produces only a moveTo and leaves no visible mark.
     */
    private Canvas drawLine(List<LatLng> point, Canvas canvas,  Paint strokePaint, Point origin, byte zoomLevel) {


        Path wallPath = new Path();
        for (int i = 0; i < point.size(); i++) {

            Point pixel = getPixelRelativeToTile(point.get(i), origin, Integer.valueOf(zoomLevel).byteValue());
            if (i == 0) {
                wallPath.moveTo( Double.valueOf(pixel.x).floatValue(), Double.valueOf(pixel.y).floatValue());

            } else {
                wallPath.lineTo(Double.valueOf(pixel.x).floatValue(),  Double.valueOf(pixel.y).floatValue());

            }

        }
        canvas.drawPath(wallPath, strokePaint);

        return canvas;
    }

    /**
     * Draws each line as a thick, corner-smoothed stroke whose pixel width represents a real width
     * in meters. Both lines and the first line must be non-empty, because the width is derived
     * from lines.get(0).get(0).
     */
    private Canvas drawTiledLine(List<List<LatLng>> lines, Canvas canvas, Paint strokePaint, Point origin, byte zoomLevel, double width) {
        // Convert the width in meters to a stroke width in pixels at the first point
        LatLng location0 = lines.get(0).get(0);
        // Offsets the first point width/2 meters north (heading 0) and south (heading 180); the
        // pixel distance between the two projected points becomes the stroke width. Example: width
        // 24 m at zoom 18 near the equator, with mapSize 512 << 18 ≈ 1.34e8, gives about 0.2986 m
        // per pixel, so the stroke is about 80 px wide. It is computed once, at the first point,
        // for all lines.
        LatLng location1 =  SphericalUtil.computeOffset(location0,  width/2, 0);
        LatLng location2 =  SphericalUtil.computeOffset(lines.get(0).get(0),  width/2, 180);
        Point mmPoint1=getPixelRelativeToTile(location1, origin, Integer.valueOf(zoomLevel).byteValue());
        Point mmPoint2=getPixelRelativeToTile(location2, origin, Integer.valueOf(zoomLevel).byteValue());
        float distance = (float) Math.sqrt( Math.pow(  mmPoint1.x - mmPoint2.x, 2) + Math.pow( mmPoint1.y - mmPoint2.y, 2) );

        strokePaint.setStrokeWidth(distance);

        for (List<LatLng> line : lines) {
            Path wallPath = new Path();
            // For every point of the line
            float x2 = 0;
            float y2 = 0;
            float x1 = 0;
            float y1 = 0;
            float x0 = 0;
            float y0 = 0;
            // Counts points seen on this line; x0/y0 and x1/y1 hold the two previous points in
            // pixels.
            int x = 0;
            for (int i = 0; i < line.size(); i++) {


                // Get current point as pixel
                Point pixel = getPixelRelativeToTile(line.get(i), origin, Integer.valueOf(zoomLevel).byteValue());
                x2 = (float) pixel.x;
                y2 = (float) pixel.y;

                x++;

                // Smooth the corner between the last three points
                if (x >= 3) {
                    // From the third point on, each step draws a quad curve from the midpoint of
                    // the two previous points to the midpoint of the previous and current points.
                    // Rewind drops the earlier path. The first step begins with the straight piece
                    // from the first point to the first midpoint.
                    wallPath.rewind();
                    if (x == 3) {
                        wallPath.moveTo(x0, y0);
                        wallPath.lineTo((x0 + x1) / 2, (y0 + y1) / 2);
                    } else {
                        wallPath.moveTo((x0 + x1) / 2, (y0 + y1) / 2);
                    }
                    wallPath.quadTo(x1, y1, ( x1 + x2) / 2, (y1 + y2) / 2);
                    canvas.drawPath(wallPath, strokePaint);
                }
                // The current point is then appended with lineTo. After the last point the path
                // therefore holds the final curve plus a straight tail to the last point, which is
                // drawn after the loop. Lines of one or two points never reach the curve branch
                // and are drawn only there, as a dot-less move or a straight segment.
                if (i == 0) {

                    wallPath.moveTo(Double.valueOf(pixel.x).floatValue(), Double.valueOf(pixel.y).floatValue());

                } else {
                    wallPath.lineTo(Double.valueOf(pixel.x).floatValue(), Double.valueOf(pixel.y).floatValue());

                }
                // Slides the three-point window forward: the previous point becomes the one before
                // it, and the current point becomes the previous one.
                x0 = x1;
                y0 = y1;
                x1 = x2;
                y1 = y2;

            }
            canvas.drawPath(wallPath, strokePaint);


        }


        return canvas;
    }
    /**
     * Draws each line with the same meters-to-pixels stroke width as drawTiledLine, built from
     * consecutive quad and line segments. This is the variant used by generateTiledLine. The lines
     * list and its first line must be non-empty.
     */
    private Canvas drawTiledLineCubic(List<List<LatLng>> lines, Canvas canvas, Paint strokePaint, Point origin, byte zoomLevel, double width) {
        // Convert the width in meters to a stroke width in pixels at the first point
        LatLng location0 = lines.get(0).get(0);
        LatLng location1 =  SphericalUtil.computeOffset(location0,  width/2, 0);
        LatLng location2 =  SphericalUtil.computeOffset(lines.get(0).get(0),  width/2, 180);
        Point mmPoint1=getPixelRelativeToTile(location1, origin, Integer.valueOf(zoomLevel).byteValue());
        Point mmPoint2=getPixelRelativeToTile(location2, origin, Integer.valueOf(zoomLevel).byteValue());
        float distance = (float) Math.sqrt( Math.pow(  mmPoint1.x - mmPoint2.x, 2) + Math.pow( mmPoint1.y - mmPoint2.y, 2) );

        strokePaint.setStrokeWidth(distance);

        Shader shader = new Shader();
        strokePaint.setShader(shader);
        for (List<LatLng> line : lines) {
            Path wallPath = new Path();
            // For every point of the line
            float x2 = 0;
            float y2 = 0;
            float x1 = 0;
            float y1 = 0;
            // x1/y1 carry the previous point, which serves as the quadTo control point for the
            // segment ending at the current point.
            for (int i = 0; i < line.size(); i++) {


                // Get current point as pixel
                Point pixel = getPixelRelativeToTile(line.get(i), origin, Integer.valueOf(zoomLevel).byteValue());
                x2 = (float) pixel.x;
                y2 = (float) pixel.y;



                if (i == 0) {


                    wallPath.moveTo(Double.valueOf(pixel.x).floatValue(), Double.valueOf(pixel.y).floatValue());

                } else {

                    wallPath.quadTo(x1, y1, (float) pixel.x, (float) pixel.y);
                    wallPath.lineTo(Double.valueOf(pixel.x).floatValue(), Double.valueOf(pixel.y).floatValue());

                }
                x1 = x2;
                y1 = y2;


            }
            canvas.drawPath(wallPath, strokePaint);


        }


        return canvas;
    }



    /**
     * Inverse of getPixel for an absolute world pixel. Either coordinate outside [0, mapSize]
     * throws IllegalArgumentException.
     */
    public static LatLng fromPixels(double pixelX, double pixelY, long mapSize) {
        return new LatLng(pixelYToLatitude(pixelY, mapSize), pixelXToLongitude(pixelX, mapSize));
    }
    public static LatLng fromPixelsWithScaleFactor(double pixelX, double pixelY, double scaleFactor, int tileSize) {
        return new LatLng(pixelYToLatitudeWithScaleFactor(pixelY, scaleFactor, tileSize), pixelXToLongitudeWithScaleFactor(pixelX, scaleFactor, tileSize));
    }

    /**
     * Map width in pixels is tileSize * 2^zoom, done as a shift. Example: 512 at zoom 3 gives
     * 4096. The value stays exact for a 512 tile up to zoom 53; a negative zoom throws.
     */
    public static long getMapSize(byte zoomLevel, int tileSize) {
        if (zoomLevel < 0) {
            throw new IllegalArgumentException("zoom level must not be negative: " + zoomLevel);
        }
        return ((long) tileSize) << zoomLevel;
    }
    /**
     * Computes tileSize * 2^(log2 scaleFactor), which equals tileSize * scaleFactor up to floating
     * rounding, and truncates the result to a long. Example: scale 4 with 512 gives 2048. Scales
     * below 1 throw, since they would mean a negative zoom.
     */
    public static long getMapSizeWithScaleFactor(double scaleFactor, int tileSize) {

        if (scaleFactor < 1) {
            throw new IllegalArgumentException("scale factor must not < 1 " + scaleFactor);
        }


        return (long) (tileSize * Math.pow(2, scaleFactorToZoomLevel(scaleFactor)));
    }
    /**
     * Calculates the origin of a tile.
     * <p/>
     * The origin of a tile is it's top left pixel.
     *
     * @param tx         tile x number.
     * @param ty         tile y number.
     * @return the tile origin.
     */
    public static Point getOrigin(int tx, int ty) {
        // Tiles are always 512 px, so the origin does not depend on zoom. Example: tile (3, 5) has
        // its origin at world pixel (1536, 2560).
        double pixelOriginWorldX = tileToPixel(tx, DUMMY_TILE_SIZE);
        double pixelOriginWorldY = tileToPixel(ty, DUMMY_TILE_SIZE);
        return new Point(pixelOriginWorldX, pixelOriginWorldY);
    }



    /**
     * Absolute world pixel of a coordinate. Y is clamped to [0, mapSize]; x is not clamped.
     */
    public static Point getPixel(LatLng latLong, long mapSize) {
        double pixelX = longitudeToPixelX(latLong.longitude, mapSize);
        double pixelY = latitudeToPixelY(latLong.latitude, mapSize);

        return new Point(pixelX, pixelY);
    }



    /**
     * Same result as getPixel, reached through zero offsets.
     */
    public static Point getPixelAbsolute(LatLng latLong, long mapSize) {
        return getPixelRelative(latLong, mapSize, 0, 0);
    }

    /**
     * Subtracting the tile origin gives tile-local coordinates. Points off the tile come out
     * negative or beyond 512, and the Canvas simply clips them.
     */
    public static Point getPixelRelative(LatLng latLong, long mapSize, double offsetX, double offsetY) {
        double pixelX = longitudeToPixelX(latLong.longitude, mapSize) - offsetX;
        double pixelY = latitudeToPixelY(latLong.latitude, mapSize) - offsetY;

        return new Point(pixelX, pixelY);
    }

    public static Point getPixelRelative(LatLng latLong, long mapSize, Point origin) {
        return getPixelRelative(latLong, mapSize, origin.x, origin.y);
    }

    /**
     * Translate lat/long pair into pixel x/y for the given zoom level in the
     * specified tile.
     *
     * @param latLong    lat/long pair.
     * @param origin     of the tile in pixel.
     * @param zoomLevel  zoom level.
     * @return point in pixel x/y space.
     */
    public static Point getPixelRelativeToTile(LatLng latLong, Point origin, byte zoomLevel) {
        // The origin must come from getOrigin for the same tile. Example: at zoom 1 the map is
        // 1024 px wide, latitude/longitude (0, 0) projects to (512, 512), and for tile (1, 1),
        // whose origin is (512, 512), it lands at local (0, 0), the tile's top-left corner.
        double mapSize = getMapSize(zoomLevel, DUMMY_TILE_SIZE);

        return getPixelRelative(latLong, (long) mapSize, origin);
    }

    /**
     * Absolute pixel using a map width derived from a scale factor instead of a zoom level.
     */
    public static Point getPixelWithScaleFactor(LatLng latLong, double scaleFactor, int tileSize) {
        double pixelX = longitudeToPixelXWithScaleFactor(latLong.longitude, scaleFactor, tileSize);
        double pixelY = latitudeToPixelYWithScaleFactor(latLong.latitude, scaleFactor, tileSize);

        return new Point(pixelX, pixelY);
    }

    /**
     * Mercator y is (0.5 - ln((1+sin φ)/(1-sin φ)) / 4π) * mapSize. Example: latitude 0 gives ln 1
     * = 0, so y is mapSize/2. At latitude 90 the logarithm is +infinity and the clamp returns 0;
     * at latitude -90 it is -infinity and the clamp returns mapSize.
     */
    public static double latitudeToPixelY(double latitude, byte zoomLevel, int tileSize) {
        double sinLatitude = Math.sin(latitude * (Math.PI / 180.0));
        long mapSize = getMapSize(zoomLevel, tileSize);
        double pixelY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize;

        // Final tweak to ensure we never return a value outside the map [0, mapSize]
        return Math.min(Math.max(0, pixelY), mapSize);
    }

    /**
     * Same projection, with the map width supplied directly.
     */
    public static double latitudeToPixelY(double latitude, long mapSize) {
        double sinLatitude = Math.sin(latitude * (Math.PI / 180.0));
        double pixelY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize;

        // Final tweak to ensure we never return a value outside the map [0, mapSize]
        return Math.min(Math.max(0, pixelY), mapSize);
    }


    /**
     * Same projection, with the map width derived from a scale factor.
     */
    public static double latitudeToPixelYWithScaleFactor(double latitude, double scaleFactor, int tileSize) {
        double sinLatitude = Math.sin(latitude * (Math.PI / 180.0));
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        double pixelY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize;

        // Final tweak to ensure we never return a value outside the map [0, mapSize]
        return Math.min(Math.max(0, pixelY), mapSize);
    }

    /**
     * Tile row containing the latitude, clamped to [0, 2^zoom - 1]. At latitude -90 the pixel
     * equals mapSize and would be row 2^zoom, but it is capped to the last row.
     */
    public static int latitudeToTileY(double latitude, byte zoomLevel) {
        return pixelYToTileY(latitudeToPixelY(latitude, zoomLevel, DUMMY_TILE_SIZE), zoomLevel, DUMMY_TILE_SIZE);
    }
    /**
     * Scale-factor version of the tile row; the cap is scaleFactor - 1, the last row at that
     * scale.
     */
    public static int latitudeToTileYWithScaleFactor(double latitude, double scaleFactor) {
        return pixelYToTileYWithScaleFactor(latitudeToPixelYWithScaleFactor(latitude, scaleFactor, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * Linear in longitude: -180 maps to 0, 0 maps to half the width, and 180 maps to the full
     * width.
     */
    public static double longitudeToPixelX(double longitude, byte zoomLevel, int tileSize) {
        return ((longitude + 180) / 360) * getMapSize(zoomLevel, tileSize);
    }

    /**
     * Translate longitude to pixel x depending on current map size. The result is not bound within pixel map size.
     *
     * @param longitude longitude.
     * @param mapSize  Size of the map for the current zoom level.
     * @return pixel values.
     */
    public static double longitudeToPixelX(double longitude, long mapSize) {
        return ((longitude + 180) / 360) * mapSize;
    }
    /**
     * Linear longitude-to-pixel mapping with the map width derived from a scale factor.
     */
    public static double longitudeToPixelXWithScaleFactor(double longitude, double scaleFactor, int tileSize) {
        return ((longitude + 180) / 360) * getMapSizeWithScaleFactor(scaleFactor, tileSize);
    }

    /**
     * Example: longitude 180 at zoom 2 gives pixel 2048, so 2048/512 = 4, which is clamped to
     * column 3, the last one.
     */
    public static int longitudeToTileX(double longitude, byte zoomLevel) {
        return pixelXToTileX(longitudeToPixelX(longitude, zoomLevel, DUMMY_TILE_SIZE), zoomLevel, DUMMY_TILE_SIZE);
    }
    /**
     * Scale-factor version of the tile column, clamped to scaleFactor - 1.
     */
    public static int longitudeToTileXWithScaleFactor(double longitude, double scaleFactor) {
        return pixelXToTileXWithScaleFactor(longitudeToPixelXWithScaleFactor(longitude, scaleFactor, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * Meters divided by meters per pixel. Example: 10 m at the equator at zoom 18, about 0.2986
     * m/px, gives about 33.5 px.
     */
    public static double metersToPixels(float meters, double latitude, long mapSize) {
        double groundResolution = calculateGroundResolution(latitude, mapSize);
        return meters / groundResolution;
    }

    public static double metersToPixelsWithScaleFactor(float meters, double latitude, double scaleFactor, int tileSize) {
        double groundResolution = calculateGroundResolutionWithScaleFactor(latitude, scaleFactor, tileSize);
        return meters / groundResolution;
    }

    /**
     * Inverse of the linear x mapping. Example: pixel mapSize/4 gives 360 * (0.25 - 0.5) = -90.
     * Pixels outside [0, mapSize] throw.
     */
    public static double pixelXToLongitude(double pixelX, long mapSize) {
        if (pixelX < 0 || pixelX > mapSize) {
            throw new IllegalArgumentException("invalid pixelX coordinate " + mapSize + ": " + pixelX);
        }

        double longitude = 360 * ((pixelX / mapSize) - 0.5);
        return longitude;
    }

    /**
     * Same inverse, with the width derived from a scale factor; the bounds check uses that derived
     * width.
     */
    public static double pixelXToLongitudeWithScaleFactor(double pixelX, double scaleFactor, int tileSize) {
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        if (pixelX < 0 || pixelX > mapSize) {
            throw new IllegalArgumentException("invalid pixelX coordinate at scale " + scaleFactor + ": " + pixelX);
        }
        double longitude = 360 * ((pixelX / mapSize) - 0.5);
        return longitude;
    }


    /**
     * Pixel divided by tile size, clamped to a valid column; after the clamp the value is
     * non-negative, so the int cast acts as floor.
     */
    public static int pixelXToTileX(double pixelX, byte zoomLevel, int tileSize) {
        return (int) Math.min(Math.max(pixelX / tileSize, 0), Math.pow(2, zoomLevel) - 1);
    }

    /**
     * Caps at scaleFactor - 1 because a map at that scale is scaleFactor tiles wide.
     */
    public static int pixelXToTileXWithScaleFactor(double pixelX, double scaleFactor, int tileSize) {
        return (int) Math.min(Math.max(pixelX / tileSize, 0), scaleFactor - 1);
    }


    /**
     * Inverse Mercator. Example: pixelY = mapSize/2 gives y = 0, atan(1) = π/4, and 90 - 90 = 0.
     * pixelY = 0 gives y = 0.5 and about 85.0511, the value of LATITUDE_MAX. Pixels outside [0,
     * mapSize] throw.
     */
    public static double pixelYToLatitude(double pixelY, long mapSize) {
        if (pixelY < 0 || pixelY > mapSize) {
            throw new IllegalArgumentException("invalid pixelY coordinate " + mapSize + ": " + pixelY);
        }

        double y = 0.5 - (pixelY / mapSize);
        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        return latitude;
    }
    /**
     * Same inverse Mercator, with the width derived from a scale factor.
     */
    public static double pixelYToLatitudeWithScaleFactor(double pixelY, double scaleFactor, int tileSize) {
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        if (pixelY < 0 || pixelY > mapSize) {
            throw new IllegalArgumentException("invalid pixelY coordinate at scale " + scaleFactor + ": " + pixelY);
        }
        double y = 0.5 - (pixelY / mapSize);
        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        return latitude;
    }


    /**
     * Tile row from a pixel, truncated and clamped to [0, 2^zoom - 1].
     */
    public static int pixelYToTileY(double pixelY, byte zoomLevel, int tileSize) {
        return (int) Math.min(Math.max(pixelY / tileSize, 0), Math.pow(2, zoomLevel) - 1);
    }
    /**
     * Tile row from a pixel, clamped to scaleFactor - 1.
     */
    public static int pixelYToTileYWithScaleFactor(double pixelY, double scaleFactor, int tileSize) {
        return (int) Math.min(Math.max(pixelY / tileSize, 0), scaleFactor - 1);
    }


    /**
     * Base-2 logarithm. Example: 8 gives 3. Scales that are not powers of two give fractional
     * zooms.
     */
    public static double scaleFactorToZoomLevel(double scaleFactor) {
        return Math.log(scaleFactor ) / Math.log( 2);
    }

    /**
     * Calculates the absolute position in pixels of a tile.
     *
     * @param tileNumber the tile number.
     * @param tileSize   the size of the tile in pixels.
     * @return the absolute tile position in pixels.
     */
    public static long tileToPixel(long tileNumber, int tileSize) {
        return tileNumber * tileSize;
    }

    /**
     * Longitude of the tile's western edge. Passing tile 2^zoom yields 180, the map's eastern
     * edge; anything larger throws. Example: at zoom 1, tile 1 starts at pixel 512 of 1024, which
     * is longitude 0.
     */
    public static double tileXToLongitude(long tileX, byte zoomLevel) {
        return pixelXToLongitude(tileToPixel(tileX, DUMMY_TILE_SIZE), getMapSize(zoomLevel, DUMMY_TILE_SIZE));
    }
    /**
     * Western-edge longitude of a tile column at the given scale factor.
     */
    public static double tileXToLongitudeWithScaleFactor(long tileX, double scaleFactor) {
        return pixelXToLongitudeWithScaleFactor(tileToPixel(tileX, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * Latitude of the tile's northern edge; tile numbers grow southward. Tile 2^zoom is still
     * accepted and yields the map's southern edge.
     */
    public static double tileYToLatitude(long tileY, byte zoomLevel) {
        return pixelYToLatitude(tileToPixel(tileY, DUMMY_TILE_SIZE), getMapSize(zoomLevel, DUMMY_TILE_SIZE));
    }
    /**
     * Northern-edge latitude of a tile row at the given scale factor.
     */
    public static double tileYToLatitudeWithScaleFactor(long tileY, double scaleFactor) {
        return pixelYToLatitudeWithScaleFactor(tileToPixel(tileY, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * Inverse of scaleFactorToZoomLevel: zoom 3 gives 8.
     */
    public static double zoomLevelToScaleFactor(byte zoomLevel) {
        return Math.pow(2, zoomLevel);
    }


    /**
     * Geographic bounds of a map tile.
     *
     * @param x    tile x number.
     * @param y    tile y number.
     * @param zoom zoom level.
     * @return the tile bounds.
     */
    public LatLngBounds boundsOfTile(int x, int y, int zoom) {
        byte zoomLevel = (byte) zoom;
        double left = SprayerTileGenerator.tileXToLongitude(x, zoomLevel);
        // Because y grows southward, the southern edge is the northern edge of row y + 1. Example:
        // zoom 1, tile (0, 0) spans longitudes -180 to 0 and latitudes 0 to about 85.05.
        double bottom = SprayerTileGenerator.tileYToLatitude(y + 1, zoomLevel);
        double right = SprayerTileGenerator.tileXToLongitude(x + 1, zoomLevel);
        double top = SprayerTileGenerator.tileYToLatitude(y, zoomLevel);
        LatLngBounds bounds;
        bounds = new LatLngBounds(new LatLng(bottom, left), new LatLng(top, right));
        return bounds;
    }



    /**
     * Draws every navigation line onto a fresh transparent bitmap with the two-pixel navigation
     * stroke. Each line is an open polyline in tile-local pixels.
     */
    public Tile generateNavigationTile(List<List<LatLng>> navEntranceLines, int x, int y, int zoom) {
        long currentTimeMillis = System.currentTimeMillis();

        Point origin = getOrigin(x, y);
        byte b = Integer.valueOf(zoom).byteValue();

        LatLngBounds slippySMapBounds = boundsOfTile(x, y, zoom);


        Bitmap bitmap = Bitmap.createBitmap(DUMMY_TILE_SIZE, DUMMY_TILE_SIZE, Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(bitmap);
        CalculationsHelper calculationsHelper = new CalculationsHelper();
        for (int i = 0; i < navEntranceLines.size(); i++) {
            List<LatLng> navEntrance = navEntranceLines.get(i);


            calculationsHelper.islineCrossBounds(navEntrance, slippySMapBounds);

            drawLine(navEntrance, tempCanvas, strokeNav, origin, b);
        }

        Tile tile = convertBitmap(bitmap, DUMMY_TILE_SIZE);
        // Logs the elapsed generation time in milliseconds.
        Log.e("TILE_GENERATOR", " NAV TILE GENERATION GGGG: " + (System.currentTimeMillis() - currentTimeMillis) + " ");

        return tile;
    }
    /**
     * Draws the track first, then fills the measurement polygons, so the fills lie over the track.
     * measurementsBounds is read by the same index as measurementLines and must be at least as
     * long. A polygon is drawn only when its precomputed bounds intersect this tile's bounds.
     */
    public Tile generateTile(List<List<LatLng>> measurementLines, List<LatLngBounds> measurementsBounds, List<LatLng> track, int x, int y, int zoom) {
        long currentTimeMillis = System.currentTimeMillis();

        Point origin = getOrigin(x, y);
        byte b = Integer.valueOf(zoom).byteValue();

        LatLngBounds slippySMapBounds = boundsOfTile(x, y, zoom);


        Bitmap bitmap = Bitmap.createBitmap(DUMMY_TILE_SIZE, DUMMY_TILE_SIZE, Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(bitmap);
        CalculationsHelper calculationsHelper = new CalculationsHelper();
        drawLine(track, tempCanvas, storke, origin, b);

        for (int i = 0; i < measurementLines.size(); i++) {
            List<LatLng> line = measurementLines.get(i);

            if (calculationsHelper.boundsIntersectsVisibleRegion(slippySMapBounds, measurementsBounds.get(i))) {
                tempCanvas = draw(line, tempCanvas, paint, storke, origin, b);
            }
        }


        Tile tile = convertBitmap(bitmap, DUMMY_TILE_SIZE);
        Log.e("TILE_GENERATOR", " TILE GENERATION GGGG: " + (System.currentTimeMillis() - currentTimeMillis) + " ");

        return tile;
    }
    /**
     * Draws the given lines as strokes whose width in pixels represents diameter meters at this
     * tile's zoom, using the colour set by setColor. lineGeneratedFromStroke and its first line
     * must be non-empty.
     */
    public Tile generateTiledLine(List<List<LatLng>> lineGeneratedFromStroke, double diameter, int x, int y, int zoom) {
        long currentTimeMillis = System.currentTimeMillis();

        Point origin = getOrigin(x, y);
        byte b = Integer.valueOf(zoom).byteValue();


        Bitmap bitmap = Bitmap.createBitmap(DUMMY_TILE_SIZE, DUMMY_TILE_SIZE, Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(bitmap);
        drawTiledLineCubic(lineGeneratedFromStroke, tempCanvas, paint2, origin, b, diameter);

        Tile tile = convertBitmap(bitmap, DUMMY_TILE_SIZE);
        Log.e("TILE_GENERATOR", " TILED LINE GENERATION: " + (System.currentTimeMillis() - currentTimeMillis) + " ");

        return tile;
    }
    /**
     * Only the fill paint and paint2 take the given colour; the track, navigation and third
     * strokes keep fixed colours. Stroke widths set elsewhere are not reset here.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want

        paint2.setColor(color);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want

        paint3.setColor(0xFF00FF88);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want

        storke.setColor(0xFFFFFF88);
        storke.setStrokeWidth(2);
        storke.setStyle(Paint.Style.STROKE);
        storke.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want

        strokeNav.setColor(0xFFFF00FF);
        strokeNav.setStrokeWidth(2);
        strokeNav.setStyle(Paint.Style.STROKE);
        strokeNav.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want

    }
    /**
     * Converts a spherical Mercator y in meters to latitude in degrees; 20037508.34 is half the
     * equatorial circumference. The expression reduces to 2·atan(exp(π·con/20037508.34)) - π/2,
     * converted to degrees. Example: con 0 gives 2·π/4 - π/2 = 0.
     */
    public Double toLatitude(double con) {
        return (2 * Math.atan(Math.exp(con / 20037508.34 * 180 * Math.PI / 180)) - Math.PI / 2) * (180 / Math.PI);
    }






}
