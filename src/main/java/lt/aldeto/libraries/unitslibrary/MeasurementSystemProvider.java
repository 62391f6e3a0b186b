package lt.aldeto.libraries.unitslibrary;

/**
 * This is simple Interface that lets any Class to just provide a measurement system to mainly use Smart
 * Quantities.
 * Eg. when you call getSmartQuantity(...) the units of the result will be based on
 * the provided measurement system.
 */
public interface MeasurementSystemProvider {

    /**
     * SmartQuantity reads this on every call, so a changed system applies at once.
     */
    @MeasurementSystem
    int getMeasurementSystem();

}
