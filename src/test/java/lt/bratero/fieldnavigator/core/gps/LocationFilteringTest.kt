/*
 * Feeds a LocationSpikeDetector and a LocationSpeedCalculator with synthetic fixes, built by fix,
 * that move due north at a steady pace. It checks which fixes the detector accepts and what speed
 * the calculator reports. Each test builds its own detector, because a later fix is judged against
 * the ones fed before it.
 */
package lt.bratero.fieldnavigator.core.gps

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Fixes 10 m apart each second: a 500 m jump is dropped as a spike and the speed is 10 m/s. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationFilteringTest {
    /**
     * 111 195 m is taken as one degree of latitude, so metresNorth becomes a latitude offset; time
     * is in milliseconds.
     */
    private fun fix(metresNorth: Double, second: Long) = Location("gps").apply {
        latitude = 54.0 + metresNorth / 111_195.0
        longitude = 25.0
        time = second * 1000
    }

    @Test
    fun spikesAreDroppedAndSpeedIsMeasured() {
        val spikes = LocationSpikeDetector()
        val speed = LocationSpeedCalculator()
        var lastSpeed = 0.0
        // Eight fixes, each 10 m and 1 s after the last, so every step is 10 m/s.
        for (i in 0L..7L) {
            assertTrue(spikes.validateCoordinate(fix(i * 10.0, i)))
            lastSpeed = speed.getCurrentSpeed(fix(i * 10.0, i))
        }
        // The 0.2 m/s tolerance absorbs the gap between the metres-per-degree approximation and
        // the distance Location computes.
        assertEquals(10.0, lastSpeed, 0.2)
        // The last accepted fix is at 70 m at second 7, so 570 m at second 8 is a 500 m jump in
        // one second.
        assertFalse(spikes.validateCoordinate(fix(570.0, 8)))
    }

    @Test
    fun steadyMovementStaysAcceptedAfterTheFirstSixFixes() {
        val spikes = LocationSpikeDetector()
        // Runs twelve evenly spaced fixes to check the detector still accepts them once it has
        // more than six fixes of history.
        for (i in 0L..11L) assertTrue("fix $i", spikes.validateCoordinate(fix(i * 10.0, i)))
    }
}
