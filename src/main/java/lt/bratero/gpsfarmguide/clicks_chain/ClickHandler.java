/*
 * Base link of a chain of map-click handlers: each subclass turns a tapped LatLng into a
 * MeasuringModel, and setNextHandler stores the following link.
 */
package lt.bratero.gpsfarmguide.clicks_chain;

import com.google.android.gms.maps.model.LatLng;

import lt.bratero.gpsfarmguide.models.MeasuringModel;

public abstract class ClickHandler {

    protected ClickHandler() {
    }

    public void setNextHandler(ClickHandler next) {
        this.nextHandler = next;
    }

    protected ClickHandler nextHandler;
    public abstract MeasuringModel handleRequest(LatLng point) ;

}
