/*
 * Builds an Android ArrayAdapter of Unit items for a spinner, filled with the mass units, the
 * volume units or both, for the system the provider reports at call time; IMPERIAL gets its own
 * units and any other answer gets the metric ones.
 */
package lt.aldeto.libraries.unitslibrary;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Util class that helps control and work with spinner values and units.
 */
public class UnitSpinnerAdaptersUtil {

    protected MeasurementSystemProvider systemProvider;

    public UnitSpinnerAdaptersUtil(MeasurementSystemProvider systemProvider) {
        this.systemProvider = systemProvider;
    }

    /**
     * Universal method that returns adapter of units by solid and fluid states. Pass 0 if var types
     * are indifferent.
     */
    public ArrayAdapter<Unit> getAdapterUniversal(Context context, @MatterState int by) {
        ArrayAdapter<Unit> adapter = new ArrayAdapter<Unit>(context, R.layout.spinner_dropdown_layout);
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            // Zero or any negative value adds both groups, solids first and then fluids, for nine
            // imperial or six metric items. A value above STATE_FLUID matches neither test and
            // leaves the adapter empty.
            if (by == MatterState.STATE_SOLID || by <= 0) {
                adapter.add(Units.getInstance().OUNCE);
                adapter.add(Units.getInstance().POUND);
                adapter.add(Units.getInstance().QUARTER);
                adapter.add(Units.getInstance().HUNDREDWEIGHT_UK);
                adapter.add(Units.getInstance().TON_US);
            }
            if (by == MatterState.STATE_FLUID || by <= 0) {
                adapter.add(Units.getInstance().FLUID_OUNCES);
                adapter.add(Units.getInstance().PINTS);
                adapter.add(Units.getInstance().QUARTS);
                adapter.add(Units.getInstance().GALLONS);
            }
        } else {
            if (by == MatterState.STATE_SOLID || by <= 0) {
                adapter.add(Units.getInstance().GRAM);
                adapter.add(Units.getInstance().KILOGRAM);
                adapter.add(Units.getInstance().METRIC_TONNE);
            }

            if (by == MatterState.STATE_FLUID || by <= 0) {
                adapter.add(Units.getInstance().MILLILITERS);
                adapter.add(Units.getInstance().LITRE);
                adapter.add(Units.getInstance().CUBIC_METERS);
            }
        }
        return adapter;
    }

}
