package lt.aldeto.libraries.unitslibrary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only annotation holding the matter state constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MatterState {

    /**
     * Zero means no state: getSmartQuantity rejects it, the spinner lists every unit.
     */
    int STATE_UNDEFINED = 0;
    int STATE_SOLID = 1;
    int STATE_FLUID = 2;

}
