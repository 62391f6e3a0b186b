package lt.bratero.gpsfarmguide.undo;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo history: mementos in the order they were saved. The first one is the baseline a shape
 * returns to when its editing is cancelled; the last one is taken by each undo.
 */
public class Caretaker {

    private static final AbstractMemento NIL_MEMENTO = new AbstractMemento() {
        @Override
        public boolean isNil() {
            return true;
        }

        @Override
        List<LatLng> getState() {
            return null;
        }
    };

    private final List<AbstractMemento> savedStates = new ArrayList<>();

    public void add(AbstractMemento memento) {
        savedStates.add(memento);
    }

    /**
     * Takes the newest memento out of the history. With an empty history a nil memento is
     * returned.
     */
    public AbstractMemento getLastMemento() {
        if (savedStates.isEmpty()) {
            return NIL_MEMENTO;
        }
        return savedStates.remove(savedStates.size() - 1);
    }

    /**
     * The oldest memento stays in the history. With an empty history a nil memento is returned.
     */
    public AbstractMemento getFirstMemento() {
        if (savedStates.isEmpty()) {
            return NIL_MEMENTO;
        }
        return savedStates.get(0);
    }

    public int getSavedStatesCount() {
        return savedStates.size();
    }

    public void clear() {
        savedStates.clear();
    }
}
