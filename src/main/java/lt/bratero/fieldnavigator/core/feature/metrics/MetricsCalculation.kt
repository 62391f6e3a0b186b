/*
 * Turns field geometry into FieldMetric values using the Maps utility library's spherical
 * geometry: line length, polygon area with holes plus outline length, and circle area and
 * circumference. The protected methods are open, so a subclass can replace the underlying
 * formulas.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import kotlin.math.abs
import kotlin.math.pow

import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel

open class MetricsCalculation {

    fun calculateCircleFieldMetrics(argument: CircleAreaPerimeterArgument):FieldMetric{
        val area = computeCircleArea(argument.radius!!)
        val perimeter = computeCirclePerimeter(argument.radius)
        return FieldMetric(area, perimeter);
    }

    protected open fun calculateLineLength(argument: List<LatLng>) : Double {
        // Sums the great-circle distances between consecutive points, in metres, without joining
        // the last point back to the first.
        return SphericalUtil.computeLength(argument.toList());
    }

    fun calculateLineMetrics(argument: List<LatLng>) : FieldMetric {
        val distance = calculateLineLength(argument.toMutableList())
        // A line has no area, so its length goes into the perimeter slot.
        return FieldMetric(0.0,distance);
    }

    // Area of the first ring minus the areas of the remaining rings
    protected open fun calculatePolygonArea(argument: List<List<LatLng>>): Double {
        if(argument.isEmpty()) return 0.0;
        var totalArea = 0.0
        val pointsMap = argument.toMutableList()
        val area: Double = SphericalUtil.computeArea(pointsMap[0]);
        if (pointsMap.size > 1) {
            pointsMap.forEachIndexed { index, latLngs ->
                if (index != 0) {
                    totalArea += SphericalUtil.computeArea(pointsMap[index])
                }
            }
            // For example, an outer ring of 5000 m² with holes of 300 m² and 200 m² leaves 4500
            // m².
            totalArea = area - totalArea
        }else{
            totalArea = area
        }
        return totalArea;
    }

    fun calculatePolygonFieldMetrics(argument: PolygonWktModel): FieldMetric{

        val totalArea = calculatePolygonArea(argument.points.toMutableList());
        // Requires at least one ring; PolygonMetricsUpdater checks this before calling.
        // A ring as drawn is open: its closing side counts too (a closed ring adds a side of zero length).
        val distance = calculateLineLength(argument.points[0] + argument.points[0].take(1))
        return FieldMetric(totalArea, distance);
    }

    protected open fun computeCircleArea(radius: Double): Double {
        // Divides by 10000, so a radius of 100 gives π·10000/10000 ≈ 3.14. The perimeter below is
        // not scaled this way.
        return abs(Math.PI * (radius.pow(2)) / 10000)
    }

    protected open fun computeCirclePerimeter(radius: Double): Double {
        return radius * Math.PI * 2;
    }


}
