/*
 * Room-stored, parcelable record of a free-rides promo, holding its key, a completion flag kept as
 * an integer, a progress value and a reward amount. The properties are read-only, so getModified
 * and getModifiedReward return new objects that keep the same promoKey, and saving one replaces
 * the row with that key. The parcel write and read sequences must list the fields in the same
 * order.
 */
package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Promo that user must finish to get free rides
 */
@Entity(tableName = "free_rides_promo")
class FreeRidesPromoEntity(
        @PrimaryKey @ColumnInfo(name = "promo_key") val promoKey: String,
        @ColumnInfo(name = "is_completed") val isCompleted: Int,
        val progress: Int,
        val reward: Int,
) : Parcelable {

    fun getModified(isCompleted: Boolean, progress: Int): FreeRidesPromoEntity {
        // The Boolean is mapped to 1 or 0 for the is_completed column.
        return FreeRidesPromoEntity(this.promoKey, if (isCompleted) 1 else 0, progress, reward)
    }

    fun getModifiedReward(reward: Int): FreeRidesPromoEntity {
        return FreeRidesPromoEntity(this.promoKey, this.isCompleted, progress, reward)
    }

    /**
     * Only the stored value 1 counts as finished; 0 or any other integer reads as not finished.
     */
    fun isFinished(): Boolean {
        return isCompleted == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoKey)
        dest.writeInt(isCompleted)
        dest.writeInt(progress)
        dest.writeInt(reward)
    }

    companion object CREATOR : Parcelable.Creator<FreeRidesPromoEntity> {
        /**
         * Reads one string and three ints in the order writeToParcel wrote them; the !! relies on
         * promoKey having been written as a non-null string.
         */
        override fun createFromParcel(parcel: Parcel): FreeRidesPromoEntity {
            return FreeRidesPromoEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FreeRidesPromoEntity?> {
            return arrayOfNulls(size)
        }

    }
}
