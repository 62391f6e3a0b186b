/*
 * Room row for one field polygon with its name, colour, description, optional group and measured
 * perimeter and area. It is also a Parcelable, and a PolygonGeometry so the shape-import library
 * can read it directly. The geometry members at the end map that interface onto the stored
 * columns, with coordinates supplying the points. Deleting a group sets group_id to null instead
 * of removing its fields. equals and hashCode cover id, name, color, description and coordinates,
 * while calculateSummaryHash fingerprints a different set.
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
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.utils.system.md5

@Entity(
    tableName = "fields", indices = [Index(value = ["group_id"])],
    foreignKeys = [ForeignKey(
        entity = GroupEntity::class,
        parentColumns = ["_id"],
        childColumns = ["group_id"],
        onDelete = ForeignKey.SET_NULL
    )]
)
class FieldEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long,
    var name: String,
    @ColumnInfo(name = "group_id")
    var groupId: Long?,
    var color: ColorModel,
    var description: String,
    var coordinates: PolygonWktModel,
    var perimeter: Double,
    var area: Double,
    @ColumnInfo(name = "created_at")
    var createdAt: Date,
    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date?,
    @ColumnInfo(name = "hash_key")
    var hashKey: String?,
): Parcelable, PolygonGeometry<LatLng> {

    /**
     * Must mirror writeToParcel's order. groupId uses an int flag, 0 for null, before the long.
     * hashKey can come back null because readString returns null for a null string that was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcelableCreator<ColorModel>().createFromParcel(parcel),
        parcel.readString()!!,
        PolygonWktModel.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        parcel.readString()
    ) {
    }

    /**
     * Joins name, description, color's toString, groupId (the literal "null" when absent) and the
     * WKT text with spaces, then applies md5. id, perimeter, area and the dates play no part, so
     * renaming a field changes the hash but recomputing its area does not.
     */
    fun calculateSummaryHash(): String {
        return "$name $description $color ${groupId ?: "null"} ${coordinates.wkt}".md5()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        if(groupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(groupId!!)
        }
        color.writeToParcel(dest, flags)
        dest.writeString(description)
        coordinates.writeToParcel(dest, flags)
        dest.writeDouble(perimeter)
        dest.writeDouble(area)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(deletedAt)
        dest.writeString(hashKey)
    }

    /**
     * Fields compare equal when id, name, color, description and coordinates match. groupId,
     * perimeter, area, dates and hashKey are ignored, so a field moved to another group still
     * equals its old copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FieldEntity

        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (description != other.description) return false
        if (coordinates != other.coordinates) return false

        return true
    }


    /**
     * Folds the same five properties as equals with the 31 multiplier, so equal objects get equal
     * hashes. A property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + coordinates.hashCode()
        return result
    }

    override fun toString(): String {
        return "FieldEntity(id=$id, name='$name', groupId=$groupId, color=$color, description='$description', coordinates=$coordinates, perimeter=$perimeter, area=$area, createdAt=$createdAt, deletedAt=$deletedAt)"
    }

    /**
     * Shallow copy that shares the same color, coordinates and Date objects, so changing points
     * inside the clone's coordinates also changes the original.
     */
    fun clone(): FieldEntity {
        return FieldEntity(
            id,
            name,
            groupId,
            color,
            description,
            coordinates,
            perimeter,
            area,
            createdAt,
            deletedAt,
            hashKey
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldEntity> = object : Parcelable.Creator<FieldEntity> {
            override fun createFromParcel(parcel: Parcel): FieldEntity {
                return FieldEntity(parcel)
            }

            override fun newArray(size: Int): Array<FieldEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /******************  Geometry section ********************/

    override val polygonGeometryCoordinates: MutableList<MutableList<LatLng>>
        get() = coordinates.points

    override val geometryId: Long
        get() = id

    override val geometryName: String
        get() = name

    /**
     * Null for a field without a group. Otherwise each read builds a new object whose colour is
     * this field's fill colour.
     */
    override val geometryGroup: BaseGeometryGroupInterface?
        get() {
        return if (groupId == null) null else object : BaseGeometryGroupInterface {
            override val geometryGroupColor: Int?
                get() = color.fill

            override val geometryGroupId: Long
                get() = groupId?.toLong() ?: 1000000L

            override val geometryGroupName: String
                get() = name
        }
    }

    override val geometryDescription: String?
        get() = description
}
