package lt.aldeto.libraries.shape_import_android.readers

import lt.aldeto.libraries.shape_import_android.models.ShapeModel

/**
 * Base class for measures reading from files
 */
abstract class AbsFileReader() {

    /**
     * Only subclasses set this, through setTotalMeasurementCount.
     */
    private var totalMeasurementCount = 0
    /** All read measures */
    val measurementModels = mutableListOf<ShapeModel>()

    /**
     * Reading measures from file text
     *
     * @param fileText - text from measure file
     */
    abstract fun read(fileText: String): Boolean

    protected fun setTotalMeasurementCount(totalMeasurementCount: Int) {
        this.totalMeasurementCount = totalMeasurementCount
    }

}
