/*
 * Renders 512-pixel map tiles as PNG images, and provides static Web Mercator helpers that convert
 * between latitude/longitude, global pixels, tile indices and ground resolution. Each public
 * generate method follows the same steps: it takes the tile's top-left global pixel from getOrigin
 * and creates an ARGB bitmap. It projects every LatLng through getPixelRelativeToTile into
 * tile-local pixels, draws paths with the instance's Paint fields, and returns the result of
 * convertBitmap. Those paints are shared state set up by setColor, and the tiled-line drawers also
 * change the stroke width on the paint they are given. The conversion helpers come in two
 * families, one keyed by a byte zoom level and one by a scale factor equal to 2^zoom.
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

import lt.bratero.fieldnavigator.ui.main.map.models.NavLineString;
import lt.bratero.gpsfarmguide.sprayer.spray.CalculationsHelper;

public class SprayerTileTramGenerator
{
    int color;
    /**
     * Fill paint for field polygons in generateTile; setColor gives it the main color and FILL
     * style.
     */
    Paint paint = new Paint();
    /**
     * Outline paint for the open path drawn first in generateTile; setColor gives it a fixed color
     * and a width of 2 pixels.
     */
    Paint storke = new Paint();
    /**
     * Paint for navigation lines whose getTramp() is false.
     */
    Paint strokeNav = new Paint();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();
    /**
     * Paint for tram navigation lines: its color comes from the constructor's tramColor, while its
     * width and style come from setColor.
     */
    Paint paintTram = new Paint();

    public static final int FIELD_COLOR = 0x88FFFFFF;
    public static final int FIELD_STROKE_COLOR = 0xF0F2F2F2;
    /**
     * Equatorial circumference in meters; divided by the world width in pixels it gives meters per
     * pixel at the equator.
     */
    public static final double EARTH_CIRCUMFERENCE = 40075016.686;
    public static final double LATITUDE_MAX = 85.05112877980659;
    public static final double LATITUDE_MIN = -LATITUDE_MAX;
    /**
     * Edge length in pixels of every generated bitmap, and the tile size used by getOrigin,
     * getPixelRelativeToTile and the tile conversion helpers, so all of them must agree on it.
     */
    public static final int DUMMY_TILE_SIZE = 512;

    public SprayerTileTramGenerator(int color, int tramColor)
    {
        // setColor must run first because it also assigns the main color to paintTram; the tram
        // color is set afterwards to override it, and a later setColor call replaces it again.
        setColor(color);
        paintTram.setColor(tramColor);
    }

    /**
     * Meters covered by one pixel at the given latitude, since the parallel's length shrinks with
     * cos(latitude). For example, at the equator in a 512 pixel world one pixel is about 78271.5
     * m; at 60 degrees it is half of that.
     */
    public static double calculateGroundResolution(double latitude, long mapSize)
    {
        return Math.cos(latitude * (Math.PI / 180)) * EARTH_CIRCUMFERENCE / mapSize;
    }

    /**
     * Same as calculateGroundResolution, but the world width comes from a scale factor: a scale of
     * 4 with 512 pixel tiles gives a 2048 pixel world.
     */
    public static double calculateGroundResolutionWithScaleFactor(double latitude, double scaleFactor, int tileSize)
    {
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        return Math.cos(latitude * (Math.PI / 180)) * EARTH_CIRCUMFERENCE / mapSize;
    }

    /**
     * Encodes the bitmap as PNG and wraps the bytes in a Tile whose width and height are both
     * square pixels.
     */
    private Tile convertBitmap(Bitmap genBit, int square)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        genBit.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byt = stream.toByteArray();
        return new Tile(square, square, byt);
    }

    /**
     * Fills a closed polygon: the ring is projected point by point into tile pixels, joined with
     * straight lines, closed by a final line back to the first point and painted with paint1. An
     * empty list leaves an empty path, so nothing is painted; points outside the tile get
     * coordinates below 0 or above 512 and the canvas clips them.
     */
    private Canvas draw(List<LatLng> latlngs, Canvas canvas, Paint paint1, Paint stroke, com.google.maps.android.geometry.Point origin, byte zoom)
    {
        Point point;
        Path pa = new Path();
        boolean firstpoint = true;

        for (int i = 0; i < latlngs.size(); i++)
        {
            point = getPixelRelativeToTile(latlngs.get(i), origin, zoom);
            if (firstpoint)
            {
                pa.moveTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
                firstpoint = false;
            } else
            {
                pa.lineTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
            }
        }

        //add line to first point for polygon
        if (latlngs.size() > 0)
        {
            point = getPixelRelativeToTile(latlngs.get(0), origin, Integer.valueOf(zoom).byteValue());
            pa.lineTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
        }
        canvas.drawPath(pa, paint1);
        return canvas;
    }

    /**
     * Draws an open polyline through the points in order with the given paint; unlike draw, it
     * does not return to the first point.
     */
    private Canvas drawLine(List<LatLng> latlngs, Canvas canvas, Paint stroke, com.google.maps.android.geometry.Point origin, byte zoom)
    {
        Point point;
        Path pa = new Path();
        for (int i = 0; i < latlngs.size(); i++)
        {
            point = getPixelRelativeToTile(latlngs.get(i), origin, Integer.valueOf(zoom).byteValue());
            if (i == 0)
            {
                pa.moveTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
            } else
            {
                pa.lineTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
            }
        }
        canvas.drawPath(pa, stroke);
        return canvas;
    }

    /**
     * Draws each inner list as a thick, rounded stroke whose width matches widthMeters on the
     * ground. The width is measured once, at the first point of the first list, so an empty outer
     * or first inner list throws, and the width set on the passed Paint stays on it after the
     * call.
     */
    private Canvas drawTiledLine(List<List<LatLng>> latlngs, Canvas canvas, Paint stroke, com.google.maps.android.geometry.Point tileLeftTopGlobalPixel, byte zoomLevel, double widthMeters)
    {
        Point point;
        LatLng startingLaglong = latlngs.get(0).get(0);
        // Two points half the width north (heading 0) and south (heading 180) of the start; their
        // pixel distance is the ground width in pixels at this zoom and latitude.
        LatLng left = SphericalUtil.computeOffset(startingLaglong, widthMeters / 2, 0);
        LatLng rigth = SphericalUtil.computeOffset(latlngs.get(0).get(0), widthMeters / 2, 180);

        Point point1 = getPixelRelativeToTile(left, tileLeftTopGlobalPixel, Integer.valueOf(zoomLevel).byteValue());
        Point point2 = getPixelRelativeToTile(rigth, tileLeftTopGlobalPixel, Integer.valueOf(zoomLevel).byteValue());

        // Euclidean pixel distance; for example, pixels (100, 40) and (100, 60) give a 20 pixel
        // stroke.
        float res = (float) Math.sqrt(Math.pow(point1.x - point2.x, 2) + Math.pow(point1.y - point2.y, 2));

        stroke.setStrokeWidth(res);
        for (List<LatLng> latlngList : latlngs)
        {
            Path pa = new Path();
            float x1 = 0, y1 = 0;
            float x2 = 0, y2 = 0;
            int i = 0;
            int dotCount = 0;
            // x1,y1 and x2,y2 hold the two points before the current point x3,y3, and they shift
            // forward at the end of each pass.
            for (i = 0; i < latlngList.size(); i++)
            {
                point = getPixelRelativeToTile(latlngList.get(i), tileLeftTopGlobalPixel, Integer.valueOf(zoomLevel).byteValue());

                float x3 = (float) point.x;
                float y3 = (float) point.y;

                if (++dotCount >= 3)
                {
                    pa.rewind();
                    // From the third point on, a quadratic curve runs from the midpoint of the
                    // previous segment to the midpoint of the next, with the middle point as
                    // control, which rounds the corner. The first step begins with the straight
                    // piece from the first point to the first midpoint.
                    if (dotCount == 3)
                    {
                        pa.moveTo(x1, y1);
                        pa.lineTo((x1 + x2) / 2, (y1 + y2) / 2);
                    } else
                    {
                        pa.moveTo((x1 + x2) / 2, (y1 + y2) / 2);
                    }
                    pa.quadTo(x2, y2, (x2 + x3) / 2, (y2 + y3) / 2);
                    canvas.drawPath(pa, stroke);
                }

                // After the rewind above, the path holds only the latest curve, and appending the
                // current point adds the straight tail from the curve's end midpoint to that
                // point. Only the draw after the loop shows the tail to the last point. For lists
                // of one or two points that draw is the only one, and it is a straight line.
                if (i == 0)
                {
                    pa.moveTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
                } else
                {
                    pa.lineTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
                }
                x1 = x2;
                y1 = y2;
                x2 = x3;
                y2 = y3;
            }
            canvas.drawPath(pa, stroke);
        }
        return canvas;
    }

    /**
     * Draws each inner list as a stroke of widthMeters ground width, measured as in drawTiledLine.
     * Each quadTo uses the previous point as control and the current point as end, so with the
     * control at the curve's start every piece is a straight segment between consecutive points,
     * followed by a zero-length lineTo to the same point.
     */
    private Canvas drawTiledLineCubic(List<List<LatLng>> latlngs, Canvas canvas, Paint stroke, com.google.maps.android.geometry.Point tileLeftTopGlobalPixel, byte zoomLevel, double widthMeters)
    {
        Point point;
        LatLng startingLaglong = latlngs.get(0).get(0);
        LatLng left = SphericalUtil.computeOffset(startingLaglong, widthMeters / 2, 0);
        LatLng rigth = SphericalUtil.computeOffset(latlngs.get(0).get(0), widthMeters / 2, 180);

        Point point1 = getPixelRelativeToTile(left, tileLeftTopGlobalPixel, Integer.valueOf(zoomLevel).byteValue());
        Point point2 = getPixelRelativeToTile(rigth, tileLeftTopGlobalPixel, Integer.valueOf(zoomLevel).byteValue());

        float res = (float) Math.sqrt(Math.pow(point1.x - point2.x, 2) + Math.pow(point1.y - point2.y, 2));

        stroke.setStrokeWidth(res);
        Shader shader = new Shader();
        stroke.setShader(shader);
        for (List<LatLng> latlngList : latlngs)
        {
            Path pa = new Path();
            float lastPxX;
            float lastPxY;

            int i = 0;
            lastPxX = 0;
            lastPxY = 0;
            for (i = 0; i < latlngList.size(); i++)
            {
                point = getPixelRelativeToTile(latlngList.get(i), tileLeftTopGlobalPixel, Integer.valueOf(zoomLevel).byteValue());

                float newX = (float) point.x;
                float newY = (float) point.y;

                if (i == 0)
                {
                    pa.moveTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
                } else
                {
                    pa.quadTo(lastPxX, lastPxY, (float) point.x, (float) point.y);
                    pa.lineTo(Double.valueOf(point.x).floatValue(), Double.valueOf(point.y).floatValue());
                }
                lastPxX = newX;
                lastPxY = newY;
            }
            canvas.drawPath(pa, stroke);
        }
        return canvas;
    }

    /**
     * Inverse of getPixel for a world of mapSize pixels; both coordinates must lie in [0, mapSize]
     * or the called converters throw.
     */
    public static LatLng fromPixels(double pixelX, double pixelY, long mapSize)
    {
        double x = pixelX;
        double y = pixelY;
        return new LatLng(SprayerTileTramGenerator.pixelYToLatitude(y, mapSize), SprayerTileTramGenerator.pixelXToLongitude(x, mapSize));
    }

    /**
     * Inverse of getPixelWithScaleFactor; the world width comes from the scale factor, and
     * out-of-range pixels throw.
     */
    public static LatLng fromPixelsWithScaleFactor(double pixelX, double pixelY, double scaleFactor, int tileSize)
    {
        double x = pixelX;
        double y = pixelY;

        return new LatLng(SprayerTileTramGenerator.pixelYToLatitudeWithScaleFactor(y, scaleFactor, tileSize), SprayerTileTramGenerator.pixelXToLongitudeWithScaleFactor(x, scaleFactor, tileSize));
    }

    /**
     * World width in pixels: tileSize doubled zoomLevel times by a shift, so zoom 3 with 512 pixel
     * tiles gives 4096. The cast to long happens before the shift, so the shift is done in 64
     * bits.
     */
    public static long getMapSize(byte zoomLevel, int tileSize)
    {
        if (zoomLevel < 0)
        {
            throw new IllegalArgumentException("zoom level must not be negative: " + zoomLevel);
        }
        return (long) tileSize << zoomLevel;
    }

    /**
     * Turns the scale factor into a fractional zoom with log2 and raises 2 back to it, so the
     * result is tileSize * scaleFactor truncated to whole pixels, for example 512 * 2.5 = 1280.
     * Scales below 1 are rejected.
     */
    public static long getMapSizeWithScaleFactor(double scaleFactor, int tileSize)
    {
        if (scaleFactor < 1)
        {
            throw new IllegalArgumentException("scale factor must not < 1 " + scaleFactor);
        }
        double zoom = scaleFactorToZoomLevel(scaleFactor);

        return (long) (tileSize * Math.pow(2, zoom));
    }

    /**
     * Top-left corner of tile (tx, ty) in global pixels with 512 pixel tiles; for example, tile
     * (3, 5) starts at (1536, 2560). It does not depend on zoom.
     */
    public static Point getOrigin(int tx, int ty)
    {
        Point tempPoint;
        tempPoint = new Point(tileToPixel(tx, DUMMY_TILE_SIZE), tileToPixel(ty, DUMMY_TILE_SIZE));

        return tempPoint;
    }

    /**
     * Projects to global pixel coordinates for a world of mapSize pixels: x from longitude, y from
     * Mercator latitude.
     */
    public static Point getPixel(LatLng latLong, long mapSize)
    {
        double x = longitudeToPixelX(latLong.longitude, mapSize);
        double y = latitudeToPixelY(latLong.latitude, mapSize);

        return new com.google.maps.android.geometry.Point(x, y);
    }

    public static Point getPixelAbsolute(LatLng latLong, long mapSize)
    {
        return SprayerTileTramGenerator.getPixelRelative(latLong, mapSize, 0, 0);
    }

    /**
     * Global pixel minus an origin, which turns world coordinates into coordinates local to a tile
     * or another reference point.
     */
    public static Point getPixelRelative(LatLng latLong, long mapSize, double relativeCircleOriginX, double relativeCircleOriginY)
    {
        double x = longitudeToPixelX(latLong.longitude, mapSize) - relativeCircleOriginX;
        double y = latitudeToPixelY(latLong.latitude, mapSize) - relativeCircleOriginY;

        return new Point(x, y);
    }

    public static Point getPixelRelative(LatLng latLong, long mapSize, Point relativeCircleOrigin)
    {
        return SprayerTileTramGenerator.getPixelRelative(latLong, mapSize, relativeCircleOrigin.x, relativeCircleOrigin.y);
    }

    /**
     * Tile-local pixel position: projects at 512 << zoomlevel and subtracts the tile origin, so
     * points inside the tile land in [0, 512]. A negative zoom throws in getMapSize.
     */
    public static Point getPixelRelativeToTile(LatLng latLong, com.google.maps.android.geometry.Point tileCircleOrigin, byte zoomlevel)
    {
        return getPixelRelative(latLong, getMapSize(zoomlevel, DUMMY_TILE_SIZE), tileCircleOrigin);
    }

    public static Point getPixelWithScaleFactor(LatLng latLong, double scaleFactor, int tileSize)
    {
        double x = longitudeToPixelXWithScaleFactor(latLong.longitude, scaleFactor, tileSize);
        double y = latitudeToPixelYWithScaleFactor(latLong.latitude, scaleFactor, tileSize);

        return new com.google.maps.android.geometry.Point(x, y);
    }

    /**
     * Web Mercator y: the equator maps to mapSize / 2 because the log term is 0, north gives
     * smaller values and south larger. The result is clamped to [0, mapSize], which catches
     * latitudes beyond about 85.05 degrees, including the poles, where the log term becomes
     * infinite.
     */
    public static double latitudeToPixelY(double latitude, byte zoomLevel, int tileSize)
    {
        double sinLatitude = Math.sin(latitude * (Math.PI / 180));
        long mapSize = getMapSize(zoomLevel, tileSize);
        double pixelY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize;
        return Math.min(Math.max(0, pixelY), mapSize);
    }

    /**
     * Same projection, with the world width passed in directly.
     */
    public static double latitudeToPixelY(double latitude, long mapSize)
    {
        double sinLatitude = Math.sin(latitude * (Math.PI / 180));
        double pixelY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize;
        return Math.min(Math.max(0, pixelY), mapSize);
    }

    /**
     * Same projection, with the world width taken from a scale factor.
     */
    public static double latitudeToPixelYWithScaleFactor(double latitude, double scaleFactor, int tileSize)
    {
        double sinLatitude = Math.sin(latitude * (Math.PI / 180));
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        double pixelY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize;
        return Math.min(Math.max(0, pixelY), mapSize);
    }

    /**
     * Tile row containing the latitude at this zoom, using 512 pixel tiles.
     */
    public static int latitudeToTileY(double latitude, byte zoomLevel)
    {
        return pixelYToTileY(latitudeToPixelY(latitude, zoomLevel, DUMMY_TILE_SIZE), zoomLevel, DUMMY_TILE_SIZE);
    }

    public static int latitudeToTileYWithScaleFactor(double latitude, double scaleFactor)
    {
        return pixelYToTileYWithScaleFactor(latitudeToPixelYWithScaleFactor(latitude, scaleFactor, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * Linear in longitude: -180 maps to 0, 0 to half the width and 180 to the full width; the
     * result is not clamped.
     */
    public static double longitudeToPixelX(double longitude, byte zoomLevel, int tileSize)
    {
        return (longitude + 180) / 360 * getMapSize(zoomLevel, tileSize);
    }

    public static double longitudeToPixelX(double longitude, long mapSize)
    {
        return (longitude + 180) / 360 * mapSize;
    }

    public static double longitudeToPixelXWithScaleFactor(double longitude, double scaleFactor, int tileSize)
    {
        return (longitude + 180) / 360 * getMapSizeWithScaleFactor(scaleFactor, tileSize);
    }

    /**
     * Tile column containing the longitude at this zoom, using 512 pixel tiles.
     */
    public static int longitudeToTileX(double longitude, byte zoomLevel)
    {
        return pixelXToTileX(longitudeToPixelX(longitude, zoomLevel, DUMMY_TILE_SIZE), zoomLevel, DUMMY_TILE_SIZE);
    }

    public static int longitudeToTileXWithScaleFactor(double longitude, double scaleFactor)
    {
        return pixelXToTileXWithScaleFactor(longitudeToPixelXWithScaleFactor(longitude, scaleFactor, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * Converts a ground distance to pixels at the latitude; for example, 78271.5 m at the equator
     * in a 512 pixel world is one pixel.
     */
    public static double metersToPixels(float meters, double latitude, long mapSize)
    {
        return meters / calculateGroundResolution(latitude, mapSize);
    }

    public static double metersToPixelsWithScaleFactor(float meters, double latitude, double scaleFactor, int tileSize)
    {
        return meters / calculateGroundResolutionWithScaleFactor(latitude, scaleFactor, tileSize);
    }

    /**
     * Inverse of longitudeToPixelX, so pixel mapSize / 2 gives longitude 0; values outside [0,
     * mapSize] throw.
     */
    public static double pixelXToLongitude(double pixelX, long mapSize)
    {
        if (pixelX < 0 || pixelX > mapSize)
        {
            throw new IllegalArgumentException("invalid pixelX coordinate " + mapSize + ": " + pixelX);
        }
        return 360 * ((pixelX / mapSize) - 0.5);
    }

    public static double pixelXToLongitudeWithScaleFactor(double pixelX, double scaleFactor, int tileSize)
    {
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        if (pixelX < 0 || pixelX > mapSize)
        {
            throw new IllegalArgumentException("invalid pixelX coordinate at scale " + scaleFactor + ": " + pixelX);
        }
        return 360 * ((pixelX / mapSize) - 0.5);
    }

    /**
     * Tile index of a pixel: the quotient is clamped to [0, 2^zoom - 1] and then truncated. At
     * zoom 2 with 512 pixel tiles, pixel 1300 gives 2, and pixel 2048, the right edge, gives 3
     * instead of 4.
     */
    public static int pixelXToTileX(double pixelX, byte zoomLevel, int tileSize)
    {
        return (int) Math.min(Math.max(pixelX / tileSize, 0), Math.pow(2, zoomLevel) - 1);
    }

    /**
     * Same as pixelXToTileX with scaleFactor tiles per axis, so the highest index is scaleFactor -
     * 1.
     */
    public static int pixelXToTileXWithScaleFactor(double pixelX, double scaleFactor, int tileSize)
    {
        return (int) Math.min(Math.max(pixelX / tileSize, 0), scaleFactor - 1);
    }

    /**
     * Inverse Mercator: pixel mapSize / 2 gives y = 0, atan(1) = pi/4 and latitude 0, while pixel
     * 0 gives about 85.0511 degrees, the top edge of the projection.
     */
    public static double pixelYToLatitude(double pixelY, long mapSize)
    {
        if (pixelY < 0 || pixelY > mapSize)
        {
            throw new IllegalArgumentException("invalid pixelY coordinate " + mapSize + ": " + pixelY);
        }
        double y = 0.5 - (pixelY / mapSize);
        return 90 - 360 * Math.atan(Math.exp(-y * (2 * Math.PI))) / Math.PI;
    }

    public static double pixelYToLatitudeWithScaleFactor(double pixelY, double scaleFactor, int tileSize)
    {
        long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
        if (pixelY < 0 || pixelY > mapSize)
        {
            throw new IllegalArgumentException("invalid pixelY coordinate at scale " + scaleFactor + ": " + pixelY);
        }
        double y = 0.5 - (pixelY / mapSize);
        return 90 - 360 * Math.atan(Math.exp(-y * (2 * Math.PI))) / Math.PI;
    }

    /**
     * Row version of pixelXToTileX, with the same clamping and truncation.
     */
    public static int pixelYToTileY(double pixelY, byte zoomLevel, int tileSize)
    {
        return (int) Math.min(Math.max(pixelY / tileSize, 0), Math.pow(2, zoomLevel) - 1);
    }

    public static int pixelYToTileYWithScaleFactor(double pixelY, double scaleFactor, int tileSize)
    {
        return (int) Math.min(Math.max(pixelY / tileSize, 0), scaleFactor - 1);
    }

    /**
     * Base 2 logarithm, so a scale factor of 8 gives zoom 3; the inverse of
     * zoomLevelToScaleFactor.
     */
    public static double scaleFactorToZoomLevel(double scaleFactor)
    {
        return (Math.log(scaleFactor) / Math.log(2));
    }

    public static long tileToPixel(long tileNumber, int tileSize)
    {
        return tileNumber * tileSize;
    }

    /**
     * West edge longitude of column tileX; tileX equal to 2^zoom is allowed and gives 180.
     */
    public static double tileXToLongitude(long tileX, byte zoomLevel)
    {
        return pixelXToLongitude(tileX * DUMMY_TILE_SIZE, getMapSize(zoomLevel, DUMMY_TILE_SIZE));
    }

    public static double tileXToLongitudeWithScaleFactor(long tileX, double scaleFactor)
    {
        return pixelXToLongitudeWithScaleFactor(tileX * DUMMY_TILE_SIZE, scaleFactor, DUMMY_TILE_SIZE);
    }

    /**
     * North edge latitude of row tileY; rows grow southwards, so row 2^zoom gives the bottom edge
     * of the map.
     */
    public static double tileYToLatitude(long tileY, byte zoomLevel)
    {
        return pixelYToLatitude(tileY * DUMMY_TILE_SIZE, getMapSize(zoomLevel, DUMMY_TILE_SIZE));
    }

    public static double tileYToLatitudeWithScaleFactor(long tileY, double scaleFactor)
    {
        return pixelYToLatitudeWithScaleFactor(tileY * DUMMY_TILE_SIZE, scaleFactor, DUMMY_TILE_SIZE);
    }

    public static double zoomLevelToScaleFactor(byte zoomLevel)
    {
        return Math.pow(2, zoomLevel);
    }

    /**
     * Geographic box of tile (x, y) at zoom z. Rows grow southwards, so the south edge is the top
     * of row y + 1 and the north edge the top of row y; the east edge is the west edge of column x
     * + 1.
     */
    public LatLngBounds boundsOfTile(int x, int y, int z)
    {

        byte zoom = Integer.valueOf(z).byteValue();
        double sw_lon = SprayerTileTramGenerator.tileXToLongitude(x, zoom);
        double sw_lat = SprayerTileTramGenerator.tileYToLatitude(y + 1, zoom);
        double ne_lon = SprayerTileTramGenerator.tileXToLongitude(x + 1, zoom);
        double ne_lat = SprayerTileTramGenerator.tileYToLatitude(y, zoom);
        LatLng southwest = new LatLng(sw_lat, sw_lon);
        LatLng northeast = new LatLng(ne_lat, ne_lon);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Renders navigation lines as open polylines on a new transparent tile, choosing paintTram or
     * strokeNav for each line by getTramp(). Every line is drawn, and parts outside the tile are
     * clipped by the canvas; the drawing time is logged.
     */
    public Tile generateNavigationTile(List<NavLineString> navLines, int x, int y, int z)
    {
        long start_time = System.currentTimeMillis();

        Point origin = getOrigin(x, y);
        byte zoom = Integer.valueOf(z).byteValue();
        LatLngBounds tileBounds = boundsOfTile(x, y, z);

        Bitmap genBit = Bitmap.createBitmap(DUMMY_TILE_SIZE, DUMMY_TILE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(genBit);

        CalculationsHelper helper = new CalculationsHelper();

        for (NavLineString navline : navLines)
        {
            helper.islineCrossBounds(navline.getLineString(), tileBounds);
            canvas = drawLine(navline.getLineString(), canvas, navline.getTramp() ? paintTram : strokeNav, origin, zoom);
        }

        Tile genT = convertBitmap(genBit, DUMMY_TILE_SIZE);
        Log.e("TILE_GENERATOR", " NAV TILE GENERATION GGGG: " + (System.currentTimeMillis() - start_time) + " ");
        return genT;
    }

    /**
     * Draws latlngs as an open outline with storke, then fills each polygon in lineStrings whose
     * precomputed bounds intersect the tile. boundses is read at the same index as lineStrings, so
     * it must be at least as long and in the same order. The fills come second, so they paint over
     * the outline where they overlap.
     */
    public Tile generateTile(List<List<LatLng>> lineStrings, List<LatLngBounds> boundses, List<LatLng> latlngs, int x, int y, int z)
    {
        long start_time = System.currentTimeMillis();

        Point origin = getOrigin(x, y);
        byte zoom = Integer.valueOf(z).byteValue();
        LatLngBounds tileBounds = boundsOfTile(x, y, z);

        Bitmap genBit = Bitmap.createBitmap(DUMMY_TILE_SIZE, DUMMY_TILE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(genBit);

        CalculationsHelper helper = new CalculationsHelper();

        canvas = SprayerTileTramGenerator.this.drawLine(latlngs, canvas, storke, origin, zoom);

        for (int ls = 0; ls < lineStrings.size(); ls++)
        {
            List<LatLng> lines = lineStrings.get(ls);
            LatLngBounds bounds = boundses.get(ls);
            // Polygons whose bounds miss the tile are skipped, which saves projecting their
            // points.
            boolean result = helper.boundsIntersectsVisibleRegion(tileBounds, bounds);
            if (result)
            {
                canvas = SprayerTileTramGenerator.this.draw(lines, canvas, SprayerTileTramGenerator.this.paint, SprayerTileTramGenerator.this.storke, origin, zoom);
            }
        }
        Tile genT = convertBitmap(genBit, DUMMY_TILE_SIZE);
        Log.e("TILE_GENERATOR", " TILE GENERATION GGGG: " + (System.currentTimeMillis() - start_time) + " ");
        return genT;
    }

    /**
     * Renders lines as strokes of the given width in meters with paint2; no bounds test is made,
     * so every line is projected and drawn, then clipped by the canvas.
     */
    public Tile generateTiledLine(List<List<LatLng>> lines, double width, int x, int y, int z)
    {
        long start_time = System.currentTimeMillis();

        Point origin = getOrigin(x, y);
        byte zoom = Integer.valueOf(z).byteValue();

        Bitmap genBit = Bitmap.createBitmap(DUMMY_TILE_SIZE, DUMMY_TILE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(genBit);

        drawTiledLineCubic(lines, canvas, paint2, origin, zoom, width);

        Tile genT = convertBitmap(genBit, DUMMY_TILE_SIZE);
        Log.e("TILE_GENERATOR", " TILED LINE GENERATION: " + (System.currentTimeMillis() - start_time) + " ");
        return genT;
    }

    /**
     * Sets the main color on paint, paintTram and paint2 and resets styles and joins, while
     * storke, strokeNav and paint3 get fixed colors. paint2's width is not set here, so a width
     * left by drawTiledLine or drawTiledLineCubic stays until one of them sets it again.
     */
    public void setColor(int theColor)
    {
        color = theColor;
        paint.setColor(theColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);

        paintTram.setColor(theColor);
        paintTram.setStrokeWidth(3);
        paintTram.setStyle(Paint.Style.STROKE);
        paintTram.setStrokeJoin(Paint.Join.ROUND);

        paint2.setColor(theColor);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);

        paint3.setColor(0xFF00FF88);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeJoin(Paint.Join.ROUND);

        storke.setColor(0xFFFFFF88);
        storke.setStrokeWidth(2);
        storke.setStyle(Paint.Style.STROKE);
        storke.setStrokeJoin(Paint.Join.ROUND);

        strokeNav.setColor(0xFFFFFFFF);
        strokeNav.setStrokeWidth(2);
        strokeNav.setStyle(Paint.Style.STROKE);
        strokeNav.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Turns a spherical Mercator y in meters into latitude degrees: y over half the circumference,
     * times pi, gives the Mercator angle, and 2 * atan(exp(angle)) - pi / 2 recovers the latitude,
     * so y = 0 gives 0.
     */
    public Double toLatitude(double y)
    {
        double halfCircumference = 20037508.34;
        return ((2 * Math.atan(Math.exp((y / halfCircumference) * 180 * Math.PI / 180))) - (Math.PI / 2)) * (180 / Math.PI);
    }
}
