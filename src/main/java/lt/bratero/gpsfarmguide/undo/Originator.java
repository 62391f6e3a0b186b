package lt.bratero.gpsfarmguide.undo;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the point list of a shape and turns it into mementos and back.
 */
public class Originator {

    private List<LatLng> state;

    /**
     * Keeps the given list itself; saveToMemento copies it.
     */
    public void setState(List<LatLng> state) {
        this.state = state;
    }

    public List<LatLng> getState() {
        return state;
    }

    public AbstractMemento saveToMemento() {
        return new Memento(state);
    }

    /**
     * A nil memento leaves the current state as it is.
     */
    public void restoreFromMemento(AbstractMemento memento) {
        if (!memento.isNil()) {
            state = memento.getState();
        }
    }

    private static class Memento extends AbstractMemento {

        private final List<LatLng> state;

        Memento(List<LatLng> state) {
            this.state = new ArrayList<>(state);
        }

        @Override
        public boolean isNil() {
            return false;
        }

        @Override
        List<LatLng> getState() {
            return new ArrayList<>(state);
        }
    }
}
