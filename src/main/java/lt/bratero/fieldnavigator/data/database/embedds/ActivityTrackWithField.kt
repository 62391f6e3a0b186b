/*
 * Pairs a track row with the field row it references, as Room loads them through the track's
 * field_id column, and lets the pair travel in a Parcel. Writing and reading must handle the two
 * entities in the same order, track first and then field.
 */
package lt.bratero.fieldnavigator.data.database.embedds

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity

class ActivityTrackWithField(
    @Embedded var track: ActivityTrackEntity,
    @Relation(parentColumn = "field_id", entityColumn = "_id")
    var field: FieldEntity
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            track.writeToParcel(this, flags)
            field.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ActivityTrackWithField> {
        /**
         * Reads back in exactly the order writeToParcel wrote, track then field; swapping either
         * side would read the field's bytes as a track.
         */
        override fun createFromParcel(parcel: Parcel): ActivityTrackWithField {
            return with(parcel) {
                ActivityTrackWithField(
                    track = ActivityTrackEntity.CREATOR.createFromParcel(this),
                    field = FieldEntity.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<ActivityTrackWithField?> {
            return arrayOfNulls(size)
        }
    }
}
