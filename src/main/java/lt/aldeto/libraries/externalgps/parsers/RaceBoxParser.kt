/*
 * Reassembles framed binary messages from a byte stream that arrives in arbitrary chunks, and
 * decodes each complete frame into a GPSLocation. parse sizes each frame from the little-endian
 * length at bytes 4 and 5 plus 8 bytes. It stores an incomplete frame in pending, sends complete
 * frames through parseFrame to parseMessage, and recurses on any bytes that follow. parseMessage
 * reads the fields in a fixed little-endian order and maps them into a GPSLocation stamped in UTC.
 * pending and currentGps are shared mutable state, so chunks must be fed one at a time and in
 * stream order.
 */
package lt.aldeto.libraries.externalgps.parsers

import android.util.Log
import lt.aldeto.libraries.externalgps.GPSLocation
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.pow

class RaceBoxParser : GPSMessageParserInterface {


    /**
     * Bytes of a frame whose end has not arrived yet; non-null only while a frame is incomplete,
     * and prepended to the next chunk.
     */
    var pending: ByteArray? = null

    /**
     * Most recent decoded location; chunks that complete no frame leave it unchanged.
     */
    var currentGps: GPSLocation? = null

    /**
     * Returns currentGps, which may come from an earlier call. Example: a frame with payload
     * length 92 (100 bytes in all) arriving as 60 then 40 bytes: the first call stores 60 bytes in
     * pending, and the second joins them to 100, which equals the frame size and is decoded.
     */
    override fun parse(array: ByteArray): GPSLocation? {
        if (pending != null) {
            val bytes = pending!! + array
            // The length field sits at bytes 4 and 5, so at least 6 bytes are needed to size the
            // frame. Fewer are kept until the next chunk.
            if (bytes.size > 5) {

                // Read as unsigned, so 0xFF 0xFF gives 65535 rather than -1; bytes 0x50 0x00 give
                // 80, which becomes 88 below.
                var payloadLen = ByteBuffer.wrap(byteArrayOf(bytes[4], bytes[5])).order(
                    ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
                // 6 header bytes and 2 checksum bytes surround the payload
                payloadLen += 8

                if (bytes.size == payloadLen) {
                    parseFrame(bytes)?.let { currentGps = it }
                    pending = null
                } else if (bytes.size > payloadLen) {
                    // Only the first payloadLen bytes form this frame; the rest belongs to the
                    // next one.
                    parseFrame(bytes.copyOfRange(0, payloadLen))?.let { currentGps = it }
                    pending = null

                    // Leftover bytes are parsed again only if they start with a new sync pair, or
                    // are a lone 0xB5 that may begin one. Otherwise they are discarded.
                    if (bytes[payloadLen] == 0xB5.toByte()) {
                        val next = bytes.getOrNull(payloadLen + 1)
                        if (next == null || next == 0x62.toByte()) {
                            // pending is already null here, so the leftover goes through the
                            // header check of the else branch.
                            parse(bytes.copyOfRange(payloadLen, bytes.size))
                        }
                    }

                } else {
                    // Still short of a full frame, so bytes keep accumulating; the header is not
                    // checked again on this path.
                    pending = bytes
                }
            } else {
                pending = bytes
            }
            return currentGps
        } else {
            if (array.size >= 6) {

                // A chunk of 6 or more bytes that does not begin with the full header is dropped.
                if (array[0] == 0xB5.toByte() && array[1] == 0x62.toByte() && array[2] == 0xFF.toByte() && array[3] == 0x01.toByte()) {
                    var payloadLen = ByteBuffer.wrap(byteArrayOf(array[4], array[5])).order(
                        ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
                    // 6 header bytes and 2 checksum bytes surround the payload
                    payloadLen += 8

                    if (array.size == payloadLen) {
                        parseFrame(array)?.let { currentGps = it }
                    } else if (array.size < payloadLen) {
                        // A valid header whose frame is incomplete waits for more bytes.
                        pending = array
                    } else {
                        parseFrame(array.copyOfRange(0, payloadLen))?.let { currentGps = it }
                        // The remainder is handled like a fresh chunk; its return value is not
                        // needed because currentGps already holds any result.
                        parse(array.copyOfRange(payloadLen, array.size))
                    }
                }

            } else if (array.isNotEmpty() && array.take(4) == byteArrayOf(0xB5.toByte(), 0x62, 0xFF.toByte(), 0x01).take(array.size)) {
                // A shorter chunk that begins the header is kept until the next chunk completes it.
                pending = array
            }
        }
        return currentGps
    }

    override fun getLastLocation(): GPSLocation? {
        return currentGps
    }

    /**
     * Frames whose payload is too short for parseMessage's reads give null instead of a buffer
     * underflow, keeping the previous location. Example: payload length 80 gives an 88-byte frame,
     * which passes; payload length 40 gives 48 bytes, which is rejected.
     */
    private fun parseFrame(frame: ByteArray): GPSLocation? {
        // 6 header bytes followed by the 80 payload bytes read by parseMessage
        val requiredSize = 6 + 80
        return if (frame.size >= requiredSize) parseMessage(frame) else null
    }

    /**
     * Each read advances the buffer position, so removing or reordering a read shifts every later
     * field. The reads cover exactly 86 bytes, and the two trailing checksum bytes are left
     * unread.
     */
    fun parseMessage(array: ByteArray): GPSLocation {
        val byteBuffer = ByteBuffer.wrap(array)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)


        // Parse the header
        val header0 = byteBuffer.get()
        val header1 = byteBuffer.get()
        val msgClass = byteBuffer.get()
        val msgID = byteBuffer.get()
        val payloadLen0 = byteBuffer.get()
        val payloadLen1 = byteBuffer.get()

        // Parse message content
        val iTOW = byteBuffer.getInt().toUInt()
        val year = byteBuffer.getShort().toUShort()
        val month = byteBuffer.get().toUInt()
        val day = byteBuffer.get().toUInt()
        val hour = byteBuffer.get().toUInt()
        val minute = byteBuffer.get().toUInt()
        val second = byteBuffer.get().toUInt()
        val validFlags: List<ValidityFlags> = getValidityFlags(byteBuffer.get().toInt())
        val timeAccuracy = byteBuffer.getInt().toUInt()
        val nanoseconds = byteBuffer.getInt()
        val fixStatus = byteBuffer.get()
        val fixStatusFlags = byteBuffer.get()
        val numSVs = byteBuffer.get()
        val satellites = byteBuffer.get()
        // The raw integer is divided by 10^7, so 253000000 becomes 25.3.
        val longitude = byteBuffer.getInt() / 10.0.pow(7.0)

        val latitude = byteBuffer.getInt() / 10.0.pow(7.0)
        val wgsAltitude: Int = byteBuffer.getInt()
        val mslAltitude: Int = byteBuffer.getInt()
        val horizontalAccuracy: UInt = byteBuffer.getInt().toUInt()
        val verticalAccuracy: UInt = byteBuffer.getInt().toUInt()
        val groundSpeed: Int = byteBuffer.getInt()

        val headingOfMotion: Int = byteBuffer.getInt()
        // Divided by 10^5, so 9000000 becomes 90.0.
        val headingOfMotionCast: Double = headingOfMotion / 10.0.pow(5.0)

        val speedAccuracy: UInt = byteBuffer.getInt().toUInt()
        val headingAccuracy: UInt = byteBuffer.getInt().toUInt()
        val hdop: UShort = byteBuffer.getShort().toUShort()
        val reserved1 = byteBuffer.get()
        val reserved2 = byteBuffer.get()
        val headMotionMount = byteBuffer.getShort()
        val headVEnhanced = byteBuffer.getShort()
        val headMotionMountAcc = byteBuffer.getShort()
        val imuPitch = byteBuffer.getShort()
        val imuRoll = byteBuffer.getShort()
        val imuHeading = byteBuffer.getShort()


        // Runs once for every decoded frame.
        Log.e("RaceBoxParser", "$year-$month-$day $hour:$minute:$second Lat/lng:$latitude\\$longitude  acc:$horizontalAccuracy")

        // The date and time fields are read as UTC whatever the device time zone.
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Calendar months are zero-based
        c.set(year.toInt(), month.toInt() - 1, day.toInt(), hour.toInt(), minute.toInt(), second.toInt())
        // The signed fraction of the second replaces the wall-clock milliseconds that set() keeps.
        c.set(Calendar.MILLISECOND, nanoseconds / 1000000)

        val gpsLocation = GPSLocation()
        gpsLocation.time = c.timeInMillis
        gpsLocation.lat = latitude.toFloat()
        gpsLocation.lon = longitude.toFloat()
        // fixStatus is a signed Byte, so values 1 to 127 count as fixed and bytes of 0x80 or above
        // read as negative.
        gpsLocation.fixed = fixStatus > 0
        gpsLocation.quality = fixStatus.toInt()
        gpsLocation.dir = headingOfMotionCast.toFloat()
        // Divided by 1000, so 123456 becomes 123.456.
        gpsLocation.altitude = (wgsAltitude/1000.0).toFloat()
        gpsLocation.velocity = (groundSpeed/1000.0).toFloat()
        // Divided by 100, so 150 becomes 1.5.
        gpsLocation.dilution = hdop.toInt()/100f
        gpsLocation.messageType = "FF01"
        // Uses the fourth byte after fixStatus, not numSVs.
        gpsLocation.sattelites = satellites.toInt()
        gpsLocation.accuracy = horizontalAccuracy.toDouble()


        return gpsLocation
    }



    /**
     * Denotes the validity of certain aspects of the GPS data
     */
    enum class ValidityFlags {
        /**
         * The order matches bits 0 to 3 as tested in getValidityFlags.
         */
        VALID_DATE, VALID_TIME, FULLY_RESOLVED, VALID_MAGNETIC_DECLINATION
    }

    /**
     * Finds the validity flags of a GPS message
     *
     * @param flagMask Flags
     * @return A list of ValidityFlags
     */
    fun getValidityFlags(flagMask: Int): List<ValidityFlags> {
        val validityFlags: MutableList<ValidityFlags> = ArrayList()
        if (getBit(flagMask, 0) == 1) {
            validityFlags.add(ValidityFlags.VALID_DATE)
        }
        if (getBit(flagMask, 1) == 1) {
            validityFlags.add(ValidityFlags.VALID_TIME)
        }
        if (getBit(flagMask, 2) == 1) {
            validityFlags.add(ValidityFlags.FULLY_RESOLVED)
        }
        if (getBit(flagMask, 3) == 1) {
            validityFlags.add(ValidityFlags.VALID_MAGNETIC_DECLINATION)
        }
        return validityFlags
    }

    /**
     * Returns the index of the first 0xB5 0x62 pair, or null. The loop stops at size minus 2, so
     * index + 1 stays in range, and setting found ends the loop before index moves on. Example:
     * bytes 00 B5 62 give 1.
     */
    fun findStart(value: ByteArray): Int? {
        if (value.size < 2) {
            return null
        }
        var found = false
        var index = 0
        while (!found && index < value.size - 1) {
            if (value[index] == 0xB5.toByte() && value[index + 1] == 0x62.toByte()) {
                found = true
                continue
            }
            index++
        }
        return if (found) {
            index
        } else null
    }

    /**
     * Two running 8-bit sums run over every byte from index 2 up to the last two, and are compared
     * with those last two bytes. toByte wraps each sum modulo 256. Fewer than 8 bytes cannot hold
     * a header and a checksum, so the result is false.
     */
    fun validateMessage(array: ByteArray): Boolean {
        if (array.size < 8) {
            return false
        }
        var ck_a: Byte = 0
        var ck_b: Byte = 0
        for (i in 2 until array.size - 2) {
            ck_a = (ck_a + array[i]).toByte()
            ck_b = (ck_b + ck_a).toByte()
        }
        return if (ck_a == array[array.size - 2] && ck_b == array[array.size - 1]) {
            true
        } else false

    }

    /**
     * Gives 0 or 1. shr is arithmetic, so negative values still give their correct low bits.
     */
    fun getBit(value: Int, position: Int): Int {
        return (value shr position) and 1
    }

}
