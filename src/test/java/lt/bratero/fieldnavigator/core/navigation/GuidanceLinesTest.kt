package lt.bratero.fieldnavigator.core.navigation

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.abs

/** Straight AB lines and curves beside a way line at the equipment's width, and a position's place to them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuidanceLinesTest {
    private val a = LatLng(54.0, 25.0)
    private fun at(east: Double, north: Double) =
        SphericalUtil.computeOffset(SphericalUtil.computeOffset(a, north, 0.0), east, 90.0)

    @Test
    fun linesFillTheFieldAtTheEquipmentWidthAndGuideThePosition() {
        val field = listOf(listOf(at(-5.0, -5.0), at(95.0, -5.0), at(95.0, 95.0), at(-5.0, 95.0), at(-5.0, -5.0)))
        val lines = NavLinesGenerator().generateNavigationLines(listOf(a, at(0.0, 50.0)), 10.0, field)
        // Lines 10 m apart across a 100 m wide field: the way line and about nine beside it.
        assertTrue("${lines.size} lines", lines.size in 9..12)
        val eastOfWayLine = lines.filter { it.isNotEmpty() }.map { SphericalUtil.computeDistanceBetween(LatLng(it[0].latitude, a.longitude), it[0]) }
        assertTrue("$eastOfWayLine", eastOfWayLine.max() > 80.0)

        val curve = ABCurveNavLineGenerator().generateParallelCurveNavigationLines(
            listOf(a, at(3.0, 30.0), at(10.0, 60.0)), 12.0, 60.0)
        assertEquals(7, curve.size) // 60 m / 12 m / 2 rounds to three lines on each side of the curve
        val position = at(9.0, 0.0) // 9 m east of A
        assertEquals(9.0, MyGeoUtils.polylineToPointDistance(listOf(a, at(0.0, 50.0)), position)!!, 0.1)
        val side = MyGeoUtils.headingDiffSigned(SphericalUtil.computeHeading(a, at(0.0, 50.0)), SphericalUtil.computeHeading(a, position))
        assertTrue("east of a northbound line is its right side", side > 0)
    }

    @Test
    fun curveHeadingSouthKeepsItsDirection() {
        // its two segments head about 174 and -169 degrees, either side of due south
        val heading = MyGeoUtils.getGeneralDirection(listOf(a, at(3.0, -30.0), at(-3.0, -60.0)))
        assertEquals(180.0, abs(heading), 5.0)
    }
}
