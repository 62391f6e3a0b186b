/*
 * Builds a set of navigation lines parallel to a driven AB curve, each one working width from its
 * neighbour. generateParallelCurveNavigationLines wraps the baseline points as Stripes. It then
 * feeds each generated line back into generateLine, going leftwards and rightwards, so the offsets
 * add up line by line. generateLine offsets each vertex along segment normals, then passes the
 * result through curveCorrection, intersectionRemoval and a distance filter against its input
 * line. In every Stripe built by generateLine, mid holds the source vertex and side holds the
 * offset point, and the next line is built from side.
 */
package lt.bratero.fieldnavigator.core.navigation

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.abs
import kotlin.math.roundToInt
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform
import lt.bratero.fieldnavigator.utils.coordinates.Stripe

/**
 * correction is a fraction of the line spacing. generateLine multiplies it by distance to get the
 * tolerance for merging points, for pushing out inner corners and for the final distance filter.
 */
open class ABCurveNavLineGenerator(val correction: Float = 0.001f) {

    /**
     * Walks back from the last stripe while the segment pt–mid crosses each stripe's mid–side
     * segment. It returns the lowest index in that trailing run of crossings, or -1 when the last
     * stripe does not cross. Index 0 is never tested.
     */
    private fun intersectionIndex(pt: LatLng, mid: LatLng, list: List<Stripe>) : Int {
        var intersection = -1
        var index = list.lastIndex
        var run = true
        while (run && index > 0) {
            val intersect = MyGeoUtils.segmentIntersection(pt, mid, list[index].mid, list[index].side)
            if (intersect != null) {
                intersection = index
            } else {
                run = false
            }
            index -= 1
        }
        return intersection
    }

    /**
     * Trims the list from the index found by intersectionIndex to the end, but never below one
     * element. It returns 0 when nothing crosses and -1 when only one stripe is left. Otherwise it
     * returns how many stripes were at or past that index before trimming.
     */
    private fun removeIntersecting(nPt: Stripe, mutableList: MutableList<Stripe>) : Int {
        val intersection = intersectionIndex(nPt.side, nPt.mid, mutableList)
        if (intersection < 0)
            return 0
        val removed = mutableList.size - intersection
        while (mutableList.lastIndex >= intersection && mutableList.size > 1) {
            mutableList.removeLastOrNull()
        }

        // if list cleared completely start from scratch
        return if (mutableList.size == 1) -1
        else removed
    }

    /** Elino ekraninėje perspektyvoje problemines vietas.
     * Curve pašalina mažus kampelius.
     * Pirmos ir paskutinės pozicijos koordinatės išlieką nepakitusios.*/
    fun curveCorrection(curve: List<Stripe>, correction: Double, abnormalityCorrection: Double) : List<Stripe> {
        if (curve.size < 3) return curve.toMutableList()
        val result = ArrayList<Stripe>()
        for ((i,n ) in curve.withIndex()) {
            when {
                i == 0 -> result.add(n) // keep first point as is
                i == curve.size - 1 -> result.add(n) // keep last point as is
                else -> {
                    // Spike test: n lies farther from the previous point than the next point does,
                    // yet n is within abnormalityCorrection of the next point. If the heading out
                    // of n also turns more than 130 degrees away from the general direction, n is
                    // skipped.
                    if (SphericalUtil.computeDistanceBetween(curve[i-1].side, n.side) > SphericalUtil.computeDistanceBetween(curve[i-1].side, curve[i+1].side) &&
                        SphericalUtil.computeDistanceBetween(n.side, curve[i+1].side) < abnormalityCorrection)   { // general direction from up to 10 points ahead
                        var gensPos = 10 + i
                        // subList's end is exclusive, so clamping to curve.size takes all
                        // remaining points near the end of the curve.
                        if (gensPos >= curve.size) gensPos = curve.size
                        val generalPath = curve.subList(i, gensPos)
                            val headingGeneral = MyGeoUtils.getGeneralDirection(generalPath.transform { it.side })
                        val headingOut = SphericalUtil.computeHeading(n.side, curve[i+1].side)
                        if (MyGeoUtils.headingDiffMin(headingGeneral, headingOut) > 130) continue
                    }
                    // Drops nearly collinear points. Neighbours come from the input curve, not
                    // from result, so earlier drops do not shift this test. generateLine passes
                    // 0.001 * 6 = 0.006 m here when lines are 6 m apart.
                    if (MyGeoUtils.lineToPointDistance(curve[i - 1].side, curve[i+1].side, n.side) < correction) continue
                    val lastTaken = result.lastOrNull()
                    // lastTaken cannot be null here, because index 0 is always added first.
                    if (lastTaken == null)
                        result.add(n)
                    else if (SphericalUtil.computeDistanceBetween(lastTaken.side, n.side) < correction) {
                        val center = SphericalUtil.interpolate(lastTaken.side, n.side, 0.5)
                        result[result.lastIndex] = Stripe(n.mid, center)
                    } else result.add(n)

                }
            }
        }
        return result
    }

    /**
     * sign picks the side. A heading of bearing + 90 with positive distance moves to the right of
     * travel, and sign -1 moves to the left. Each vertex yields zero to three offset points.
     */
    fun generateLine(baseline: List<Stripe>, distance: Double, sign: Int, general : Double) : List<Stripe> {
        val resultForm = ArrayList<Stripe>()
        var shifted = ArrayList<Stripe>()
        for ((i,pt) in baseline.withIndex()) {
            val bearingPrev = MyGeoUtils.bearingPrevious(baseline, i)
            val bearingNext = MyGeoUtils.bearingNext(baseline, i)

            when {
                // first point
                bearingNext != null && bearingPrev == null -> {
                    var head = bearingNext + 90
                    val offset = SphericalUtil.computeOffset(pt.side, distance * sign, head)
                    shifted.add(Stripe(pt.side, offset))
                }
                // last point
                bearingPrev != null && bearingNext == null -> {
                    var head = bearingPrev + 90
                    val offset = SphericalUtil.computeOffset(pt.side, distance * sign, head)
                    shifted.add(Stripe(pt.side, offset))
                }
                //middle point
                else -> {
                    // turnDiff and sign together decide the corner type. When they have opposite
                    // signs the offset side is on the outside of the turn.
                    val turnDiff = MyGeoUtils.headingDiffSigned(bearingPrev!!, bearingNext!!)
                    val lenIn = SphericalUtil.computeDistanceBetween(baseline[i-1].side, baseline[i].side)
                    val lenOut = SphericalUtil.computeDistanceBetween(baseline[i+1].side, baseline[i].side)

                    // isorinis kampas. Randasi toje vietoje sukurti abi linijas ir paskui suvesti atgal i taska.
                    if (turnDiff * sign < 0) {
                        val head1 = bearingPrev + 90
                        val pt1 = SphericalUtil.computeOffset(pt.side, distance * sign, head1) // node offset along incoming segment normal
                        val head2 = bearingNext + 90
                        val pt2 = SphericalUtil.computeOffset(pt.side, distance * sign, head2) // node offset along outgoing segment normal
                        val midPoint = SphericalUtil.interpolate(pt1, pt2, 0.5) // middle between both offsets
                        val intersectionToAdd = SphericalUtil.computeHeading(pt.side, midPoint) // heading from real node towards the middle
                        val pt3 = SphericalUtil.computeOffset(pt.side, distance, intersectionToAdd)
                        if (abs(turnDiff) > 15) shifted.add(Stripe(pt.side, pt1))
                        shifted.add(Stripe(pt.side, pt3))
                        if (abs(turnDiff) > 15) shifted.add(Stripe(pt.side, pt2))
                    }
                    // inner corner: intersect both offset segments
                    else  {
                        var head = bearingPrev + 90
                        val pt1 = SphericalUtil.computeOffset(pt.side, distance * sign, head)
                        head = bearingNext + 90
                        val pt2 = SphericalUtil.computeOffset(pt.side, distance * sign, head)

                        // The incoming offset segment is extended back by lenIn and the outgoing
                        // one forward by lenOut, and their crossing is where the two offset lines
                        // meet. If they do not cross within those lengths, no point is added for
                        // this vertex.
                        val pt1b = SphericalUtil.computeOffset(pt1, -lenIn, bearingPrev)
                        val pt2b = SphericalUtil.computeOffset(pt2, lenOut, bearingNext)
                        val intersection = MyGeoUtils.segmentIntersection(pt1,pt1b,pt2,pt2b)
                        if (intersection != null) {
                            val intersectDir = SphericalUtil.computeHeading(pt.side, intersection)
                            val intersectDist = SphericalUtil.computeDistanceBetween(pt.side, intersection)
                            // Turns sharper than 15 degrees push the point out by distance *
                            // correction, for example 6 mm at 6 m with the default.
                            val extra = if (abs(turnDiff) > 15) distance * correction else 0.0
                            val fix = SphericalUtil.computeOffset(pt.side, intersectDist + extra, intersectDir)
                            shifted.add(Stripe(pt.side, fix ))
                        }
                    }
                }
            }
        }
        // correction * distance is the merge and collinearity tolerance, and distance itself is
        // the spike limit in curveCorrection.
        var baseFinish: List<Stripe> = curveCorrection(shifted, correction * distance, distance)
        baseFinish = intersectionRemoval(baseFinish)

        val optimized = ArrayList<Stripe>()
        val removeInd = ArrayList<Stripe>()
        if (baseFinish != null) {
            for (pt in baseFinish) {
                var minDist = Double.MAX_VALUE // coz we want to find smalest distance to the original line
                baseline.forEach {
                    val dist = SphericalUtil.computeDistanceBetween(pt.side, it.side)
                    if (dist < minDist) minDist = dist
                }
                // Keeps only points whose nearest baseline vertex is farther than distance * (1 -
                // correction), for example 5.994 m at 6 m spacing. Points pulled toward the source
                // line at inner corners drop out. The distance is measured to vertices, not to
                // segments.
                if ( minDist > (distance - correction * distance))
                    optimized.add(pt)
            }
        }

        resultForm.addAll(optimized)
        return resultForm
    }

    open fun generateParallelCurveNavigationLines(baseline: List<LatLng>,
                                             width: Double,
                                             maxWidth: Double, ): List<List<LatLng>> {
        // With fewer than two points there is no direction to offset along, so no lines are
        // produced.
        if (baseline.size < 2) return emptyList<List<LatLng>>()
        val straightLinesPoints = ArrayList<List<LatLng>>()
        straightLinesPoints.add(baseline)
        var baseCopy = baseline.transform { Stripe(it,it) }
        // Lines per side, for example maxWidth 100 and width 6 give 8.33, which rounds to 8, so 17
        // lines in total with the baseline.
        val linesCount = (maxWidth / width / 2).roundToInt()
        val generalDirection = MyGeoUtils.getGeneralDirection(baseline)
        val length = SphericalUtil.computeDistanceBetween(baseline.first(), baseline.last())
        var position = SphericalUtil.computeOffset(baseline.first(), length, generalDirection)
        val corner1 = SphericalUtil.computeOffset(baseline.first(), -maxWidth, generalDirection + 90)
        val corner2 = SphericalUtil.computeOffset(baseline.first(), maxWidth, generalDirection + 90)
        val corner3 = SphericalUtil.computeOffset(position, -maxWidth, generalDirection + 90)
        val corner4 = SphericalUtil.computeOffset(position, maxWidth, generalDirection + 90)
        val bounds = LatLngBounds.Builder()
            .include(corner1)
            .include(corner2)
            .include(corner3)
            .include(corner4)
            .build()

        var leftCopy = baseCopy
        // Left lines are inserted at index 0, so the result runs from the far left through the
        // baseline to the far right. Each line is built from the previous one, so removed corners
        // carry over to outer lines.
        for (ind in 1..linesCount) {
            leftCopy = generateLine(leftCopy, width, -1, generalDirection)
            straightLinesPoints.add(0, leftCopy.transform { it.side })
        }
        for (ind in 1..linesCount) {
            baseCopy = generateLine(baseCopy, width, 1, generalDirection)
            straightLinesPoints.add(baseCopy.transform { it.side })
        }
        return straightLinesPoints
    }

      /**
       * Repeatedly cuts out loops where the curve crosses itself, scanning from the start again
       * after each splice.
       */
      fun intersectionRemoval(argumentCurve: List<Stripe>) : List<Stripe> {
        var curve = argumentCurve.toMutableList()
        var isSelfIntersecting = true
        while (isSelfIntersecting) {
            isSelfIntersecting = false

            val curveCopy = curve.toList()
            var ind11 = -1
            var ind22 = -1
            var intersectionLatLng: LatLng? = null
            for (ind1 in 0..curveCopy.lastIndex - 1) {
                // ind2 starts at ind1 + 2 because adjacent segments share a vertex and would
                // always touch.
                var ind2 = ind1 + 2
                while (ind2 <= curveCopy.lastIndex - 1) {

                    val a = curveCopy[ind1]
                    val b = curveCopy[ind1 + 1]
                    val p = curveCopy[ind2]
                    val q = curveCopy[ind2 + 1]

                    intersectionLatLng = MyGeoUtils.segmentIntersection(a.side, b.side, p.side, q.side)

                    if (intersectionLatLng != null) {
                        isSelfIntersecting = true
                        ind11 = ind1
                        ind22 = ind2
                        break
                    }

                    ++ind2
                }

                if (isSelfIntersecting) break
            }

            //jei buvo rastas intersection
            if (isSelfIntersecting) {
                val copy1 = curveCopy.subList(0, ind11 + 1)
                val copy2 = curveCopy.subList(ind22, curve.size)

                val curve2 = ArrayList<Stripe>()
                curve2.addAll(copy1)
                curve2.add(Stripe(curveCopy[ind11].mid, intersectionLatLng!!))
                curve2.addAll(copy2)
                curve = curve2
            }
        }

        return curve
    }
}
