/*
 * Feeds circle radii through the throttled updater, computing area and perimeter from the radius.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

class CircleMetricsUpdater(private val mMetricsCalculation: MetricsCalculation):
        FieldMetricsUpdater<CircleAreaPerimeterArgument, FieldMetric>() {

    override fun calculateResults(argument: CircleAreaPerimeterArgument): FieldMetric {
        return mMetricsCalculation.calculateCircleFieldMetrics(argument);
    }

    override fun getDefaultResult(argument: CircleAreaPerimeterArgument): FieldMetric {
        return FieldMetric(0.0,0.0);
    }

    /**
     * A null or non-positive radius sends the zero default instead, so calculateCircleFieldMetrics
     * never receives a null radius.
     */
    override fun isValidForCalculation(argument: CircleAreaPerimeterArgument): Boolean {
        return argument.radius != null && argument.radius > 0.0f;

    }

}
