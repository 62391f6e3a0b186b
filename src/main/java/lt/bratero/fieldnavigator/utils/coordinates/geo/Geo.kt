package lt.bratero.fieldnavigator.utils.coordinates.geo

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A point on the unit sphere, kept as a 3D unit vector for great-circle maths.
 */
class Geo(val x: Double, val y: Double, val z: Double) {

    val latitude: Double get() = Math.toDegrees(atan2(z, sqrt(x * x + y * y)))
    val longitude: Double get() = Math.toDegrees(atan2(y, x))

    fun dot(other: Geo) = x * other.x + y * other.y + z * other.z

    fun cross(other: Geo) = Geo(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x)

    fun length() = sqrt(dot(this))

    fun scale(factor: Double) = Geo(x * factor, y * factor, z * factor)

    fun minus(other: Geo) = Geo(x - other.x, y - other.y, z - other.z)

    fun normalize(): Geo = scale(1.0 / length())

    /** The angle between the two points seen from the centre, in radians. */
    fun distance(other: Geo): Double = atan2(cross(other).length(), dot(other))

    companion object {
        fun makeGeoDegrees(latitude: Double, longitude: Double): Geo {
            val lat = Math.toRadians(latitude)
            val lon = Math.toRadians(longitude)
            return Geo(cos(lat) * cos(lon), cos(lat) * sin(lon), sin(lat))
        }
    }
}
