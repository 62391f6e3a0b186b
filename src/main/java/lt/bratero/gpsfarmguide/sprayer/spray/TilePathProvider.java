package lt.bratero.gpsfarmguide.sprayer.spray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import lt.bratero.gpsfarmguide.sprayer.SprayerTileGenerator;

/**
 * Serves map tiles drawn from the accumulated lines. getTile may be called on several threads.
 */
public class TilePathProvider implements TileProvider {


    /**
     * Every read and write of this list holds its lock, and the field is final so the lock object
     * never changes.
     */
    private final List<List<LatLng>> lines;
    private int color;

    /**
     * getColor reports 0 until setColor is called, while the generator starts with this color.
     */
    private SprayerTileGenerator tileGenerator = new SprayerTileGenerator(0xB100FF00);
    private volatile double width;

    private Semaphore semaphore = new Semaphore(1);

    public TilePathProvider() {
        lines = new ArrayList<>();
    }

    /**
     * Add lines to the internal set of lines for further tile generation
     *
     * @param data the new lines to be added to the internal set
     */
    public void addLinesToDisplay(List<List<LatLng>> data) {
        // Waits for any tile that is being rendered, so a render never sees a half-added batch.
        synchronized (lines) {
            lines.addAll(data);
        }
    }

    /**
     * Clear the internal set of lines
     */
    public void clear() {
        synchronized (lines) {
            lines.clear();
        }
    }

    /**
     * Get the current line color
     *
     * @return color
     */
    public int getColor() {
        return color;
    }

    /* (non-Javadoc)
     * @see com.google.android.gms.maps.model.TileProvider#getTile(int, int, int)
     */
    @Override
    public Tile getTile(int x, int y, int zoom) {
        synchronized (lines) {
            // Rendering holds the lock, so tiles are produced one at a time and the lines cannot
            // change mid-tile.
            return tileGenerator.generateTiledLine(lines, width, x, y, zoom);
        }
    }

    /**
     * Get the current width of the drawn line
     *
     * @return width of the line
     */
    public double getWidth() {
        return width;
    }

    /**
     * Set color of the line
     *
     * @param color the new line color
     */
    public void setColor(int color) {
        this.color = color;
        tileGenerator.setColor(color);
    }

    /**
     * Set the line width
     *
     * @param width width of the line
     */
    public void setWidth(double width) {
        // Applies only to tiles generated after this call.
        this.width = width;
    }

}
