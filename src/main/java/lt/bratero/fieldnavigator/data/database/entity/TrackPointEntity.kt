package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.bratero.fieldnavigator.data.database.types.PointWktModel

/**
 * With autoGenerate, an id of 0 lets Room assign the row id on insert.
 */
@Entity(tableName = "track_points")
class TrackPointEntity(
    @PrimaryKey(autoGenerate = true) var id: Long,
    val trackId: Long,
    val coordinate: PointWktModel,
    val time: Date,
    val sprayed: Boolean,
) : Parcelable, TrackPointInterface<LatLng> {

    /**
     * return track point as LatLng
     */
    val point: LatLng get() = coordinate.getPoint()

    override fun describeContents(): Int {
        return 0
    }

    override fun getTrackDate(): Date {
        return time
    }

    override fun getTrackPoint(): LatLng {
        return this.coordinate.getPoint()
    }

    /**
     * Write order must mirror createFromParcel. The coordinate is written inline with no null
     * marker, and sprayed is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(trackId)
        this.coordinate.writeToParcel(dest, flags)
        dest.writeSerializable(time)
        dest.writeInt((if (sprayed) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<TrackPointEntity> {
        /**
         * Any nonzero int reads back as sprayed; the Date comes back through Java serialization.
         */
        override fun createFromParcel(parcel: Parcel): TrackPointEntity {
            return TrackPointEntity(
                id = parcel.readLong(),
                trackId = parcel.readLong(),
                coordinate = PointWktModel.CREATOR.createFromParcel(parcel),
                time = parcel.readSerializable() as Date,
                sprayed = (parcel.readInt() != 0),
            )
        }

        override fun newArray(size: Int): Array<TrackPointEntity?> {
            return arrayOfNulls(size)
        }

    }

}
