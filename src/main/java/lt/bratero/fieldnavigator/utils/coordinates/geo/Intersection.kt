package lt.bratero.fieldnavigator.utils.coordinates.geo

import kotlin.math.abs

/**
 * Where great-circle segments meet.
 */
object Intersection {

    private const val EPSILON = 1e-12

    private fun onSegment(point: Geo, a: Geo, b: Geo): Boolean =
        abs(a.distance(point) + point.distance(b) - a.distance(b)) < 1e-9

    /**
     * The points where segment a1-a2 meets segment b1-b2: [0] and [1] are the two opposite points
     * where their great circles cross, each null unless it lies on both segments. For segments on
     * one great circle they are the ends of b that lie on a.
     */
    fun getSegIntersection(a1: Geo, a2: Geo, b1: Geo, b2: Geo): Array<Geo?> {
        val crossing = a1.cross(a2).cross(b1.cross(b2))
        if (crossing.length() < EPSILON) {
            return arrayOf(b1.takeIf { onSegment(it, a1, a2) }, b2.takeIf { onSegment(it, a1, a2) })
        }
        val first = crossing.normalize()
        val second = first.scale(-1.0)
        return arrayOf(
            first.takeIf { onSegment(it, a1, a2) && onSegment(it, b1, b2) },
            second.takeIf { onSegment(it, a1, a2) && onSegment(it, b1, b2) }
        )
    }

    /**
     * The point of segment l1-l2 nearest to [point] where the perpendicular from it meets the
     * segment; null when the perpendicular falls outside the segment.
     */
    fun segIntersection(l1: Geo, l2: Geo, point: Geo): Geo? {
        val normal = l1.cross(l2)
        if (normal.length() < EPSILON) return null
        val unit = normal.normalize()
        val foot = point.minus(unit.scale(point.dot(unit)))
        if (foot.length() < EPSILON) return null
        return foot.normalize().takeIf { onSegment(it, l1, l2) }
    }
}
