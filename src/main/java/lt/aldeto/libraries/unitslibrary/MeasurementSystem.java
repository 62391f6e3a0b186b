package lt.aldeto.libraries.unitslibrary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Simple Retention for the measurement system, which can be used like Interface constant value.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MeasurementSystem {

    /**
     * Only IMPERIAL is tested for; every other value yields metric units.
     */
    int METRIC = 1;
    int IMPERIAL = 2;

}
