package lt.aldeto.libraries.map.measure.measures

import lt.aldeto.libraries.map.measure.models.MapModelInterface

/**
 * This class is interface class to create a Map Measure based on MapModel implementation.
 *
 */
interface MapMeasuresFactoryInterface {
    /**
     * Create new map measure instance
     */
    fun getNewMapMeasureInstance(mapModel: MapModelInterface): MapMeasure<*>
}
