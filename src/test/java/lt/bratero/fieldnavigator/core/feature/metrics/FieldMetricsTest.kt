/*
 * Builds a square field with a square hole on the sphere through SphericalUtil. It checks that
 * MetricsCalculation subtracts the hole's area and takes the perimeter from the outer ring only.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A 100 m square field with a 20 m square hole: area without the hole, perimeter of the outer ring. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldMetricsTest {
    private val origin = LatLng(54.0, 25.0)
    /**
     * The point east metres east and north metres north of origin: first north along heading 0,
     * then east along heading 90.
     */
    private fun at(east: Double, north: Double) =
        SphericalUtil.computeOffset(SphericalUtil.computeOffset(origin, north, 0.0), east, 90.0)
    private fun square(from: Double, side: Double) =
        mutableListOf(at(from, from), at(from + side, from), at(from + side, from + side), at(from, from + side), at(from, from))

    @Test
    fun areaLeavesOutHolesAndPerimeterFollowsTheBoundary() {
        val metrics = MetricsCalculation().calculatePolygonFieldMetrics(PolygonWktModel(mutableListOf(square(0.0, 100.0), square(40.0, 20.0))))
        // 100 × 100 minus 20 × 20 gives 9,600 m²; the 20 m² tolerance covers the spherical offsets
        // not forming exact squares.
        assertEquals(10_000.0 - 400.0, metrics.area, 20.0)
        assertEquals(400.0, metrics.perimeter, 1.0)
    }
}
