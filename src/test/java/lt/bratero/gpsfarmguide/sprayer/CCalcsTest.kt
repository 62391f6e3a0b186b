/*
 * Checks CCalcs' geometry on points laid out with SphericalUtil offsets from 55°N 24°E. It covers
 * the Mercator projection and its inverse, point distances to a segment and a polyline, picking
 * the nearest of parallel lines with a hold-off delta, bearing differences and segment
 * intersections. Distances in metres are compared with 0.5 m slack.
 */
package lt.bratero.gpsfarmguide.sprayer

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CCalcsTest {
    private val calcs = CCalcs()
    private val origin = LatLng(55.0, 24.0)
    /**
     * These helpers place a point the given metres away at bearing 0 or 90; negative metres go
     * south or west.
     */
    private fun north(of: LatLng, meters: Double) = SphericalUtil.computeOffset(of, meters, 0.0)
    private fun east(of: LatLng, meters: Double) = SphericalUtil.computeOffset(of, meters, 90.0)

    @Test
    fun mercatorIsInMetresAndTurnsBack() {
        // At the equator, longitude 90° is half of the 180° that maps to 20037508.34 m, so x must
        // be half of that.
        assertEquals(20037508.34 / 2, calcs.ToMercator(LatLng(0.0, 90.0)).x, 1e-6)
        val back = calcs.ToLonLat(calcs.ToMercator(origin))
        assertEquals(55.0, back.latitude, 1e-9)
        assertEquals(24.0, back.longitude, 1e-9)
    }

    @Test
    fun distanceToASegmentIsSquareBesideItAndToTheEndPastIt() {
        val end = east(origin, 600.0)
        // The first point lies 30 m north of the segment's middle, so the perpendicular is 30 m.
        // The second lies 50 m beyond the east end along the line, where the nearest point is the
        // end itself.
        assertEquals(30.0, calcs.distanceBetweenLineAndPoint(origin, end, north(east(origin, 300.0), 30.0)), 0.5)
        assertEquals(50.0, calcs.distanceBetweenLineAndPoint(origin, end, east(end, 50.0)), 0.5)
    }

    @Test
    fun aRepeatedPointInAPolylineLeavesItsNearestSegmentAndDistance() {
        // The first segment has zero length; the second value, 1, is the index of the real
        // segment, which is the nearest at 30 m.
        val nearest = calcs.distanceBetweenPolylineAndPoint(listOf(origin, origin, east(origin, 600.0)), north(east(origin, 300.0), 30.0))
        assertEquals(30.0, nearest.first, 0.5)
        assertEquals(1, nearest.second)
    }

    @Test
    fun nearestLineStaysOnTheLastWithinDeltaAndMovesOnlyToACloserOne() {
        // Three east-west lines 10 m apart.
        val lines = listOf(0.0, 10.0, 20.0).map { n -> listOf(north(origin, n), east(north(origin, n), 500.0)) }
        val middle = east(origin, 250.0)
        assertEquals(0, calcs.getNearestLineAccordingLastLine(north(middle, 3.0), lines, 0, 5.0).first)
        val moved = calcs.getNearestLineAccordingLastLine(north(middle, 6.0), lines, 0, 5.0)
        assertEquals(1, moved.first)
        assertEquals(4.0, moved.second, 0.5)
        assertNull(calcs.getNearestLineAccordingLastLine(north(middle, -8.0), lines, 0, 5.0))
    }

    @Test
    fun bearingDifferenceIsTheSmallerAngle() {
        // 350° and 10° are 340° apart one way and 20° across north; the smaller is expected.
        assertEquals(20.0, calcs.getBearingDifference(350.0, 10.0), 1e-9)
    }

    @Test
    fun crossingSegmentsMeetWhereTheyCrossAndParallelOnesNever() {
        val northSouth = arrayOf(north(origin, -100.0), north(origin, 100.0))
        val westEast = arrayOf(east(origin, -100.0), east(origin, 100.0))
        assertTrue(calcs.isLinesIntersect(northSouth, westEast))
        // Both 200 m segments are centred on origin, so their crossing must lie within 5 cm of it.
        assertEquals(0.0, calcs.distanceBetween(origin, calcs.linesIntersectionPoint(northSouth, westEast)), 0.05)
        val shifted = arrayOf(north(westEast[0], 50.0), north(westEast[1], 50.0))
        // shifted is westEast moved 50 m north, so the two are parallel; they must not meet and
        // give no crossing point.
        assertFalse(calcs.isLinesIntersect(westEast, shifted))
        assertNull(calcs.linesIntersectionPoint(westEast, shifted))
    }
}
