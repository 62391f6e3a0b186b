/*
 * Sends each state-change key, together with the current activity, to every registered listener in
 * the order they were added.
 */
package lt.bratero.gpsfarmguide.showcase.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class StateChangeObserver {

    //region Variables
    List<OnStateChangedListener> onStateChangedListeners;


    //endregion

    //region Constructor

    public StateChangeObserver() {
        onStateChangedListeners = new ArrayList<OnStateChangedListener>();
    }

    //endregion

    //region Public Methods

    public void addOnStateChangedListener(OnStateChangedListener onStateChangedListener){
        // There is no duplicate check and no removal, so a listener added twice is called twice.
        onStateChangedListeners.add(onStateChangedListener);
    }

    public void onStateChanged(String key, Activity activity){
        // If a listener registers another listener during this loop, ArrayList's iterator throws
        // ConcurrentModificationException.
        for (OnStateChangedListener listener : onStateChangedListeners){
            listener.onStateChanged(key, activity);
        }
    }
    //endregion

    //region Interface

    public interface OnStateChangedListener {
        public void onStateChanged(String key, Activity activity);
    }

    //endregion
}
