package lt.bratero.gpsfarmguide.undo;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One saved state of a shape's point list. A nil memento stands for "no saved state": the
 * Caretaker hands it out when its history is empty, and restoring it changes nothing.
 */
public abstract class AbstractMemento {

    public abstract boolean isNil();

    /**
     * A fresh copy on every call, so changing the restored list never changes the saved state.
     */
    abstract List<LatLng> getState();
}
