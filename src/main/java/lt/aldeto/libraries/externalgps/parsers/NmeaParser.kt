/*
 * Reassembles NMEA sentences from a byte stream that may arrive in arbitrary chunks and folds each
 * finished sentence into one running GPSLocation. parse runs bytes through a three-state machine
 * held in status and pending, so a sentence split across calls is joined. Each completed line goes
 * to parseStringLine, which picks a SentenceParser by sentence type. The GGA, RMC and VTG handlers
 * each overwrite only their own fields of currentParse, so values from different sentence types
 * accumulate, and a snapshot of that state becomes currentGps.
 */
package lt.aldeto.libraries.externalgps.parsers

import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

import lt.aldeto.libraries.externalgps.GPSLocation

class NmeaParser : GPSMessageParserInterface {

    companion object {
	    const val MESSAGE_START: Byte = '$'.code.toByte()
	    const val LINE_END: Byte = '\n'.code.toByte()
	    const val CARRIAGE_RETURN: Byte = '\r'.code.toByte()
	    /**
	     * Shared across all instances; keys are sentence types without the talker prefix.
	     */
	    private val sentenceParsers: MutableMap<String, SentenceParser> = HashMap()
	    /**
	     * Converts ddmm.mmmm to decimal degrees, e.g. "5430.1234","N" gives 54 + 30.1234/60 ≈
	     * 54.50206; south is negated, and an empty field yields 0.
	     */
	    fun Latitude2Decimal(lat: String, NS: String): Float {
	        return try {
	            val deglen = 2
	            var latitude = lat.substring(deglen).toFloat() / 60.0f
	            latitude += lat.substring(0, deglen).toFloat()
	            if (NS.startsWith("S")) latitude = -latitude
	            latitude
	        } catch (e: IndexOutOfBoundsException) {
	            0.0f
	        }
	    }

	    /**
	     * Same as latitude but with three degree digits: "02512.5","W" gives -(25 + 12.5/60) ≈
	     * -25.20833.
	     */
	    fun Longitude2Decimal(lon: String, WE: String): Float {
	        return try {
	            val deglen = 3
	            var longitude = lon.substring(deglen).toFloat() / 60.0f
	            longitude += lon.substring(0, deglen).toFloat()
	            if (WE.startsWith("W")) longitude = -longitude
	            longitude
	        } catch (e: IndexOutOfBoundsException) {
	            0.0f
	        }
	    }

	    /**
	     * Returns 0 for text that is not a number, including empty fields.
	     */
	    fun parseFloat(floatt: String): Float {
	        return try {
	            floatt.toFloat()
	        } catch (e: NumberFormatException) {
	            0f
	        }
	    }
	}

	/**
	 * pending holds the sentence bytes from '$' onward; status is 0 while waiting for '$', 1 while
	 * collecting, and 2 after '\r' while waiting for '\n'.
	 */
	var pending: ByteArray? = null
	var status = 0

	/**
	 * currentGps is the snapshot from the last completed sentence; currentParse accumulates fields
	 * across sentences.
	 */
	var currentGps: GPSLocation? = null
	var currentParse: GPSLocation = GPSLocation()

	/**
	 * Each construction registers the handlers again in the shared map, bound to this instance.
	 */
	init {
		sentenceParsers["GGA"] = GGA()
		sentenceParsers["RMC"] = RMC()
		sentenceParsers["VTG"] = VTG()
	}

	/**
	 * State persists between calls, so bytes before a '$' are ignored and an unfinished sentence
	 * continues in the next call. Returns the latest snapshot, which may come from an earlier
	 * call, or null before any sentence has completed.
	 */
	override fun parse(array: ByteArray): GPSLocation? {

		if (array.isEmpty()) return null

		val buffer = ByteBuffer.wrap(array)

		while (buffer.hasRemaining()) {
			try {
				val byte = buffer.get()

				if (status == 0 && byte == MESSAGE_START) {
					//Message start detected
					status = 1
					pending = byteArrayOf()
					pending = pending!!.plus(byte)
				} else if (status == 1 && byte != CARRIAGE_RETURN) {
					//Message is processed byte by byte
					pending = pending?.plus(byte)
				} else if (status == 1 && byte == CARRIAGE_RETURN) {
					//Message is finished
					pending = pending?.plus(byte)
					status = 2
				} else if (status == 2 && byte == LINE_END) {
					//Process message
					pending = pending?.plus(byte)
					// The string keeps the '$', the checksum and the "\r\n", and is decoded with
					// the platform default charset; in state 2 any byte other than '\n' is
					// discarded.
					val message = String(pending!!, Charset.defaultCharset())
					status = 0
					pending = null
					currentGps = parseStringLine(message)
				}

			} catch (e: BufferUnderflowException) {
				e.printStackTrace()
			}
		}

		return currentGps
	}

    override fun getLastLocation(): GPSLocation? {
        return currentGps
    }

    /**
     * Turns hhmmss.sss into epoch millis on the current GMT date: 123519.5 gives 12:35:19.500
     * today. Null gives 0.
     */
    fun parseDateLong(timeStringFloat: Float?): Long {
        if (timeStringFloat == null) return 0L
        val time = timeStringFloat.toInt()
        val hour = time / 10000
        val min = time % 10000 / 100
        val sec = time % 100
		val msec: Int = ((timeStringFloat % 1) * 1000).toInt()
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = min
        cal[Calendar.SECOND] = sec
        cal[Calendar.MILLISECOND] = msec
        return cal.timeInMillis
    }

    fun parseStringLine(line: String): GPSLocation //parse line and get messages
	    {

		var line2 = line

	    if (line.startsWith("$")) {

		    line2 = line.substring(1)

		    // Trailing empty fields are dropped, so a sentence ending in blank fields yields fewer
		    // tokens; the last token still carries "*checksum\r\n".
		    val parts = line2.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

		    var command: String = parts[0]
		    // A five-character type drops its two-character talker ID, so "GPGGA" and "GNGGA" both
		    // map to "GGA".
		    if (command.length == 5) {
			    command = command.substring(2)
		    }

		    // A handler that throws leaves the fields it already wrote in place and skips
		    // updatefix.
		    try {
			    if (sentenceParsers.containsKey(command)) {
				    sentenceParsers[command]!!.parse(parts, currentParse)
			    }
			    currentParse.updatefix()
		    } catch (error: Exception) {
			    error.printStackTrace()
		    }

	    }

        // Returns a new GPSLocation built from the accumulated state, even for unhandled or
        // malformed lines.
        return GPSLocation(currentParse)
    }

    interface SentenceParser
    {
        fun parse(tokens: Array<String>, position: GPSLocation): Boolean
    }

    /**
     * Sets altitude from field 1.
     */
    inner class RMZ : SentenceParser {
        override fun parse(tokens: Array<String>, position: GPSLocation): Boolean {
            position.altitude = parseFloat(tokens[1])
            position.messageType = "RMZ"
            return true
        }
    }

    /**
     * Reads UTC time, latitude, longitude, speed over ground in knots and course from RMC fields 1
     * and 3 to 8.
     */
    inner class RMC : SentenceParser {
        override fun parse(tokens: Array<String>, position: GPSLocation): Boolean {
            position.time = parseDateLong(
				if (tokens[1].equals("", ignoreCase = true)) 0f else parseFloat(tokens[1])
            )
            position.lat =
                Latitude2Decimal(tokens[3], tokens[4])
            position.lon =
                Longitude2Decimal(tokens[5], tokens[6])
            position.velocity = if (tokens[7].equals("", ignoreCase = true)) 0f else parseFloat(tokens[7])
            position.dir = if (tokens[8].equals("", ignoreCase = true)) 0f else parseFloat(tokens[8])
            position.messageType = "RMC"

            // knots to m/s
            if (position.velocity > 0) {
                // Example: 10 knots becomes 5.14444 m/s.
                position.velocity *= 0.514444f
            }
            return true
        }
    }

    /**
     * GGA fields are 1 time, 2-5 position, 6 fix quality, 7 satellite count, 8 dilution and 9
     * altitude; an empty quality or satellite field throws on toInt.
     */
    inner class GGA : SentenceParser {
        override fun parse(tokens: Array<String>, position: GPSLocation): Boolean {
            position.time = parseDateLong(
				if (tokens[1].equals("", ignoreCase = true)) 0f else parseFloat(tokens[1])
            )
            position.lat =
                Latitude2Decimal(tokens[2], tokens[3])
            position.lon =
                Longitude2Decimal(tokens[4], tokens[5])
            position.quality = tokens[6].toInt()
            position.sattelites = tokens[7].toInt()
            position.dilution = if (tokens[8].equals("", ignoreCase = true)) 0f else parseFloat(tokens[8])
            position.altitude = if (!tokens[9].equals("", ignoreCase = true)) parseFloat(tokens[9]) else 0f
            position.messageType = "GGA"
            return true
        }
    }


    /**
     * Reads position from fields 1-4 and time from field 5.
     */
    inner class GGL : SentenceParser {
        override fun parse(tokens: Array<String>, position: GPSLocation): Boolean {
            position.lat =
                Latitude2Decimal(tokens[1], tokens[2])
            position.lon =
                Longitude2Decimal(tokens[3], tokens[4])
            position.time = parseDateLong(parseFloat(tokens[5]))
            position.messageType = "GGL"
            return true
        }
    }

    /**
     * Field 1 is the true course and field 5 the speed in knots; failures are caught here, so the
     * sentence still counts as handled.
     */
    inner class VTG : SentenceParser {
        override fun parse(tokens: Array<String>, position: GPSLocation): Boolean {
            try {
                position.dir = parseFloat(tokens[1])
                position.velocity = if (tokens[5].equals("", ignoreCase = true)) 0f else parseFloat(tokens[5])
                position.messageType = "VTG"
                if (position.velocity > 0) {
                    position.velocity *= 0.514444f
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            return true
        }
    }

}
