/*
 * Room relation result that holds one activity track with its optional way line and its points,
 * exposed as a LatLng track geometry split into sprayed runs and as a Parcelable. It has the same
 * content as TrackFullInfo without the field, and TrackFullInfo.toTrackWithWayLines builds one
 * from shared references. Its parcel layout is that same sequence minus the field, so
 * writeToParcel and CREATOR must stay in step.
 */
package lt.bratero.fieldnavigator.data.database.embedds

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import com.google.android.gms.maps.model.LatLng
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.TrackGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

/**
 * track comes from the embedded columns. wayline is matched by way_line_id, and trackPoints are
 * the points whose track_id equals the track's _id. wayline is null when nothing matches.
 */
class TrackWithWayLines(
    @Embedded var track: ActivityTrackEntity,
    @Relation(parentColumn = "way_line_id", entityColumn = "_id")
    var wayline: WayLineEntity?,
    @Relation(parentColumn = "_id", entityColumn = "track_id")
    var trackPoints: List<TrackPointEntity>
) : TrackGeometry<LatLng>, Parcelable {

    // Splits the track into continuous sprayed segments
    override val geometryTrackPoints: MutableList<MutableList<TrackPointInterface<LatLng>>>
        get() {

        // Recomputed on every access from trackPoints in list order. Unsprayed points are dropped,
        // so flags F,T,T,F,T give [[p1,p2],[p4]].
        val result = mutableListOf<MutableList<TrackPointInterface<LatLng>>>()
        var collection = false
        var collectedPoints: MutableList<TrackPointInterface<LatLng>>? = null

        for (point in trackPoints) {
            if (!collection && point.sprayed) {
                collectedPoints = mutableListOf()
                collectedPoints.add(point)
                collection = true
                continue
            }

            if (collection && point.sprayed) {
                collectedPoints!!.add(point)
                continue
            }

            if (collection && !point.sprayed) {
                if (collectedPoints != null) result.add(collectedPoints)
                collection = false
            }
        }
        // Keeps the final run when the list ends on sprayed points. An empty list, or one with no
        // sprayed point, yields an empty result.
        if (collection && collectedPoints != null) result.add(collectedPoints)
        return result
    }

    /**
     * Geometry metadata comes from the track: the implement width as the description, plus the id
     * and name. No group is set.
     */
    override val geometryDescription: String get() = track.implementWidth.toString()
    override val geometryGroup: BaseGeometryGroupInterface? get() = null
    override val geometryId: Long get() = track.id
    override val geometryName: String get() = track.name
    /**
     * Layout is the track, then 0 or 1 for wayline presence with the way line following a 1, then
     * the point count, then each point. createFromParcel must read in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        track.writeToParcel(dest, flags)
        if (wayline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wayline!!.writeToParcel(dest, flags)
        }
        dest.writeInt(trackPoints.size)
        trackPoints.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The companion named CREATOR is the static field Android uses to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<TrackWithWayLines> {
        override fun createFromParcel(parcel: Parcel): TrackWithWayLines {
            val track = ActivityTrackEntity.CREATOR.createFromParcel(parcel)
            val wayline = if (parcel.readInt() == 0) null else WayLineEntity.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val trackPoints = mutableListOf<TrackPointEntity>()
            for (i in 0 until size) {
                trackPoints.add(TrackPointEntity.CREATOR.createFromParcel(parcel))
            }
            return TrackWithWayLines(track, wayline, trackPoints)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<TrackWithWayLines?> {
            return arrayOfNulls(size)
        }
    }
}
