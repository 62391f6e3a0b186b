/*
 * Holds a polygon as a list of point lists, where the first list is the outer boundary and every
 * later list is an inner boundary. Callers get copies of these lists, and a WKT string built from
 * the current points on each read. Two models are equal when their nested point lists are equal.
 * Parcelling writes the list count, then each list's size and its LatLng values, and CREATOR reads
 * them back in that same order.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import lt.bratero.fieldnavigator.utils.wkt.WKTWriter

class PolygonWktModel(
    @JvmField val points: MutableList<MutableList<LatLng>>
) : Parcelable {

    /**
     * Returns a copy of the list at index 0, so changes to the result never reach the stored
     * points; when points is empty it returns an empty list.
     */
    fun getOuterBoundary(): List<LatLng> {
        val outerBoundary = points.getOrNull(0)
        return if (outerBoundary != null && outerBoundary is List<LatLng>) {
            outerBoundary.toList()
        } else {
            emptyList()
        }
    }

    /**
     * Copies every list after index 0, in order; with zero or one list the result is empty.
     */
    fun getInnerBoundaries(): List<List<LatLng>> {
        val innerBoundaries = mutableListOf<List<LatLng>>()
        points.forEachIndexed { index, boundary ->
            if (index > 0 && boundary is List<LatLng>) {
                innerBoundaries.add(boundary.toList())
            }
        }
        return innerBoundaries
    }


    override fun describeContents(): Int = 0

    /**
     * Recomputed by WKTWriter on every access, so it reflects any later changes to the mutable
     * point lists.
     */
    val wkt: String
        get() = WKTWriter().writePolygon(points)

    /**
     * Equality and hashCode use only points, so the same coordinates in the same nesting and order
     * compare equal; changing the lists after the model is used as a hash key changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PolygonWktModel

        if (points != other.points) return false

        return true
    }

    override fun hashCode(): Int {
        return points.hashCode()
    }

    /**
     * Layout example: [[a, b], [c]] is written as 2, 2, a, b, 1, c; createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(points.size)
        for (pointList in points) {
            dest.writeInt(pointList.size)
            for (point in pointList) {
                dest.writeParcelable(point, flags)
            }
        }
    }

    companion object {

        /**
         * One empty list, so index 0 exists for the outer boundary while getOuterBoundary returns
         * empty and getInnerBoundaries returns none.
         */
        fun newInstanceWithEmptyBounds(): PolygonWktModel {
            return PolygonWktModel(mutableListOf(mutableListOf()))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PolygonWktModel> = object : Parcelable.Creator<PolygonWktModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PolygonWktModel {
                val size = source.readInt()
                val points = mutableListOf<MutableList<LatLng>>()
                for (i in 0 until size) {
                    val pointListSize = source.readInt()
                    val pointList = mutableListOf<LatLng?>()
                    for (j in 0 until pointListSize) {
                        // This class's loader is passed so the LatLng Parcelable class can be
                        // resolved while reading.
                        pointList.add(source.readParcelable<LatLng>(PolygonWktModel::class.java.classLoader))
                    }
                    points.add(pointList as MutableList<LatLng>)
                }
                return PolygonWktModel(points)
            }

            override fun newArray(size: Int): Array<PolygonWktModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
