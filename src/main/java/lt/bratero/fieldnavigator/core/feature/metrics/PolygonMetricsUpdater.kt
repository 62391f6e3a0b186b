/*
 * Feeds polygon models through the throttled updater, computing area and outline length.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel

class PolygonMetricsUpdater(private val mMetricsCalculation: MetricsCalculation) :
    FieldMetricsUpdater<PolygonWktModel, FieldMetric>() {

    override fun calculateResults(argument: PolygonWktModel): FieldMetric {
        return mMetricsCalculation.calculatePolygonFieldMetrics(argument)
    }

    override fun getDefaultResult(argument: PolygonWktModel): FieldMetric {
        return FieldMetric(0.0, 0.0)
    }

    override fun isValidForCalculation(argument: PolygonWktModel): Boolean {
        // Guards the points[0] access in calculatePolygonFieldMetrics. An empty outer ring also
        // gets the zero default.
        return argument.points.isNotEmpty() && argument.points[0].isNotEmpty()
    }
}
