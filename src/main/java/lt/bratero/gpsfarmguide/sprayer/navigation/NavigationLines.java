/*
 * Holds the field's navigation lines and turns successive GPS fixes into guidance for the top
 * navigation bar. setNavigationAsync starts a generator whose posted result comes back through
 * setNavigationLines. That method stores the segments as two-point lists in the shared Data
 * singleton and draws them as a tile overlay. navigate picks the nearest stored line and
 * highlights it as a polyline tracked by lastindx. It then sends a distance and a direction code
 * (0, 1 or 2) to updateNavigationGui. removeNaviLines clears both map layers and resets lastindx.
 */
package lt.bratero.gpsfarmguide.sprayer.navigation;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.LineSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.sprayer.NavigationTileOverlay;
import lt.bratero.gpsfarmguide.widgets.TopNavigationBar.TopRunningNavigationBar;

public class NavigationLines {
    private double techWidth;
    private Polyline navigation;//location of selected navigation line
    private Context ctx;
    private CCalcs crds = new CCalcs();
    /**
     * -1 means no line is highlighted. The value returned by getNearestLineIndexGoogle is used as
     * a list index, so it is never -1, and after a reset the next selection always redraws.
     */
    private int lastindx = -1;
    TileOverlay navOverlay;
    NavigationTileOverlay navProvider;
    private AsyncNavigationLinesGenerator generator;

    public NavigationLines(Context ctx, double techWidth){
        this.ctx = ctx;
        this.techWidth = techWidth;
    }

    public void setNavigationAsync(LatLng start, LatLng end, List<LatLng> listsas, final Handler poster,
                                   AsyncNavigationLinesGenerator.OnShtrichLineSetListener onShtrichLineSetListener) {
        // The previous generator is cancelled so that its pending result is dropped when its
        // posted task checks isCancelled.
        if(generator!=null){
            generator.cancel();
        }
        // The working width becomes the meters spacing passed to the line calculation.
        generator = new AsyncNavigationLinesGenerator(start, end, listsas, techWidth, this, poster );
        if(onShtrichLineSetListener!=null){
            generator.addOnShtrichLineSetListeners(onShtrichLineSetListener);
        }

        generator.start();
    }


    /**
     * Set navigation lines to google maps object
     */
    public void setNavigationLines(Map<LatLng, LatLng> lines){

        removeNaviLines();

        List<List<LatLng>> cLines = new ArrayList<>();
        // Each map entry becomes one two-point line. The iteration order of the map fixes the
        // indexes that selectNearestLine and lastindx refer to later.
        for(LatLng latLng:lines.keySet()){
            List<LatLng> currentLatLng = new ArrayList<>();
            currentLatLng.add(latLng);
            currentLatLng.add(lines.get(latLng));
            cLines.add(currentLatLng);
        }
        Data.getInstance().setNavigation(cLines);




        if(navOverlay!=null){
            navOverlay.remove();
        }
        navProvider = new NavigationTileOverlay();
        navProvider.setNavigationLines(cLines);
        // zIndex 10 keeps the overlay below the highlighted line, which is drawn at 12.
        navOverlay = Data.getInstance().getMap().addTileOverlay(new TileOverlayOptions().zIndex(10).fadeIn(false).tileProvider(navProvider));

    }

    public void selectNearestLine(LatLng gpsLocation, CCalcs crds){
        // Half the working width and the current index are handed to the nearest-line search. The
        // result indexes straight into the stored lines.
        int linePosition = crds.getNearestLineIndexGoogle(gpsLocation, Data.getInstance().getNavigation(), lastindx, techWidth/2);
        List<LatLng> navLine = Data.getInstance().getNavigation().get(linePosition);
        // The polyline is rebuilt only when the chosen index changes. This avoids adding a new map
        // object on every GPS fix.
        if(linePosition!=lastindx){
            if(navigation!=null){
                navigation.remove();
            }
            PolylineOptions options = new PolylineOptions();
            for(int i = 0; i<navLine.size(); i++){
                options.add(navLine.get(i));
            }
            options.zIndex(12);
            options.color(ctx.getResources().getColor(R.color.navi_selected_line)).width(4);
            navigation = Data.getInstance().getMap().addPolyline(options);
            lastindx = linePosition;
        }
    }


    /**
     * Remove all navigation lines
     */
    public void removeNaviLines(){
        if(navigation!=null){
            navigation.remove();
            navigation = null;
        }
        lastindx = -1;

        if(navOverlay!=null){
            navOverlay.remove();
        }
    }


    public boolean isNavigationSelected(){
        if(navigation!=null){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Get current navigation line
     */
    public LineSegment getNavigationLineAsJTSLineSegment(CCalcs crds){
        // Requires a highlighted line. Only the first two points are read, which matches the
        // two-point lists built in setNavigationLines.
        Coordinate c1 = crds.ToMercator(navigation.getPoints().get(0));
        Coordinate c2 = crds.ToMercator(navigation.getPoints().get(1));
        LineSegment segment = new LineSegment(c1,c2);
        return segment;
    }

    public LatLng[] getNavigationLinesAsLatLng(){
        LatLng[] linesAsLatLng= new LatLng[2];
        linesAsLatLng[0] = navigation.getPoints().get(0);
        linesAsLatLng[1] = navigation.getPoints().get(1);
        return linesAsLatLng;
    }


    public void navigate(LatLng gpsLocation, LatLng gpsLastLocation, CCalcs crds){


        // With no stored lines, the bar is reset to distance 0 and code 0, and nothing is
        // highlighted.
        if(Data.getInstance().getNavigation()==null || Data.getInstance().getNavigation().size()<1){
            updateNavigationGui(0, 0);
            return;
        }else{
            selectNearestLine(gpsLocation, crds);
        }

        LineSegment l = getNavigationLineAsJTSLineSegment(crds);
        // The heading is the bearing from the previous fix to the current one.
        double gpsDirection = crds.lineSegmentBearing(gpsLastLocation, gpsLocation);

        double distance = crds.distanceBetween(gpsLastLocation, gpsLocation);

        // The absolute value is taken because the checks below only compare magnitudes against 0,
        // 180 and 360.
        double bearingDifference = Math.abs(crds.getBearingDifference(crds.lineSegmentBearing(l), gpsDirection));

        LatLng[] lines = getNavigationLinesAsLatLng();
        double distFromLineCenter = crds.distanceBetweenLineAndPoint(lines[0], lines[1], gpsLocation);

        Coordinate gpsCoord = crds.ToMercator(gpsLocation);



        // With techWidth 20, anything over 30 meters from the line shows the distance with code 0
        // and no side hint.
        if(distFromLineCenter > (techWidth * 1.5 )){
            updateNavigationGui(distFromLineCenter, 0);
        }else{
            // too little movement to tell the driving direction
            if(distance<0.1){
                // This returns without calling updateNavigationGui, so the bar keeps its previous
                // values.
                return;
            }

            double acc = 0.1;

            // Closer than 0.1 meters counts as being on the line.
            if(distFromLineCenter < acc  ){

                double bAdding = 10;

                // A heading within 10 degrees of parallel in either direction, for example a
                // difference of 175 or 5, gives code 0. A steeper heading is treated as crossing
                // the line, and its side is reported.
                if((bearingDifference > (180-bAdding) && bearingDifference < (180+bAdding) ) || bearingDifference > 360 - bAdding || bearingDifference < 0 + bAdding   ){
                    updateNavigationGui(distFromLineCenter, 0);
                }else {
                    // This is the z part of the cross product of p0→p1 and p0→GPS in Mercator
                    // coordinates. Its sign tells which side of the directed line the position
                    // lies on, with positive on the counter-clockwise side.
                    double cross = (l.p1.x - l.p0.x) * (gpsCoord.y - l.p0.y) - (l.p1.y - l.p0.y) * (gpsCoord.x - l.p0.x);
                    if (cross > 0) {
                        updateNavigationGui(distFromLineCenter, 1);
                    } else {
                        updateNavigationGui(distFromLineCenter, 2);
                    }
                }
                return;
            }else{
                double subtrBear = 90;

                // A difference between 90 and 270 means driving against p0→p1, so the side codes
                // are swapped compared with the next branch. With a positive cross, a difference
                // of 180 gives 1 while a difference of 0 gives 2. Exactly 90 or 270 matches
                // neither branch and leaves the bar unchanged.
                if(bearingDifference > 180-subtrBear && bearingDifference < 180+subtrBear ){

                    double cross = (l.p1.x - l.p0.x) * (gpsCoord.y - l.p0.y) - (l.p1.y - l.p0.y) * (gpsCoord.x - l.p0.x);
                    if (cross > 0) {
                        updateNavigationGui(distFromLineCenter, 1);
                    } else {
                        updateNavigationGui(distFromLineCenter, 2);
                    }
                } else if (bearingDifference > 180 + subtrBear || bearingDifference < 180 - subtrBear) {
                    double cross = (l.p1.x - l.p0.x) * (gpsCoord.y - l.p0.y) - (l.p1.y - l.p0.y) * (gpsCoord.x - l.p0.x);
                    if (cross > 0) {
                        updateNavigationGui(distFromLineCenter, 2);
                    } else {
                        updateNavigationGui(distFromLineCenter, 1);
                    }
                }
                return;
            }

        }

    }


    /**
     * i is the direction code chosen in navigate. When no bar is registered in Data, the call only
     * logs a message.
     */
    public void updateNavigationGui(double diffDist, int i){
        TopRunningNavigationBar topRunningNavigationBar = Data.getInstance().getNavigationTop();
        if(topRunningNavigationBar !=null) {
            topRunningNavigationBar.setNavigationView(diffDist, i, techWidth);
        } else {
            Log.i("Spray.java", "update navigation hud is called, but hud is null");
        }
    }
}
