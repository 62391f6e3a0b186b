/*
 * Lets the user drag the selected map marker with touch events, called in the order down, move,
 * up. down starts a drag only for a single finger on the marker and locks map scrolling and
 * zooming. move places the marker under the finger, updates the matching point of the current
 * measuring, and starts two background loops that post work to the UI thread: moveMap scrolls the
 * camera every 20 ms while screenHelper.slinkimasSonan returns false, and doCalculations
 * recomputes the measuring every 333 ms. up clears the volatile loop flags, restores the gestures
 * and runs a final calculation.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.states.add_delete_states.DeleteState;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

public class MarkerMovingFacade {
    private Context ctx;
    private Data data = Data.getInstance();
    private ScreenHelper screenHelper;
    /**
     * Finger-to-marker offset in screen pixels, taken at down, so the marker keeps its place
     * relative to the finger instead of jumping under it.
     */
    private int offset_x = 0;
    private int offset_y = 0;
    private boolean dragging = false;

    /**
     * Index of the selected marker in the current measuring's marker list, fixed on the first move
     * of a drag and used as the point index for updatePoint.
     */
    private int marker_id = 0;


    private volatile boolean move_map = false;

    private Handler mHandler;

    /**
     * Last marker screen position; each moveMap tick reads it to find the LatLng under it after
     * scrolling the camera.
     */
    private Point current_marker_point;


    private volatile boolean do_calculations = false;
    private volatile boolean do_calculations_running = false;


    /**
     * Makes the one-time preparation in move run once per drag; up resets it.
     */
    private boolean drawing_state_saved = false;





    /**
     * ctx must be an ActivityDrawer, since both loops cast it to post work to the UI thread.
     */
    public MarkerMovingFacade(Context ctx) {
        this.ctx = ctx;
        this.screenHelper = new ScreenHelper(ctx);
        mHandler = new Handler();
    }


    public void down(MotionEvent ev){

        if (data.getSelectedMarker() != null && !dragging) {
            final Point clicked_point = new Point((int) ev.getX(), (int) ev.getY());
            final Point markerPoint = data.getMap().getProjection().toScreenLocation(data.getSelectedMarker().getPosition());

            if (Mathematics.isMarkerTouched(clicked_point, markerPoint, screenHelper.getXdpi(), screenHelper.getYdpi())){
                //jei nepressuinam 2 pirštu - galima vaziuoti!
                 if (ev.getPointerCount() < 2) {
                     offset_x = clicked_point.x - markerPoint.x;
                     offset_y = clicked_point.y - markerPoint.y;
                     dragging = true;
                     // Map scroll and zoom are turned off so the finger moves the marker rather
                     // than the map; up turns them back on.
                     data.getMap().getUiSettings().setScrollGesturesEnabled(false);
                     data.getMap().getUiSettings().setZoomGesturesEnabled(false);
                }
            }
        }

    }

    public void move(MotionEvent ev ){

        if (data.getSelectedMarker() != null && dragging)
        {
            // First move only: for tool 2 the fill is cleared, and a corner marker of a shape with
            // more than 3 points loses its neighbouring midpoints. The index is read after that
            // removal, so it matches the shrunk list.
            if (!drawing_state_saved){
                //išsaugom dabartinį sprendimą prieš pasitraukiant markeriu
                data.getCurrent_measuring().saveState();
                drawing_state_saved = true;

                //pašalinam vidurinius taškus
                if (data.getTool() == 2){
                    //nuspalvinam
                    data.getCurrent_measuring().setColor(Color.TRANSPARENT);

                    //pašalinam vidurinius taškus - tik jei vienas iš kraštinių
                    if (data.getSelectedMarker().getSnippet().equals("marker") && data.getCurrent_measuring().getPoints().size() > 3)
                        data.getCurrent_measuring().removeSideMidPoints(data.getSelectedMarker());
                }


                //Nustatom markerio eilės numeri
                marker_id = data.getCurrent_measuring().getMarkers().indexOf(data.getSelectedMarker());
            }





            //Naujas markerio pozicija
            current_marker_point = new Point((int)ev.getX() - offset_x, (int)ev.getY() - offset_y);


            //Nustatau markerio poziciją pagal ekrano X,Y koordinates
            LatLng newPosition = data.getMap().getProjection().fromScreenLocation(current_marker_point);
            // Marker and point follow the finger minus the press offset, converted through the
            // current map projection.
            data.getSelectedMarker().setPosition(newPosition);


            // When slinkimasSonan returns false, the scrolling loop keeps repositioning the
            // marker. Otherwise its flag is cleared and it stops after its current tick. The point
            // is updated in both cases below.
            if (!screenHelper.slinkimasSonan(ctx, data.getSelectedMarker().getPosition(), data.getMap())){
                move_map = true;
                moveMap();
            }else
            {
                move_map = false;
                data.getCurrent_measuring().updatePoint(marker_id, newPosition);
            }

            //pakeičiu laukelio taška
            data.getCurrent_measuring().updatePoint(marker_id, newPosition);

            do_calculations = true;
            doCalculations();

        }
    }


    public void up(MotionEvent ev ){
        if (data.getSelectedMarker() != null && dragging){
            if (data.getTool() == 2){
                //suspalvinam spalva spalva
                data.getCurrent_measuring().setColor(63 * 16777216 + 0 * 65536 + 255 * 256 + 0);
                 // Midpoints are rebuilt only if a move happened in this drag and the shape has
                 // more than 2 points. The marker is re-tagged as a corner so deselectMarker
                 // restores the corner icon.
                 if (data.getCurrent_measuring().getPoints().size() > 2 && drawing_state_saved){
                     //sukuriu vidurinius taškus
                     data.getCurrent_measuring().insertSideMidPoints(data.getSelectedMarker());
                     data.getSelectedMarker().setSnippet("marker");
                     data.getAddDeleteState().setState(new DeleteState());
                 }
            }

            drawing_state_saved = false;

            dragging = false;
            data.getMap().getUiSettings().setScrollGesturesEnabled(true);
            data.getMap().getUiSettings().setZoomGesturesEnabled(true);


        }

        // This is outside the drag check, so any up stops both loops; each loop thread ends after
        // its current sleep.
        move_map = false;
        do_calculations = false;
        try {
            if (Data.getInstance().getCurrent_measuring() != null) {
                // One final calculation runs after the loops stop, and any exception from it is
                // ignored.
                Data.getInstance().getCurrent_measuring().doCalculations();
            }
        }catch (Exception e){
        }
    }

    private volatile boolean moveMapRunning = false;

    public void moveMap(){
        // Only one scrolling thread runs at a time; a call while one runs lets that thread go on.
        if (!moveMapRunning) {
            moveMapRunning = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // this will be run in a separate thread
                    // Ticks every 20 ms while move_map holds.
                    while (move_map) {


                        ((ActivityDrawer) ctx).runOnUiThread(
                                new Runnable() {
                                    public void run() {
                                        //cia poslinkis mapo
                                        data.getMap().moveCamera(CameraUpdateFactory.scrollBy(screenHelper.getKurX(), screenHelper.getKurY()));
                                        //cia poslinkis žymekliu kintamųjų pixel reikšmėmis
                                        final LatLng newPosition2 = data.getMap().getProjection().fromScreenLocation(current_marker_point);

                                        // move_map is checked again on the UI thread because it
                                        // may have been cleared between posting this runnable and
                                        // running it.
                                        if (move_map) {
                                            if (data.getSelectedMarker() != null) {
                                                data.getSelectedMarker().setPosition(newPosition2);
                                            }
                                            //pakeičiu laukelio taška
                                            data.getCurrent_measuring().updatePoint(marker_id, newPosition2);
                                        }
                                    }
                                });


                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // Cleared after the loop ends, so a later moveMap call can start a new thread.
                    moveMapRunning = false;
                }
            };

            thread.start();
        }

    }

    public void doCalculations(){
        // Same one-thread guard as moveMap; the loop keeps going until up clears do_calculations.
        if (!do_calculations_running){
            do_calculations_running = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                // this will be run in a separate thread

                while (do_calculations){
                    ((ActivityDrawer) ctx).runOnUiThread(
                            new Runnable() {
                                public void run() {
                                    //do the calculations
                                    if (do_calculations && Data.getInstance().getCurrent_measuring() != null){
                                        Data.getInstance().getCurrent_measuring().doCalculations();
                                    }
                                }
                            });


                    try {
                        Thread.sleep(333);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                do_calculations_running = false;





                }
            };

            thread.start();
        }
    }

}
