/*
 * A Room row for the groups table that can also be passed between Android components as a
 * Parcelable, through the Parcel constructor and writeToParcel.
 */
package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A named group of fields. Fields point at it through group_id; deleting a group leaves its fields
 * without one.
 */
@Entity(tableName = "groups")
class GroupEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long,
    var name: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Date,
    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date? = null
) : Parcelable {

    /**
     * Reads the values in exactly the order writeToParcel writes them: long, string, then two
     * Serializable dates. Changing either side alone misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(deletedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new object with the same field values; both objects share the same Date instances.
     */
    fun clone(): GroupEntity {
        return GroupEntity(id, name, createdAt, deletedAt)
    }

    override fun toString(): String {
        return "GroupEntity(id=$id, name='$name', createdAt=$createdAt, deletedAt=$deletedAt)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupEntity> = object : Parcelable.Creator<GroupEntity> {
            override fun createFromParcel(parcel: Parcel): GroupEntity {
                return GroupEntity(parcel)
            }

            override fun newArray(size: Int): Array<GroupEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
