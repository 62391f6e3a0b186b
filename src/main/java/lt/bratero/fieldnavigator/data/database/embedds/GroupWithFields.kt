/*
 * Pairs a group row with every field whose group_id matches it, as Room loads them, and carries
 * the pair through a Parcel. The parcel holds the group, then the field count, then each field,
 * and createFromParcel reads them in that same order to rebuild the list.
 */
package lt.bratero.fieldnavigator.data.database.embedds

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity

class GroupWithFields(
    @Embedded val group: GroupEntity,
    @Relation(parentColumn = "_id", entityColumn = "group_id")
    val fields: List<FieldEntity>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        group.writeToParcel(parcel,flags)
        // The count tells createFromParcel how many fields to read; an empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupWithFields> {
        override fun createFromParcel(parcel: Parcel): GroupWithFields {
            return GroupWithFields(
                group = GroupEntity.CREATOR.createFromParcel(parcel),
                fields = List(parcel.readInt()){ FieldEntity.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GroupWithFields?> {
            return arrayOfNulls(size)
        }
    }
}
