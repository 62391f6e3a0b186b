/*
 * Builds spray coverage for a track as map polygons. A worker thread walks a copy of the track
 * points and feeds sprayed points to a SprayDisplayer, pausing it where spraying stops. It then
 * posts a Runnable through the Handler that shows the track path and adds each polygon to the map
 * held by Data. displayTracks cancels a running loader before starting a new one, and each stage
 * checks the running flag, so a cancelled loader stops before touching the map. getArea and
 * getDisplayedPolys read the displayer that the latest loader installed.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.sprayer.track.ObjTrackPoint;

/**
 * Using this to create handlable spray track coverage drawn as polygons.
 * Polygons are built on a background thread and added to the map on the main thread.
 */
@Deprecated
public class DisplayTrackInMapPolygon {
    private LoadPolygons loader;
    /**
     * Bound to the constructing thread's Looper; map updates are posted to that thread.
     */
    private Handler handler;

    private SprayDisplayer displayer;
    private MeasuringModel model;
    private ModelTrack track;
    /**
     * Polygons added by the last completed load; null until the first posted Runnable runs.
     */
    private List<Polygon> polys;

    public DisplayTrackInMapPolygon(MeasuringModel model, ModelTrack tracks){
        this.model = model;
        this.track = tracks;
        handler = new Handler();
    }

    public void displayTracks(){
        if(loader != null && loader.isRunning()){
            loader.cancel();
        }
        loader = new LoadPolygons();
        loader.start();
    }

    public void onCameraMove(){

    }

    public void onCameraIdle(){

    }

    /**
     * Removes the track path and every polygon currently held; the list reference itself is kept.
     */
    public void removePolygons(){
        if(track != null){
            track.removePath();
        }
        if(polys != null && polys.size() > 0){
            for (int i = 0; i < polys.size(); i++) {
                polys.get(i).remove();
            }
        }
    }

    private class LoadPolygons extends Thread{
        List<PolygonOptions> opts;
        private boolean running = false;
        /**
         * True while the previous point was sprayed, so pauseSpraying is called once per
         * sprayed-to-unsprayed change.
         */
        private boolean spraying = false;

        public LoadPolygons(){
        }

        public synchronized boolean isRunning() {
            return running;
        }

        public synchronized void cancel() {
            running = false;
        }

        /**
         * Setting running before the thread starts lets displayTracks see the loader as running at
         * once, so a quick second call can cancel it.
         */
        @Override
        public synchronized void start() {
            running = true;
            super.start();
        }

        @Override
        public void run() {
            super.run();
            if(!isRunning()){
                return;
            }
            final SprayDisplayer displayer = new SprayDisplayer(track.getImpelement());
            // The check and the assignment share cancel's lock. An old loader therefore installs
            // its displayer before it is cancelled, and so before the newer loader starts, or it
            // never installs it; the newest displayer wins.
            synchronized (this){
                if(!running){
                    return;
                }
                DisplayTrackInMapPolygon.this.displayer = displayer;
            }
            if(track == null || track.getTracks() == null){
                throw new IllegalArgumentException("Track given to PolygonsDisplayer is null or it's track list is null");
            }
            // Iterating a copy keeps the walk independent of later changes to the track's list.
            for(ObjTrackPoint point : new ArrayList<>(track.getTracks())){
                    // Example: points sprayed, sprayed, unsprayed, unsprayed, sprayed give
                    // sprayPoint twice, pauseSpraying once, then sprayPoint again.
                    if(point.isSprayed()){
                        spraying = true;
                        displayer.sprayPoint(point.getCoordinate());
                    }else{
                        if(spraying){
                            displayer.pauseSpraying();
                        }
                        spraying = false;
                    }
                if(!isRunning()){
                    return;
                }
            }
            opts = displayer.getPoly();
            // If nothing was sprayed, the loader ends without showing the track path either.
            if(opts == null || opts.size() == 0){
                return;
            }
            if(!isRunning()){
                return;
            }
            // Coordinates are computed on the worker thread, before the post, to keep that work
            // off the Handler's thread.
            track.calculateCorrdinates();
            if(!isRunning()){
                return;
            }

            // The Runnable checks running again, since a cancel can arrive between posting and
            // running.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(!isRunning()){
                        return;
                    }
                    track.showTrack(Data.getInstance().getMap());
                    // A fresh list replaces the reference; polygons from an earlier list are not
                    // removed here.
                    polys = new ArrayList<>();
                    for (int i = 0; i < opts.size(); i++) {
                        polys.add(Data.getInstance().getMap().addPolygon(opts.get(i)));
                    }
                }
            });
        }
    }

    public ModelTrack getTrack() {
        return track;
    }

    public double getArea(){
        return displayer.getArea();
    }

    public List<List<LatLng>> getDisplayedPolys(){
        return displayer.getPolyList();
    }
}
