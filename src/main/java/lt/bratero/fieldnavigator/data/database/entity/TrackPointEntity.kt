/*
 * Room entity for one recorded position on an activity track, with the time it was taken and
 * whether spraying was on. Each row belongs to an ActivityTrackEntity through track_id. The
 * position lives in a PointWktModel, and point, trackPoint and trackDate read from the stored
 * fields. Parceling writes the id, track id, coordinate, time and sprayed flag in a fixed order,
 * which createFromParcel reads back the same way.
 */
package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.parcelableCreator

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.bratero.fieldnavigator.data.database.types.PointWktModel

/**
 * The cascade removes all points of a track when its activity track row is deleted, and the index
 * on track_id serves lookups of points by track.
 */
@Entity(
    tableName = "track_point", indices = [Index(value = ["track_id"])],
    foreignKeys = [ForeignKey(
        entity = ActivityTrackEntity::class,
        parentColumns = ["_id"],
        childColumns = ["track_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
class TrackPointEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long,
    @ColumnInfo(name = "track_id") val trackId: Long,
    val coordinate: PointWktModel,
    @ColumnInfo(name = "created_at") val time: Date,
    val sprayed: Boolean,
) : Parcelable, TrackPointInterface<LatLng> {

    /**
     * return track point as LatLng
     */
    val point: LatLng get() = coordinate.point

    override fun describeContents(): Int {
        return 0
    }

    override val trackDate: Date
        get() = time

    override val trackPoint: LatLng
        get() = this.coordinate.point

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(trackId)
        // The coordinate writes its own fields here, so createFromParcel must read it with
        // PointWktModel's creator at this same position, between the track id and the time.
        this.coordinate.writeToParcel(dest, flags)
        dest.writeSerializable(time)
        // Stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt((if (sprayed) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<TrackPointEntity> {
        override fun createFromParcel(parcel: Parcel): TrackPointEntity {
            return TrackPointEntity(
                id = parcel.readLong(),
                trackId = parcel.readLong(),
                coordinate = parcelableCreator<PointWktModel>().createFromParcel(parcel),
                time = parcel.readSerializable() as Date,
                sprayed = (parcel.readInt() != 0),
            )
        }

        override fun newArray(size: Int): Array<TrackPointEntity?> {
            return arrayOfNulls(size)
        }

    }

}
