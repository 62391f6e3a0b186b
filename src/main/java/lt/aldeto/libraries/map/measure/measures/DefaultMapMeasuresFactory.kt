/*
 * Maps each supported map model to the measure class that draws it: point models to POIMeasure,
 * and polygons, polylines and circles to their own measures. The class is open, so a subclass can
 * override the factory method to add types or swap them.
 */
package lt.aldeto.libraries.map.measure.measures

import lt.aldeto.libraries.map.measure.models.CircleModelInterface
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.measure.models.POIModelInterface
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.aldeto.libraries.map.measure.models.PolylineModelInterface

/**
 * Default implementation for MapMeasuresFactoryInterface<br>
 *
 */
open class DefaultMapMeasuresFactory : MapMeasuresFactoryInterface {

    /**
     * Get MapMeasure for MapModel instance
     */
    override fun getNewMapMeasureInstance(mapModel: MapModelInterface): MapMeasure<*> {
        // Checks run top to bottom and the first match wins, so a model implementing several of
        // these interfaces gets the earliest measure, for example a POI measure before a polygon
        // one; any other model throws IllegalArgumentException naming its class.
        return when (mapModel) {
            is POIModelInterface -> {
                POIMeasure(mapModel)
            }
            is PolygonModelInterface -> {
                PolygonMeasure(mapModel)
            }
            is PolylineModelInterface -> {
                PolylineMeasure(mapModel)
            }
            is CircleModelInterface -> {
                CircleMeasure(mapModel)
            }
            else -> throw IllegalArgumentException("Map model type : " + mapModel::class.simpleName + " is not supported")
        }
    }
}
