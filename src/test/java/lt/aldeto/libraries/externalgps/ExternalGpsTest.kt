/*
 * Tests the external GPS path from a device link through a parser to listeners, and the NMEA and
 * RaceBox parsers on their own. ChunkedConnection feeds bytes in pieces, so the tests show that
 * parsers keep partial input across calls. The RaceBox frames come from raceBoxFrame with a known
 * time, position, height, speed and heading, and each test checks those values after decoding.
 */
package lt.aldeto.libraries.externalgps

import android.app.Application
import android.os.Looper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import lt.aldeto.libraries.externalgps.parsers.GPSMessageParserInterface
import lt.aldeto.libraries.externalgps.parsers.NmeaParser
import lt.aldeto.libraries.externalgps.parsers.RaceBoxParser
import lt.aldeto.libraries.externalgps.transport.DeviceConnection
import lt.aldeto.libraries.externalgps.transport.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalGpsTest {

    /** A device link that, once connected, delivers its bytes in the given chunks. */
    private class ChunkedConnection(parser: GPSMessageParserInterface, val chunks: List<ByteArray>) : DeviceConnection(parser) {
        /**
         * Reports CONNECTED before offering any bytes, then offers every chunk in order inside
         * connect itself.
         */
        override fun connect(): Boolean {
            changeStatus(Status.CONNECTED)
            chunks.forEach { offer(it) }
            return true
        }

        override fun disconnect() = changeStatus(Status.DISCONNECTED)
    }

    @Test
    fun nmeaFromConnectionReachesListenersThroughTheGpsThread() {
        val gps = ExternalGPS()
        val statuses = mutableListOf<Status>()
        var location: GPSLocation? = null
        gps.statusListeners.add(object : ExternalGPSThread.StatusListener {
            override fun onStatusChanged(status: Status) { statuses.add(status) }
        })
        gps.locationListeners.add(object : ExternalGPSThread.LocationUpdateListener {
            override fun onLocationUpdate(update: GPSLocation) { location = update }
        })
        // The bytes before "$" are not part of the sentence and must be skipped. Positions are
        // degrees and minutes: 5430.000 N is 54 + 30/60 = 54.5, and 02515.000 E is 25 + 15/60 =
        // 25.25.
        val gga = "noise\$GPGGA,123519,5430.000,N,02515.000,E,1,08,0.9,120.5,M,46.9,M,,*47\r\n".toByteArray()
        // Splitting at byte 30 cuts the sentence in the middle, so the parser has to join the two
        // chunks.
        gps.startExternalGps(ChunkedConnection(NmeaParser(), listOf(gga.copyOfRange(0, 30), gga.copyOfRange(30, gga.size))))

        val deadline = System.currentTimeMillis() + 5000
        // Locations arrive through the GPS thread and the main looper, so the loop runs the looper
        // every 20 ms until one arrives or 5 seconds pass. On a timeout, location stays null and
        // the later !! fails the test.
        while (location == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        gps.disconnect()
        // Delivers the DISCONNECTED status queued by disconnect.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(54.5f, location!!.lat, 1e-4f)
        assertEquals(25.25f, location!!.lon, 1e-4f)
        assertEquals(120.5f, location!!.altitude, 1e-4f)
        assertTrue(location!!.fixed)
        assertEquals(listOf(Status.CONNECTED, Status.DISCONNECTED), statuses)
        assertEquals(Status.DISCONNECTED, gps.externalGPSState)
    }

    @Test
    fun vtgWithEmptyMagneticCourseGivesTheTrueCourse() {
        // The magnetic course field is empty, so the direction must come from the true course,
        // 054.7.
        val location = NmeaParser().parseStringLine("\$GPVTG,054.7,T,,M,005.5,N,010.2,K*48\r\n")
        assertEquals(54.7f, location.dir, 1e-4f)
    }

    @Test
    fun raceBoxFrameSplitOverTwoChunksIsDecoded() {
        val frame = raceBoxFrame()
        val parser = RaceBoxParser()
        // The first 20 bytes are not a whole frame, so nothing is decoded yet.
        assertNull(parser.parse(frame.copyOfRange(0, 20)))
        parser.parse(frame.copyOfRange(20, frame.size))

        val location = parser.getLastLocation()!!
        // Expected values follow the frame's scaling. 546789012 / 1e7 = 54.6789012 degrees, 125500
        // mm = 125.5 m, 2500 mm/s = 2.5 m/s, and 18000000 / 1e5 = 180 degrees.
        assertEquals(54.6789012f, location.lat, 1e-5f)
        assertEquals(25.3456789f, location.lon, 1e-5f)
        assertEquals(125.5f, location.altitude, 1e-4f)
        assertEquals(2.5f, location.velocity, 1e-4f)
        assertEquals(180f, location.dir, 1e-4f)
        assertTrue(location.fixed)
    }

    @Test
    fun raceBoxFixTimeIsTheFrameUtcTimeWithItsFractionOfASecond() {
        val location = RaceBoxParser().parse(raceBoxFrame(nanoseconds = 250000000))!!
        // 250000000 ns adds 0.250 s to the frame's 10:30:00 UTC; the time is in epoch
        // milliseconds.
        assertEquals(Instant.parse("2024-05-17T10:30:00.250Z").toEpochMilli(), location.time)
    }

    @Test
    fun raceBoxChunkCompletingASplitFrameReturnsItsLocation() {
        val frame = raceBoxFrame()
        val parser = RaceBoxParser()
        parser.parse(frame.copyOfRange(0, 20))
        // The elvis default turns a null return into a failed comparison rather than a thrown
        // exception.
        assertEquals(54.6789012f, parser.parse(frame.copyOfRange(20, frame.size))?.lat ?: 0f, 1e-5f)
    }

    @Test
    fun raceBoxFrameWhoseFirstBytesEndTheChunkBeforeIsDecoded() {
        val first = raceBoxFrame()
        val second = raceBoxFrame(nanoseconds = 250000000)
        val third = raceBoxFrame(nanoseconds = 500000000)
        val parser = RaceBoxParser()
        // The parser must keep the three bytes that begin the second frame until the next call.
        parser.parse(first + second.copyOfRange(0, 3))
        // This chunk finishes the second frame and starts the third; the call returns the second
        // frame's location.
        assertEquals(Instant.parse("2024-05-17T10:30:00.250Z").toEpochMilli(), parser.parse(second.copyOfRange(3, second.size) + third.copyOfRange(0, 1))?.time)
        assertEquals(Instant.parse("2024-05-17T10:30:00.500Z").toEpochMilli(), parser.parse(third.copyOfRange(1, third.size))?.time)
    }

    /** A RaceBox data frame: 2024-05-17 10:30:00 UTC and the given fraction of a second, at 54.6789012, 25.3456789. */
    private fun raceBoxFrame(nanoseconds: Int = 0): ByteArray {
        val payload = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN)
        payload.putInt(0).putShort(2024).put(5).put(17).put(10).put(30).put(0).put(7)
        payload.putInt(0).putInt(nanoseconds).put(3).put(1).put(12).put(12) // time accuracy, nanoseconds
        payload.putInt(253456789).putInt(546789012) // longitude, latitude * 1e7
        payload.putInt(125500).putInt(100000).putInt(800).putInt(900) // altitudes in mm, accuracies
        payload.putInt(2500).putInt(18000000) // ground speed mm/s, heading * 1e5
        return byteArrayOf(0xB5.toByte(), 0x62, 0xFF.toByte(), 0x01, 80, 0) + payload.array() + byteArrayOf(0, 0)
    }
}
