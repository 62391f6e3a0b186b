/*
 * Computes a set of navigation line segments on a background thread and applies them to a
 * NavigationLines on the thread of the given Handler. run passes the start and end points, the
 * spacing in meters and the listsas points to calc.setShtirch4, which returns a map from each
 * segment's first point to its second. It then posts a task that either replaces the lines on navi
 * and notifies listeners through onSet, or calls onCanceled. Listeners are read on the poster's
 * thread.
 */
package lt.bratero.gpsfarmguide.sprayer.navigation;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.utils.CancelableThread;

public class AsyncNavigationLinesGenerator extends CancelableThread {
    LatLng start;
    LatLng end;
    double meters;
    List<LatLng> listsas;
    public NavigationLines navi;
    public CCalcs calc = new CCalcs();
    Handler poster;
    List<OnShtrichLineSetListener> onShtrichLineSetListeners = new ArrayList<>();

    public interface OnShtrichLineSetListener{
        void onSet();
        void onCancel();
    }

    public AsyncNavigationLinesGenerator(LatLng start, LatLng end, List<LatLng> listsas, double meters, NavigationLines navi, Handler poster) {
        this.start = start;
        this.end = end;
        this.listsas = listsas;
        this.meters = meters;
        this.navi = navi;
        this.poster = poster;
    }


    @Override
    public void run() {
        super.run();

        // This runs on the background thread, off the handler's thread. Because the result is a
        // Map keyed by a segment's start point, two segments that begin at the same point cannot
        // both survive.
        Map<LatLng, LatLng> lines = calc.setShtirch4(start, end, meters, listsas);

        poster.post(new Runnable() {
            @Override
            public void run() {
                // The state is checked when the posted task runs, not when the lines were
                // computed. A cancel issued while the task waits in the handler's queue therefore
                // still discards the result.
                if(isRunning() && !isCancelled()){
                    navi.removeNaviLines();
                    navi.setNavigationLines(lines);
                    onSet();
                }else{
                    onCanceled();
                }

            }
        });
    }

    @Override
    public void onCanceled() {
        super.onCanceled();
        // Every registered listener gets onCancel, in the order the listeners were added.
        for(OnShtrichLineSetListener l:onShtrichLineSetListeners){
            l.onCancel();
        }
    }

    private void onSet() {
        for(OnShtrichLineSetListener l:onShtrichLineSetListeners){
            l.onSet();
        }
    }

    public void addOnShtrichLineSetListeners(OnShtrichLineSetListener onShtrichLineSetListeners) {
        this.onShtrichLineSetListeners.add(onShtrichLineSetListeners);
    }
}
