/*
 * Room relation result that joins one activity track with its field, its optional way line and its
 * track points, and presents that data as a LatLng track geometry and as a Parcelable. The
 * distance flow measures runs of consecutive sprayed points, and geometryTrackPoints splits the
 * points into those same runs, so both depend on the order of trackPoints. The area flow is built
 * on distance. writeToParcel and CREATOR must write and read the fields in the same sequence.
 */
package lt.bratero.fieldnavigator.data.database.embedds

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.TrackGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

class TrackFullInfo(
    @Embedded var track: ActivityTrackEntity,
    @Relation(entity = FieldEntity::class, parentColumn = "field_id", entityColumn = "_id")
    var field: FieldWithGroup,
    @Relation(parentColumn = "way_line_id", entityColumn = "_id")
    var wayline: WayLineEntity?,
    @Relation(parentColumn = "_id", entityColumn = "track_id")
    var trackPoints: List<TrackPointEntity>
) : TrackGeometry<LatLng>, Parcelable {

    // Total length of all sprayed segments of the track
    val distance: Flow<Double>
        get() = flow {
            var currentDistance = 0.0
            var totalDistance = 0.0
            // s is true while inside a sprayed run. currentDistance holds the length of the open
            // run, and totalDistance holds the runs already closed.
            var s = false
            var prevPoint: TrackPointEntity? = null
            for (point in trackPoints) {
                // Entering a run moves the previous run's length into the total and starts
                // measuring from this point, so the gap since the last run is never counted.
                // Example: sprayed A-B 10 m apart, unsprayed C, then sprayed D-E 5 m apart emits
                // 15.0.
                if (!s && point.sprayed) {
                    totalDistance += currentDistance
                    currentDistance = 0.0
                    s = true
                    prevPoint = point
                    continue
                }

                // Each further sprayed point adds its spherical distance in meters from the
                // previous point.
                if (s && point.sprayed) {
                    if (prevPoint != null) {
                        currentDistance += (SphericalUtil.computeDistanceBetween(
                            point.point,
                            prevPoint.point
                        ))
                    }
                    prevPoint = point
                    continue
                }

                // Leaving a run only clears the flag, and unsprayed points between runs add
                // nothing. A run of one point adds 0.
                if (s && !point.sprayed) {
                    prevPoint = point
                    s = false
                }
            }
            // The last run may still be open when the loop ends, so it is added here. An empty
            // list emits 0.0.
            totalDistance += currentDistance
            emit(totalDistance)
        }

    /**
     * Sprayed area is each emitted distance multiplied by track.implementWidth. Every collection
     * starts a new distance flow, which recomputes from trackPoints.
     */
    val area: Flow<Double>
        get() = flow {
            distance.collect {
                emit(it * track.implementWidth)
            }
        }

    // Splits the track into continuous sprayed segments
    override val geometryTrackPoints: MutableList<MutableList<TrackPointInterface<LatLng>>>
        get() {

        // Rebuilt on each access. Unsprayed points are dropped, and each run of consecutive
        // sprayed points becomes one inner list, including single-point runs. Example: flags
        // T,T,F,T give [[p0,p1],[p3]].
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
        // Adds a run that was still being collected when the points ran out.
        if (collection && collectedPoints != null) result.add(collectedPoints)
        return result
    }

    /**
     * The description carries the implement width as text, and the group is always null.
     */
    override val geometryDescription: String get() = track.implementWidth.toString()
    override val geometryGroup: BaseGeometryGroupInterface? get() = null
    override val geometryId: Long get() = track.id
    override val geometryName: String get() = track.name

    /**
     * Passes the same track, wayline and point list references to a TrackWithWayLines, leaving out
     * field.
     */
    @Ignore
    fun toTrackWithWayLines(): TrackWithWayLines = TrackWithWayLines(track, wayline, trackPoints)

    /**
     * Writes the track, then the field, then a 0/1 presence flag for wayline, then the point count
     * followed by each point. createFromParcel reads in exactly this order, so both must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        track.writeToParcel(dest, flags)
        field.writeToParcel(dest, flags)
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
     * Android finds the creator through a static CREATOR field, which a companion object with this
     * name provides.
     */
    companion object CREATOR : Parcelable.Creator<TrackFullInfo> {
        override fun createFromParcel(parcel: Parcel): TrackFullInfo {
            val track = ActivityTrackEntity.CREATOR.createFromParcel(parcel)
            val field = FieldWithGroup.CREATOR.createFromParcel(parcel)
            // The flag written by writeToParcel decides whether a WayLineEntity follows in the
            // parcel.
            val wayline = if (parcel.readInt() == 0) null else WayLineEntity.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val trackPoints = mutableListOf<TrackPointEntity>()
            for (i in 0 until size) {
                trackPoints.add(TrackPointEntity.CREATOR.createFromParcel(parcel))
            }
            return TrackFullInfo(track, field, wayline, trackPoints)
        }

        override fun newArray(size: Int): Array<TrackFullInfo?> = arrayOfNulls(size)
    }

}
