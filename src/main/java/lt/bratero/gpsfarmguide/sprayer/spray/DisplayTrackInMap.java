/*
 * Holds a polygon renderer and a polyline renderer for the same track, and sends each display,
 * removal, camera, track and area call to whichever one the polyline flag selects. Both renderers
 * are built in the constructor, and each creates a Handler, so construction has to run on a thread
 * with a Looper, such as the main thread.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;

/** This makes easier to manage these classes side by side. */
public class DisplayTrackInMap {
    private DisplayTrackInMapPolygon trackInMapPolygon;
    private DisplayTrackInMapPolyline trackInMapPolyline;
    /**
     * Chooses which renderer receives the forwarded calls. The other renderer is still built and
     * kept.
     */
    private boolean polyline;

    public DisplayTrackInMap(MeasuringModel model, ModelTrack tracks, boolean polyline){
        this.trackInMapPolygon = new DisplayTrackInMapPolygon(model, tracks);
        this.trackInMapPolyline = new DisplayTrackInMapPolyline(model, tracks);
        this.polyline = polyline;
    }

    /**
     * Only the selected renderer starts a load. The other one stays idle and shows nothing.
     */
    public void displayTracks(){
        if(polyline) {
            trackInMapPolyline.displayTracks();
        }else{
            trackInMapPolygon.displayTracks();
        }
    }

    public void removeFromMap(){
        if(polyline) {
            trackInMapPolyline.removePolygons();
        }else{
            trackInMapPolygon.removePolygons();
        }
    }

    public ModelTrack getTrack(){
        if(polyline){
            return trackInMapPolyline.getTrack();
        }else{
            return trackInMapPolygon.getTrack();
        }
    }

    /**
     * Returned whatever the flag is set to, so callers can reach the inactive renderer directly.
     */
    public DisplayTrackInMapPolygon getTrackInMapPolygon() {
        return trackInMapPolygon;
    }

    public DisplayTrackInMapPolyline getTrackInMapPolyline() {
        return trackInMapPolyline;
    }

    public void onCameraMove(){
        if(polyline){
            trackInMapPolyline.onCameraMove();
        }else{
            trackInMapPolygon.onCameraMove();
        }
    }

    public void onCameraIdle(){
        if(polyline){
            trackInMapPolyline.onCameraIdle();
        }else{
            trackInMapPolygon.onCameraIdle();
        }
    }

    public double getArea(){
        if(polyline){
            return trackInMapPolyline.getArea();
        }else{
            return trackInMapPolygon.getArea();
        }
    }

    public boolean isPolyline() {
        return polyline;
    }

    /**
     * Switching after displayTracks leaves the earlier renderer's shapes on the map, because
     * removeFromMap then reaches only the newly selected one; call removeFromMap before switching.
     */
    public void setPolyline(boolean polyline) {
        this.polyline = polyline;
    }
}
