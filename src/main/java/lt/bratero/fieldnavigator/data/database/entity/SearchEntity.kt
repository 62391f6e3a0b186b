/*
 * A Room row in the searchHistory table, keyed by place_id, that also implements Parcelable by
 * hand. The private Parcel constructor must read fields in the same order writeToParcel writes
 * them: id, place type, description, a location presence flag, the optional location, then the
 * timestamp. Changing one side without the other misreads every later field.
 */
package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.parcelableCreator
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import java.util.Date

@Entity(tableName = "searchHistory")
class SearchEntity(
        @PrimaryKey @ColumnInfo(name = "place_id") val placeId: String,
        @ColumnInfo(name = "place_type") val placeType: PlaceType,
        val description: String,
        var location: PointWktModel?,
        @ColumnInfo(name = "last_search_at") var lastSearchAt: Date
) : Parcelable {

    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            PlaceType.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcelableCreator<PointWktModel>().createFromParcel(parcel),
            parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeId)
        placeType.writeToParcel(parcel, flags)
        parcel.writeString(description)
        // The flag is needed because a PointWktModel is written only when location is non-null.
        parcel.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(parcel, flags)
        parcel.writeSerializable(lastSearchAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchEntity> {
        override fun createFromParcel(parcel: Parcel): SearchEntity {
            return SearchEntity(parcel)
        }

        override fun newArray(size: Int): Array<SearchEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelled by constant name rather than by id, so renaming a constant makes valueOf throw on
     * parcels written before the rename.
     */
    enum class PlaceType(val id: Int) : Parcelable {
        PLACE(0),
        FIELD(1);

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PlaceType> {
            override fun createFromParcel(parcel: Parcel): PlaceType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PlaceType?> {
                return arrayOfNulls(size)
            }
        }

    }

}
