/*
 * Turns the app's location updates into measuring points. setGui adds the distance bar, marks the
 * measuring as made by GPS, registers a location source whose listener passes each fix to
 * measuringModel.addPoint, and switches the provider to measuring. clearGui undoes these steps and
 * returns map taps to free mode, while clearGuiWithMeasure first removes the current measuring.
 * clearGui uses the fields set in setGui, so it needs setGui to have run first.
 */
package lt.bratero.gpsfarmguide.gui;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.MapClick;
import lt.bratero.gpsfarmguide.gps.AppLocationProvider;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.Calculations;

/**
 * GUI for measuring by GPS: every location fix becomes a point of the measuring while this GUI is
 * shown. The GPS line is measured by its length, so the distance bar is shown.
 */
public class GpsGui implements Gui {
    private FrameLayout rootView;
    private View calculationsBar;
    private Context ctx;
    /**
     * Created in setGui; clearGui deactivates it and removes this same instance from the
     * provider's list.
     */
    private AppLocationProvider.AppCustomLocationSource locationSource;

    @Override
    public void setGui(Context activity, FrameLayout rootView, final MeasuringModel measuringModel) {
        ctx = activity;
        this.rootView = rootView;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        calculationsBar = inflater.inflate(R.layout.manual_path_calculations, null);
        // Top padding equal to the toolbar height keeps the bar below the toolbar.
        calculationsBar.setPadding(0, Data.getInstance().getToolbarheight(activity), 0, 0);
        rootView.addView(calculationsBar);
        Calculations.getInstance().iniDistance(activity);
        Animations.topDown(ctx, calculationsBar);

        // ending without saving removes a GPS measuring entirely
        measuringModel.setFromGps(true);

        locationSource = new AppLocationProvider.AppCustomLocationSource();
        // Each fix becomes a LatLng of its latitude and longitude and is appended as it comes,
        // with no filtering here.
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                measuringModel.addPoint(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
        App.getLocationProvider().getLocationsources().add(locationSource);
        // The source is registered before the provider is switched to measuring; clearGui switches
        // it back with startFree.
        App.getLocationProvider().startMeasuring();
    }

    @Override
    public void clearGuiWithMeasure() {
        // Removes the measuring from the map before clearGui drops the shared reference to it; 0
        // is passed as the next layer.
        Data.getInstance().getCurrent_measuring().remove();
        clearGui(0);
    }

    @Override
    public void clearGui(int nextGui) {
        // The source is stopped and unregistered before the provider returns to free mode.
        locationSource.deactivate();
        App.getLocationProvider().getLocationsources().remove(locationSource);
        App.getLocationProvider().startFree();

        Animations.topUp(ctx, calculationsBar);
        rootView.removeView(calculationsBar);

        // Clears the shared current measuring only when one is set; nextGui is not used here.
        if (Data.getInstance().getCurrent_measuring() != null) {
            Data.getInstance().setCurrent_measuring(null);
        }
        Data.getInstance().getMap().setOnMapClickListener(MapClick.freeModeClick);
    }

    /**
     * The map keeps the paddings and button margins of measuring by hand.
     */
    @Override
    public void onOrientationChanged(boolean portrait) {
        new ManualGui().onOrientationChanged(portrait);
    }
}
