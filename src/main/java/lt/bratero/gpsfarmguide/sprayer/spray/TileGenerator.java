package lt.bratero.gpsfarmguide.sprayer.spray;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.maps.android.geometry.Point;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Renders lists of LatLng polygons as filled shapes into Web Mercator tiles, and holds the
 * projection helpers they need. Every tile-based helper here uses 512-pixel tiles, so the map is
 * 512 << zoom pixels wide.
 */
public class TileGenerator {

	/**
	 * All tile and pixel numbers in this class assume this size. For example, tile x = 3 starts at
	 * pixel 1536.
	 */
	private static final int DUMMY_TILE_SIZE = 512;

	public static final int FIELD_COLOR = 0x88FFFFFF;
	public static final int FIELD_STROKE_COLOR = 0xF0F2F2F2;

	/**
	 * Web Mercator latitude limit at which the projected world is square.
	 */
	public static final double LATITUDE_MAX = 85.05112877980659;
	public static final double LATITUDE_MIN = -LATITUDE_MAX;

	/**
	 * Equatorial circumference in meters, the numerator of the ground resolution.
	 */
	public static final double EARTH_CIRCUMFERENCE = 40075016.686;

	int color;
	Paint paint = new Paint();
	Paint storke = new Paint();

	public TileGenerator(int color) {
		super();
		this.color = color;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		storke.setColor(color);
		storke.setStrokeWidth(1);
		storke.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Meters per pixel at a latitude. At latitude 0 with mapSize 512 this is about 78271.5 m/px,
	 * and at latitude 60 it is half that.
	 */
	public static double calculateGroundResolution(double latitude, long mapSize) {
		return Math.cos(latitude * (Math.PI / 180.0)) * EARTH_CIRCUMFERENCE / mapSize;
	}

	/**
	 * The map size comes from the scale factor, and scaleFactor < 1 throws.
	 */
	public static double calculateGroundResolutionWithScaleFactor(double latitude, double scaleFactor, int tileSize) {
		long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
		return Math.cos(latitude * (Math.PI / 180.0)) * EARTH_CIRCUMFERENCE / mapSize;
	}

	/**
	 * Pixel Y grows southward, so row y gives the tile's north edge and row y + 1 its south edge.
	 * The latitude from y + 1 therefore goes into the southwest corner. On the last column x + 1
	 * gives pixelX == mapSize, which the inclusive range check accepts as 180 degrees. zoom is
	 * narrowed to a byte.
	 */
	public LatLngBounds boundsOfTile(int x, int y, int zoom) {
		byte zoomByte = (byte) zoom;
		double minlng = tileXToLongitude(x, zoomByte);
		double maxlat = tileYToLatitude(y + 1, zoomByte);
		double maxlng = tileXToLongitude(x+1, zoomByte);
		double minlat = tileYToLatitude(y, zoomByte);
		LatLngBounds bounds = new LatLngBounds(new LatLng(maxlat,minlng), new LatLng(minlat,maxlng));
		return bounds;
	}

	/**
	 * models and bounds are matched by index, so bounds must be at least as long as models. An
	 * empty models list yields NO_TILE. If models is non-empty but no polygon passes the bounds
	 * check, a fully transparent 512x512 tile is still returned.
	 */
	public Tile generateTile(List<List<LatLng>> models, List<LatLngBounds> bounds, int x, int y, int zoom) {
		long startTime = System.currentTimeMillis();
		if(models.size()<1) {
			return TileProvider.NO_TILE;
		}
		// Top-left corner of this tile in absolute map pixels. It is subtracted from each vertex
		// so drawing happens in tile-local coordinates.
		Point origin = getOrigin(x,y);
		LatLngBounds boundsOfTile = boundsOfTile(x,y,zoom);
		Bitmap bmp = Bitmap.createBitmap( DUMMY_TILE_SIZE, DUMMY_TILE_SIZE,
				Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( bmp );
		CalculationsHelper helper = new CalculationsHelper();
		for(int i=0;i<models.size();i++) {
			List<LatLng> model = models.get(i);
			if(helper.boundsIntersectsVisibleRegion(boundsOfTile,bounds.get(i))) {
				canvas = draw(model,canvas,paint,storke,origin,Integer.valueOf(zoom).byteValue());
			}
		}
		// The tile is always 512 pixels wide, whatever size the map asks for.
		return convertBitmap(bmp,DUMMY_TILE_SIZE);
	}

	/**
	 * PNG keeps the alpha channel of the translucent fill and ignores the quality argument.
	 */
	private Tile convertBitmap(Bitmap bmp,int dim) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		return new Tile(dim,dim,byteArray);
	}

	/**
	 * Vertices are shifted to tile-local pixels before the cast to float. Absolute pixels at zoom
	 * 20 reach about 5.4e8, where float precision would be coarser than a pixel. Points outside
	 * 0..512 are clipped by the canvas. An empty model produces an empty path and draws nothing.
	 * Only the fill paint is applied.
	 */
	private Canvas draw(List<LatLng> model, Canvas canvas, Paint paint, Paint storke, Point origin, byte zoom) {
		Path path = new Path();
		for(int i=0;i<model.size();i++) {
			Point pixel = getPixelRelativeToTile(model.get(i),origin,zoom);
			if(i==0) {
				path.moveTo(Double.valueOf(pixel.x).floatValue(),Double.valueOf(pixel.y).floatValue());
			} else {
				path.lineTo(Double.valueOf(pixel.x).floatValue(),Double.valueOf(pixel.y).floatValue());
			}
		}
		if(model.size()>0) {
			// close the polygon back to its first point
			Point pixel = getPixelRelativeToTile(model.get(0),origin,zoom);
			path.lineTo(Double.valueOf(pixel.x).floatValue(),Double.valueOf(pixel.y).floatValue());
		}
		canvas.drawPath(path,paint);
		return canvas;
	}

	/**
	 * Example: tile (3, 2) has its origin at pixel (1536, 1024).
	 */
	public Point getOrigin(int x, int y) {
		double minx = tileToPixel(x, DUMMY_TILE_SIZE);
		double miny = tileToPixel(y, DUMMY_TILE_SIZE);
		return new Point(minx,miny);
	}

	/**
	 * Converts a pixel X coordinate at a certain zoom level to a longitude
	 * coordinate.
	 *
	 * @param pixelX
	 *            the pixel X coordinate.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the longitude value of the pixel X coordinate.
	 * @throws IllegalArgumentException
	 *             if the given pixelX coordinate is invalid.
	 */
	public static double pixelXToLongitude(double pixelX, long mapSize) {
		// The upper bound is inclusive, so pixelX == mapSize is valid and maps to the east edge.
		if (pixelX < 0 || pixelX > mapSize) {
			throw new IllegalArgumentException("invalid pixelX coordinate " + mapSize + ": " + pixelX);
		}
		// pixelX 0 gives -180, mapSize / 2 gives 0, and mapSize gives 180.
		return 360 * ((pixelX / mapSize) - 0.5);
	}

	public static double pixelXToLongitudeWithScaleFactor(double pixelX, double scaleFactor, int tileSize) {
		long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
		if (pixelX < 0 || pixelX > mapSize) {
			throw new IllegalArgumentException("invalid pixelX coordinate at scale " + scaleFactor + ": " + pixelX);
		}
		return 360 * ((pixelX / mapSize) - 0.5);
	}

	/**
	 * Converts a pixel Y coordinate at a certain zoom level to a latitude
	 * coordinate.
	 *
	 * @param pixelY
	 *            the pixel Y coordinate.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the latitude value of the pixel Y coordinate.
	 * @throws IllegalArgumentException
	 *             if the given pixelY coordinate is invalid.
	 */
	public static double pixelYToLatitude(double pixelY, long mapSize) {
		if (pixelY < 0 || pixelY > mapSize) {
			throw new IllegalArgumentException("invalid pixelY coordinate " + mapSize + ": " + pixelY);
		}
		// Inverse Mercator. pixelY 0 gives about 85.0511, mapSize / 2 gives 0, and mapSize gives
		// about -85.0511.
		return 90 - 360 * Math.atan(Math.exp(-(0.5 - pixelY / mapSize) * (2 * Math.PI))) / Math.PI;
	}

	public static double pixelYToLatitudeWithScaleFactor(double pixelY, double scaleFactor, int tileSize) {
		long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
		if (pixelY < 0 || pixelY > mapSize) {
			throw new IllegalArgumentException("invalid pixelY coordinate at scale " + scaleFactor + ": " + pixelY);
		}
		return 90 - 360 * Math.atan(Math.exp(-(0.5 - pixelY / mapSize) * (2 * Math.PI))) / Math.PI;
	}

	public static long tileToPixel(long tileNumber, int tileSize) {
		return tileNumber * tileSize;
	}

	/**
	 * Returns the size of the map in pixels at the given zoom level.
	 *
	 * @param zoomLevel
	 *            the zoom level.
	 * @param tileSize
	 *            the tile size in pixels.
	 * @return the map size in pixels.
	 * @throws IllegalArgumentException
	 *             if {@code zoomLevel < 0}.
	 */
	public static long getMapSize(byte zoomLevel, int tileSize) {
		if (zoomLevel < 0) {
			throw new IllegalArgumentException("zoom level must not be negative: " + zoomLevel);
		}
		// Example: zoom 3 with 512-pixel tiles gives 4096. Java masks a long shift distance to 6
		// bits, so zoom levels of 64 and above wrap.
		return ((long) tileSize) << zoomLevel;
	}

	public static long getMapSizeWithScaleFactor(double scaleFactor, int tileSize) {
		if (scaleFactor < 1) {
			throw new IllegalArgumentException("scale factor must not < 1 " + scaleFactor);
		}
		// 2^log2(scaleFactor) equals scaleFactor, so this is tileSize * scaleFactor. The long cast
		// truncates, so a floating result just under a whole number rounds down.
		return (long) (tileSize * Math.pow(2, scaleFactorToZoomLevel(scaleFactor)));
	}

	public static double scaleFactorToZoomLevel(double scaleFactor) {
		return Math.log(scaleFactor) / Math.log(2);
	}

	public static double zoomLevelToScaleFactor(byte zoomLevel) {
		return Math.pow(2, zoomLevel);
	}

	/**
	 * Converts a latitude coordinate (in degrees) to a pixel Y coordinate at a
	 * certain zoom level.
	 *
	 * @param latitude
	 *            the latitude coordinate that should be converted.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the pixel Y coordinate of the latitude value.
	 */
	public static double latitudeToPixelY(double latitude, long mapSize) {
		double sinLatitude = Math.sin(latitude * (Math.PI / 180));
		// Forward Mercator, clamped to [0, mapSize]. Latitude 0 gives mapSize / 2. At +90 or -90
		// the log becomes infinite, and the clamp turns that into 0 or mapSize.
		return Math.min(Math.max(0, (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize),
				mapSize);
	}

	public static double latitudeToPixelYWithScaleFactor(double latitude, double scaleFactor, int tileSize) {
		double sinLatitude = Math.sin(latitude * (Math.PI / 180));
		long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
		return Math.min(Math.max(0, (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize),
				mapSize);
	}

	/**
	 * Converts a latitude coordinate (in degrees) to a pixel Y coordinate at a
	 * certain zoom level.
	 *
	 * @param latitude
	 *            the latitude coordinate that should be converted.
	 * @param zoomLevel
	 *            the zoom level at which the coordinate should be converted.
	 * @param tileSize
	 *            the tile size in pixels.
	 * @return the pixel Y coordinate of the latitude value.
	 */
	public static double latitudeToPixelY(double latitude, byte zoomLevel, int tileSize) {
		double sinLatitude = Math.sin(latitude * (Math.PI / 180));
		long mapSize = getMapSize(zoomLevel, tileSize);
		return Math.min(Math.max(0, (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * mapSize),
				mapSize);
	}

	/**
	 * Converts a latitude coordinate (in degrees) to a tile Y number at a
	 * certain zoom level.
	 *
	 * @param latitude
	 *            the latitude coordinate that should be converted.
	 * @param zoomLevel
	 *            the zoom level at which the coordinate should be converted.
	 * @return the tile Y number of the latitude value.
	 */
	public static int latitudeToTileY(double latitude, byte zoomLevel) {
		return pixelYToTileY(latitudeToPixelY(latitude, zoomLevel, DUMMY_TILE_SIZE), zoomLevel, DUMMY_TILE_SIZE);
	}

	public static int latitudeToTileYWithScaleFactor(double latitude, double scaleFactor) {
		return pixelYToTileYWithScaleFactor(latitudeToPixelYWithScaleFactor(latitude, scaleFactor, DUMMY_TILE_SIZE),
				scaleFactor, DUMMY_TILE_SIZE);
	}

	/**
	 * Converts a tile Y number to a latitude coordinate (in degrees) at a
	 * certain zoom level.
	 *
	 * @param tileY
	 *            the tile Y number that should be converted.
	 * @param zoomLevel
	 *            the zoom level at which the coordinate should be converted.
	 * @return the latitude value of the tile Y number.
	 */
	public static double tileYToLatitude(long tileY, byte zoomLevel) {
		return pixelYToLatitude(tileToPixel(tileY, DUMMY_TILE_SIZE), getMapSize(zoomLevel, DUMMY_TILE_SIZE));
	}

	public static double tileYToLatitudeWithScaleFactor(long tileY, double scaleFactor) {
		return pixelYToLatitudeWithScaleFactor(tileToPixel(tileY, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
	}

	/**
	 * Converts a longitude coordinate (in degrees) to a pixel X coordinate at a
	 * certain zoom level.
	 *
	 * @param longitude
	 *            the longitude coordinate that should be converted.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the pixel X coordinate of the longitude value.
	 */
	public static double longitudeToPixelX(double longitude, long mapSize) {
		// Longitude is not clamped here, so values beyond +/-180 land outside [0, mapSize].
		// Example: longitude 90 with mapSize 512 gives 384.
		return ((longitude + 180) / 360) * mapSize;
	}

	public static double longitudeToPixelXWithScaleFactor(double longitude, double scaleFactor, int tileSize) {
		long mapSize = getMapSizeWithScaleFactor(scaleFactor, tileSize);
		return ((longitude + 180) / 360) * mapSize;
	}

	/**
	 * Converts a longitude coordinate (in degrees) to a pixel X coordinate at a
	 * certain zoom level.
	 *
	 * @param longitude
	 *            the longitude coordinate that should be converted.
	 * @param zoomLevel
	 *            the zoom level at which the coordinate should be converted.
	 * @param tileSize
	 *            the tile size in pixels.
	 * @return the pixel X coordinate of the longitude value.
	 */
	public static double longitudeToPixelX(double longitude, byte zoomLevel, int tileSize) {
		return ((longitude + 180) / 360) * getMapSize(zoomLevel, tileSize);
	}

	/**
	 * Converts a longitude coordinate (in degrees) to the tile X number at a
	 * certain zoom level.
	 *
	 * @param longitude
	 *            the longitude coordinate that should be converted.
	 * @param zoomLevel
	 *            the zoom level at which the coordinate should be converted.
	 * @return the tile X number of the longitude value.
	 */
	public static int longitudeToTileX(double longitude, byte zoomLevel) {
		return pixelXToTileX(longitudeToPixelX(longitude, zoomLevel, DUMMY_TILE_SIZE), zoomLevel, DUMMY_TILE_SIZE);
	}

	public static int longitudeToTileXWithScaleFactor(double longitude, double scaleFactor) {
		return pixelXToTileXWithScaleFactor(longitudeToPixelXWithScaleFactor(longitude, scaleFactor, DUMMY_TILE_SIZE),
				scaleFactor, DUMMY_TILE_SIZE);
	}

	/**
	 * Converts a tile X number to a longitude coordinate (in degrees) at a
	 * certain zoom level.
	 *
	 * @param tileX
	 *            the tile X number that should be converted.
	 * @param zoomLevel
	 *            the zoom level at which the coordinate should be converted.
	 * @return the longitude value of the tile X number.
	 */
	public static double tileXToLongitude(long tileX, byte zoomLevel) {
		return pixelXToLongitude(tileToPixel(tileX, DUMMY_TILE_SIZE), getMapSize(zoomLevel, DUMMY_TILE_SIZE));
	}

	public static double tileXToLongitudeWithScaleFactor(long tileX, double scaleFactor) {
		return pixelXToLongitudeWithScaleFactor(tileToPixel(tileX, DUMMY_TILE_SIZE), scaleFactor, DUMMY_TILE_SIZE);
	}

	/**
	 * @param tileSize
	 *            the tile size in pixels.
	 * @return tile number for the given pixel coordinate and zoom level
	 */
	public static int pixelXToTileX(double pixelX, byte zoomLevel, int tileSize) {
		// Clamped to a valid tile index 0..2^zoom - 1, so pixelX == mapSize falls into the last
		// tile. At zoom 1 the largest index is 1.
		return (int) Math.min(Math.max(pixelX / tileSize, 0), Math.pow(2, zoomLevel) - 1);
	}

	public static int pixelXToTileXWithScaleFactor(double pixelX, double scaleFactor, int tileSize) {
		// The map is scaleFactor tiles wide, so the largest index is scaleFactor - 1.
		return (int) Math.min(Math.max(pixelX / tileSize, 0), scaleFactor - 1);
	}

	/**
	 * @param tileSize
	 *            the tile size in pixels.
	 * @return tile number for the given pixel coordinate and zoom level
	 */
	public static int pixelYToTileY(double pixelY, byte zoomLevel, int tileSize) {
		return (int) Math.min(Math.max(pixelY / tileSize, 0), Math.pow(2, zoomLevel) - 1);
	}

	public static int pixelYToTileYWithScaleFactor(double pixelY, double scaleFactor, int tileSize) {
		return (int) Math.min(Math.max(pixelY / tileSize, 0), scaleFactor - 1);
	}

	/**
	 * Converts a LatLng to an absolute pixel coordinate.
	 *
	 * @param coord
	 *            the coordinate that should be converted.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the pixel coordinate of the given LatLng.
	 */
	public static Point getPixel(LatLng coord, long mapSize) {
		double pixelX = longitudeToPixelX(coord.longitude, mapSize);
		double pixelY = latitudeToPixelY(coord.latitude, mapSize);
		return new Point(pixelX, pixelY);
	}

	public static Point getPixelWithScaleFactor(LatLng coord, double scaleFactor, int tileSize) {
		double pixelX = longitudeToPixelXWithScaleFactor(coord.longitude, scaleFactor, tileSize);
		double pixelY = latitudeToPixelYWithScaleFactor(coord.latitude, scaleFactor, tileSize);
		return new Point(pixelX, pixelY);
	}

	public static Point getPixelAbsolute(LatLng coord, long mapSize) {
		return getPixelRelative(coord, mapSize, 0, 0);
	}

	/**
	 * The reverse offsets are subtracted from the absolute pixel, turning it into a position
	 * relative to that point.
	 */
	public static Point getPixelRelative(LatLng coord, long mapSize, double reverseParamX, double reverseParamY) {
		double pixelX = longitudeToPixelX(coord.longitude, mapSize) - reverseParamX;
		double pixelY = latitudeToPixelY(coord.latitude, mapSize) - reverseParamY;
		return new Point(pixelX, pixelY);
	}

	public static Point getPixelRelative(LatLng coord, long mapSize, Point reverse) {
		return getPixelRelative(coord, mapSize, reverse.x, reverse.y);
	}

	/**
	 * Pixel position inside the tile whose origin is reverse, using 512-pixel tiles.
	 */
	public static Point getPixelRelativeToTile(LatLng coord,Point reverse, byte zoomLevel) {
		return getPixelRelative(coord,getMapSize(zoomLevel,DUMMY_TILE_SIZE),reverse);
	}

	/**
	 * Converts a pixel coordinate to a LatLng
	 *
	 * @param pixelX
	 *            the pixel X coordinate that should be converted.
	 * @param pixelY
	 *            the pixel Y coordinate that should be converted.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the LatLng of the pixel coordinate.
	 * @throws IllegalArgumentException
	 *             if the given pixel coordinate is invalid.
	 */
	public static LatLng fromPixels(double pixelX, double pixelY, long mapSize) {
		// Throws if either pixel lies outside [0, mapSize].
		return new LatLng(pixelYToLatitude(pixelY, mapSize), pixelXToLongitude(pixelX, mapSize));
	}

	/**
	 * Converts a pixel coordinate at a given scale factor to a LatLng
	 *
	 * @param pixelX
	 *            the pixel X coordinate that should be converted.
	 * @param pixelY
	 *            the pixel Y coordinate that should be converted.
	 * @param scaleFactor
	 *            the scale factor of the map.
	 * @param tileSize
	 *            the tile size in pixels.
	 * @return the LatLng of the pixel coordinate.
	 */
	public static LatLng fromPixelsWithScaleFactor(double pixelX, double pixelY, double scaleFactor, int tileSize) {
		return new LatLng(pixelYToLatitudeWithScaleFactor(pixelY, scaleFactor, tileSize),
				pixelXToLongitudeWithScaleFactor(pixelX, scaleFactor, tileSize));
	}

	/**
	 * Converts a ground distance in meters to pixels at a given latitude and
	 * map size.
	 *
	 * @param meters
	 *            distance on ground in meters.
	 * @param latitude
	 *            the latitude coordinate at which the calculation should be
	 *            done.
	 * @param mapSize
	 *            precomputed size of map.
	 * @return the distance in pixels
	 */

	public static double metersToPixels(float meters, double latitude, long mapSize) {
		// Example: at latitude 0 with mapSize 512, 1000 m is about 0.0128 px.
		return (meters / calculateGroundResolution(latitude, mapSize));
	}

	public static double metersToPixelsWithScaleFactor(float meters, double latitude, double scaleFactor, int tileSize) {
		return (meters / calculateGroundResolutionWithScaleFactor(latitude, scaleFactor, tileSize));
	}

	/**
	 * Inverse spherical Mercator from a northing in meters. 20037508.34 is half the equatorial
	 * circumference, so the argument reduces to meters / 20037508.34 * PI. 0 m gives 0 degrees,
	 * and 20037508.34 m gives about 85.0511.
	 */
	public Double toLatitude(double meters) {
		return (Math.atan(Math.exp((meters / 20037508.34) * 180.0 * Math.PI / 180.0)) * 2 - Math.PI / 2)
				* (180.0 / Math.PI);
	}
}
