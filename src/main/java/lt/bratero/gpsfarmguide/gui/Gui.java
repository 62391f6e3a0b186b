package lt.bratero.gpsfarmguide.gui;

import android.content.Context;
import android.widget.FrameLayout;

import lt.bratero.gpsfarmguide.models.MeasuringModel;

/**
 * A screen layer laid over the map for one mode (free, manual, GPS, measure selected, spray).
 * GuiFactory builds it and Data keeps the current one.
 */
public interface Gui {

    /**
     * Adds the layer's views to rootView and sets up the map for the given measuring.
     */
    void setGui(Context activity, FrameLayout rootView, MeasuringModel measuringModel);

    /**
     * Takes the current measuring off the map too, then clears the layer.
     */
    void clearGuiWithMeasure();

    /**
     * Removes the layer's views; nextGui is the type of the layer built next.
     */
    void clearGui(int nextGui);

    void onOrientationChanged(boolean portrait);
}
