/*
 * Computes the length of a point list through the throttled updater, always reporting zero area.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

import com.google.android.gms.maps.model.LatLng

class LineMetricsUpdater(private val mMetricsCalculation: MetricsCalculation) :
    FieldMetricsUpdater<List<LatLng>, FieldMetric>() {

    override fun calculateResults(argument: List<LatLng>): FieldMetric {
        return mMetricsCalculation.calculateLineMetrics(argument.toMutableList())
    }

    override fun getDefaultResult(argument: List<LatLng>): FieldMetric {
        return FieldMetric(0.0, 0.0)
    }

    override fun isValidForCalculation(argument: List<LatLng>): Boolean {
        // One point or none has no length, so the zero default is sent instead.
        return argument.size > 1
    }
}
