/*
 * Supplies map tiles drawn by a TileGenerator in the given colour for sprayed polygons.
 * addPolygonsToDisplay appends polygons; getTile first computes bounding boxes for polygons not
 * yet measured, then hands copies of both lists to the generator. A one-permit semaphore guards
 * both lists, and drawing runs after the permit is released so it does not block additions.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class SprayerTilesProvider implements TileProvider {

    private final TileGenerator tileGenerator;

    private List<List<LatLng>> polygons = new ArrayList<>();
    private List<LatLngBounds> boundaries = new ArrayList<>();
    private Semaphore semaphore = new Semaphore(1);


    public SprayerTilesProvider(int color){
        this.tileGenerator = new TileGenerator(color);
    }

    public void addPolygonsToDisplay(List<List<LatLng>> polygons){
        try {
            semaphore.acquire();
            this.polygons.addAll(polygons);
            semaphore.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt while waiting is rethrown unchecked and nothing is added.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        //TODO filter polygons which are in this tile
        try {
            semaphore.acquire();
            List<List<LatLng>> polygonsSnapshot;
            List<LatLngBounds> boundariesSnapshot;
            try {
            // boundaries[i] is the box of polygons[i]; only the new tail gets boxes, e.g. with 3
            // boxes and 5 polygons, boxes 3 and 4 are built.
            int boundariesSize = boundaries.size();
            while (polygons.size() > boundariesSize){
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (int i=0; i<polygons.get(boundariesSize).size(); i++){
                    builder.include(polygons.get(boundariesSize).get(i));
                }
                boundaries.add(builder.build());
                boundariesSize++;
            }
            // Outer lists are copied under the lock so later additions do not change what the
            // generator sees.
            polygonsSnapshot = new ArrayList<>(polygons);
            boundariesSnapshot = new ArrayList<>(boundaries);
            } finally {
            semaphore.release();
            }

        return tileGenerator.generateTile(polygonsSnapshot, boundariesSnapshot, x, y, zoom);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception, which is printed; no tile is returned.
        return null;
    }
}
