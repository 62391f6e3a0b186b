/*
 * Room row for a saved implement preset in equipment_preset, holding its name and working width
 * plus creation, last-use and optional deletion times. It is passed between components as a
 * Parcelable. The Parcel constructor reads the six fields in the order writeToParcel writes them.
 * deletedAt may be null, while the other two dates are cast to non-null Date.
 */
package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "equipment_preset"
)
/**
 * Only id, lastUsedAt and deletedAt can change after construction; name, width and createdAt are
 * fixed.
 */
class EquipmentEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long,
    val name: String,
    val width: Double,
    @ColumnInfo(name = "created_at")
    val createdAt: Date,
    @ColumnInfo(name = "last_used_at")
    var lastUsedAt: Date,
    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeDouble(width)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(lastUsedAt)
        parcel.writeSerializable(deletedAt)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EquipmentEntity> = object : Parcelable.Creator<EquipmentEntity> {
            override fun createFromParcel(parcel: Parcel): EquipmentEntity {
                return EquipmentEntity(parcel)
            }

            override fun newArray(size: Int): Array<EquipmentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }


}
