/*
 * Holds one mutable GPS fix filled in by the parsers and passed to listeners. The second
 * constructor copies another fix field by field, and toLocation converts a fix into an Android
 * Location.
 */
package lt.aldeto.libraries.externalgps

import android.location.Location

class GPSLocation {
    @JvmField var time: Long = 0
    @JvmField var lat: Float = 0.toFloat()
    @JvmField var lon: Float = 0.toFloat()
    var fixed: Boolean = false
    @JvmField var quality: Int = 0
    @JvmField var dir: Float = 0.toFloat()
    /**
     * -1 is the default before any dilution value is set.
     */
    @JvmField var dilution: Float = -1f
    @JvmField var altitude: Float = 0.toFloat()
    @JvmField var velocity: Float = 0.toFloat()
    @JvmField var accuracy: Double? = null
    @JvmField var messageType: String = ""
    @JvmField var sattelites: Int = 0

    constructor () {
    }

    constructor(other: GPSLocation) {
        this.time = other.time
        this.lat = other.lat
        this.lon = other.lon
        this.fixed = other.fixed
        this.quality = other.quality
        this.dir = other.dir
        this.altitude = other.altitude
        this.velocity = other.velocity
        this.dilution = other.dilution
        this.messageType = other.messageType
        this.sattelites = other.sattelites
    }

    /**
     * Derives fixed from quality: 0 or negative means no fix, so quality 1 gives true.
     */
    fun updatefix() {
        this.fixed = quality > 0
    }

    override fun toString(): String {
        return "POSITION: lat: %f, lon: %f, time: %d, Q: %d, dir: %f, alt: %f, vel: %f".format(
            lat,
            lon,
            time,
            quality,
            dir,
            altitude,
            velocity
        )
    }

    fun toLocation() : Location {
        val location = Location("")
        location.time = time
        location.latitude = lat.toDouble()
        location.longitude = lon.toDouble()
        location.bearing = dir
        location.altitude = altitude.toDouble()
        location.speed = velocity
        // When no accuracy is set, -1 is written in its place.
        location.accuracy = if (accuracy != null) accuracy!!.toFloat() else -1.0f
        return location;
    }
}
