/*
 * Builds spray coverage for a track as map polylines, one per uninterrupted sprayed run, and
 * rescales their widths so they match the implement width on screen. A worker thread walks a copy
 * of the track points, feeds sprayed points to a SprayDisplayerUsingPolyline, and ends a polyline
 * wherever spraying stops and once more at the end. It then posts a Runnable through the Handler
 * that shows the track path and adds the polylines to the map held by Data. Camera moves recompute
 * the width from the current projection. displayTracks cancels a running loader first, and each
 * stage checks the running flag.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.sprayer.track.ObjTrackPoint;

/**
 * Displays spray track coverage as polylines.
 * Polyline widths are rescaled on camera moves so that they match the implement width on the map.
 */
public class DisplayTrackInMapPolyline {
    private LoadPolylines loader;
    private Handler handler;

    private SprayDisplayerUsingPolyline displayer;
    private MeasuringModel model;
    private ModelTrack track;
    /**
     * Polylines from the last completed load; changeWidth resizes these, and it does nothing while
     * this is null or empty.
     */
    private List<Polyline> polys;

    public DisplayTrackInMapPolyline(MeasuringModel model, ModelTrack tracks){
        this.model = model;
        this.track = tracks;
        handler = new Handler();
    }

    public void displayTracks(){
        if(loader != null && loader.isRunning()){
            loader.cancel();
        }
        loader = new LoadPolylines();
        loader.start();
    }

    public void onCameraMove(){
        changeWidth();
    }

    public void onCameraIdle(){

    }

    /**
     * Polyline width is set in screen pixels, so meters are turned into pixels at the current
     * zoom, measured at the final point of the last polyline.
     */
    private void changeWidth() {
        if(polys != null && polys.size() > 0) {
            LatLng lastPoint = polys.get(polys.size() - 1).getPoints().get(polys.get(polys.size() - 1).getPoints().size() - 1);
            float mWidth = (float) track.getImpelement();
            Projection proj = Data.getInstance().getMap().getProjection();
            Point pp = proj.toScreenLocation(lastPoint);
            // A point 300 pixels to the right on screen, mapped back to a coordinate, gives a
            // known pixel distance for the measurement.
            LatLng end = proj.fromScreenLocation(new Point(pp.x + 300, pp.y));
            float[] results = new float[1];
            if(lastPoint != null && end != null) {
                // Meters covered by 300 screen pixels give meters per pixel; width in pixels follows from it.
                Location.distanceBetween(lastPoint.latitude, lastPoint.longitude,
                        end.latitude, end.longitude, results);
                // Example: if 300 pixels span 60 m, that is 0.2 m per pixel, so a 12 m implement
                // gives a width of 12 / 0.2 = 60 pixels.
                float w = (mWidth / (results[0] / 300f));
                for (Polyline polyline : polys) {
                    // Polylines already at the computed width are not updated.
                    if (polyline.getWidth() != w) {
                        polyline.setWidth(w);
                    }
                }
            }
        }
    }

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

    private class LoadPolylines extends Thread{
        List<PolylineOptions> opts;
        /**
         * The loader fills its own displayer and installs it on the outer object only under the
         * lock, after confirming that it has not been cancelled.
         */
        private SprayDisplayerUsingPolyline displayer;
        private boolean running = false;
        private boolean spraying = false;

        public LoadPolylines(){
        }

        public synchronized boolean isRunning() {
            return running;
        }

        public synchronized void cancel() {
            running = false;
        }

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
            displayer = new SprayDisplayerUsingPolyline(track.getImpelement());
            // Taking cancel's lock here means an old loader installs its displayer before it is
            // cancelled, and so before a newer loader starts, or it never installs it.
            synchronized (this){
                if(!running){
                    return;
                }
                DisplayTrackInMapPolyline.this.displayer = displayer;
            }
            if(track == null || track.getTracks() == null){
                throw new IllegalArgumentException("Track given to PolygonsDisplayer is null or it's track list is null");
            }
            for(ObjTrackPoint point : new ArrayList<>(track.getTracks())){
                // Example: sprayed, sprayed, unsprayed, sprayed ends one polyline at the unsprayed
                // point and starts collecting a second run.
                if(point.isSprayed()){
                    spraying = true;
                    displayer.sprayPoint(point.getCoordinate());
                }else{
                    if(spraying){
                        displayer.endPolyline();
                    }
                    spraying = false;
                }
                if(!isRunning()){
                    return;
                }
            }
            // Ends the run that is still open when the track finishes while spraying.
            displayer.endPolyline();
            opts = displayer.getPolys();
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

            // The posted Runnable checks running again, since a cancel can arrive after posting.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(!isRunning()){
                        return;
                    }
                    track.showTrack(Data.getInstance().getMap());
                    // A fresh list replaces the reference, so later width changes apply only to
                    // the polylines from this load.
                    polys = new ArrayList<>();
                    for (int i = 0; i < opts.size(); i++) {
                        polys.add(Data.getInstance().getMap().addPolyline(opts.get(i)));
                    }
                }
            });
        }
    }

    public ModelTrack getTrack() {
        return track;
    }

    /**
     * Returns the live list from the last load, or null before any load has finished.
     */
    public List<Polyline> getPolys() {
        return polys;
    }

    /**
     * Reads the area from the displayer installed by the most recent loader.
     */
    public double getArea(){
        return displayer.getArea();
    }
}
