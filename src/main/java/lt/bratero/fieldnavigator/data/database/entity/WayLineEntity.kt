/*
 * Room entity for a guidance line of a field, holding its geometry as a MultiLineWktModel, a type
 * code, timestamps and an optional Trampline. AB lines and AB curves keep their points in the
 * first inner list of wayLine.points: an AB line uses index 0 for A and index 1 for B, while a
 * curve appends points in order. The accessors check the type and throw IllegalStateException on a
 * mismatch. Except getAPoint and getBPoint, they first create an empty inner list when none
 * exists. Rows are removed by cascade when their field is deleted.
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
import com.google.android.gms.maps.model.LatLngBounds

import java.util.Date

import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel
import lt.bratero.fieldnavigator.data.database.types.Trampline

@Entity(
    tableName = "wayline", indices = [
        Index(value = ["field_id"])
    ],
    foreignKeys = [ForeignKey(
        entity = FieldEntity::class,
        parentColumns = ["_id"],
        childColumns = ["field_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
class WayLineEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long,

    @ColumnInfo(name = "name")
    var name: String,

    @ColumnInfo(name = "field_id")
    var fieldId: Long,

    // one of TYPE_AB_LINE, TYPE_AB_CURVE, TYPE_PREDEFINED
    @ColumnInfo(name = "type") val type: Int,

    @ColumnInfo(name = "way_line") var wayLine: MultiLineWktModel,

    @ColumnInfo(name = "created_at")
    var createdAt: Date,

    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date?,

    var trampline: Trampline?
) : Parcelable {

    /**
     * Codes stored in the type column.
     */
    companion object {
        const val TYPE_AB_LINE = 1
        const val TYPE_AB_CURVE = 2
        const val TYPE_PREDEFINED = 3

        /**
         * Create new AB line. This line must be filled with A and B points
         */
        fun createEmptyAB(fieldId: Long): WayLineEntity {
            // The geometry starts as one empty inner list, ready for setAPoint and setBPoint or
            // for addPoint.
            val date = Date()
            val initialLine = mutableListOf<MutableList<LatLng>>().apply {
                add(mutableListOf())
            }
            // An id of 0 lets Room's autoGenerate assign a real id when the row is inserted.
            return WayLineEntity(
                id = 0,
                name = "",
                fieldId = fieldId,
                type = TYPE_AB_LINE,
                wayLine = MultiLineWktModel(initialLine),
                createdAt = date,
                deletedAt = null,
                trampline = null,
            )
        }

        fun createEmptyByMode(fieldId: Long, mode: Int): WayLineEntity {
            val date = Date()
            val initialLine = mutableListOf<MutableList<LatLng>>().apply {
                add(mutableListOf())
            }
            // Only AB line (1) and AB curve (2) are accepted; TYPE_PREDEFINED (3) or any other
            // mode throws IllegalArgumentException.
            val dbType = when (mode) {
                TYPE_AB_LINE -> TYPE_AB_LINE
                TYPE_AB_CURVE -> TYPE_AB_CURVE
                else -> throw IllegalArgumentException("no such finction")
            }
            return WayLineEntity(
                id = 0,
                name = "",
                fieldId = fieldId,
                type = dbType,
                wayLine = MultiLineWktModel(initialLine),
                createdAt = date,
                deletedAt = null,
                trampline = null,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WayLineEntity> = object : Parcelable.Creator<WayLineEntity> {
            override fun createFromParcel(parcel: Parcel): WayLineEntity {
                // Reads the fields in writeToParcel's order; the int before the trampline is a
                // presence flag, and only when it is non-zero does Trampline's creator consume the
                // bytes that follow.
                return WayLineEntity(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    fieldId = parcel.readLong(),
                    type = parcel.readInt(),
                    wayLine = parcelableCreator<MultiLineWktModel>().createFromParcel(parcel),
                    createdAt = parcel.readSerializable() as Date,
                    deletedAt = parcel.readSerializable() as Date?,
                    trampline = if (parcel.readInt() == 0) null else Trampline.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<WayLineEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun addPoint(bPoint: LatLng) {
        if (type != TYPE_AB_CURVE) throw IllegalStateException("addPoint() can only be called for TYPE_AB_CURVE type")
        // This guard keeps first() from throwing NoSuchElementException when wayLine has no inner
        // lists.
        if (wayLine.points.firstOrNull() == null) wayLine.points.add(mutableListOf())
        wayLine.points.first().add(bPoint)
    }

    fun addPoints(bPoint: List<LatLng>) {
        if (type != TYPE_AB_CURVE) throw IllegalStateException("addPoint() can only be called for TYPE_AB_CURVE type")
        if (wayLine.points.firstOrNull() == null) wayLine.points.add(mutableListOf())
        wayLine.points.first().addAll(bPoint)
    }

    /**
     * Returns null for a line with no points, because LatLngBounds.Builder.build() throws when
     * nothing was included. For example, a fresh createEmptyAB line gives null, while one with A
     * and B set gives the box spanning both points.
     */
    fun calculateBounds(): LatLngBounds? {
        val boundsBuilder = LatLngBounds.Builder()
        var wasPointAdded = false
        wayLine.points.forEach { line ->
            line.forEach { point ->
                boundsBuilder.include(point)
                wasPointAdded = true
            }
        }
        return if (wasPointAdded) {
            boundsBuilder.build()
        } else {
            null
        }
    }

    /**
     * The copy is shallow: wayLine, the dates and trampline are the same objects, so addPoint or
     * setAPoint on the copy also changes the original's geometry.
     */
    fun clone(): WayLineEntity {
        return WayLineEntity(id, name, fieldId, type, wayLine, createdAt, deletedAt, trampline)
    }

    fun getAPoint(): LatLng? {
        if (type != TYPE_AB_LINE) throw IllegalStateException("getAPoint() can only be called for AB_LINE type")
        // Returns null until A is set, since getOrNull avoids index errors on an empty list.
        return wayLine.points.firstOrNull()?.getOrNull(0)
    }

    fun getBPoint(): LatLng? {
        if (type != TYPE_AB_LINE) throw IllegalStateException("getBPoint() can only be called for AB_LINE type")
        // Returns null while fewer than two points exist.
        return wayLine.points.firstOrNull()?.getOrNull(1)
    }

    /**
     * Returns the live inner list, not a copy, so callers see later point edits.
     */
    fun getBaseLine(): List<LatLng> {
        if (type != TYPE_AB_CURVE && type != TYPE_AB_LINE)
            throw IllegalStateException("getAPoint() can only be called for AB_LINE type")
        if (wayLine.points.firstOrNull() == null) wayLine.points.add(mutableListOf())
        return wayLine.points.first()
    }

    /**
     * Replaces index 0 when the list already has points, otherwise appends A as the first point.
     */
    fun setAPoint(aPoint: LatLng) {
        if (type != TYPE_AB_LINE) throw IllegalStateException("setAPoint() can only be called for AB_LINE type")
        if (wayLine.points.firstOrNull() == null) wayLine.points.add(mutableListOf())
        if (wayLine.points.first().size > 0) wayLine.points.first().also {
            it[0] = aPoint
        } else {
            wayLine.points.first().add(aPoint)
        }
    }

    /**
     * Replaces index 1 only when two points already exist; otherwise it appends. On an empty list
     * B would therefore land at index 0 and be returned by getAPoint, so A should be set first.
     */
    fun setBPoint(bPoint: LatLng) {
        if (type != TYPE_AB_LINE) throw IllegalStateException("setBPoint() can only be called for AB_LINE type")
        if (wayLine.points.firstOrNull() == null) wayLine.points.add(mutableListOf())
        if (wayLine.points.first().size > 1) wayLine.points.first().also {
            it[1] = bPoint
        } else {
            wayLine.points.first().add(bPoint)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: id, name, field id, type, geometry, created date and
     * deleted date, then a 0/1 flag followed by the trampline only when it is present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeLong(fieldId)
        dest.writeInt(type)
        wayLine.writeToParcel(dest, flags)
        dest.writeSerializable(createdAt)
        // A null deletedAt is written as a null serializable and read back as null by the cast to
        // Date?.
        dest.writeSerializable(deletedAt)
        if (trampline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trampline!!.writeToParcel(dest, flags)
        }
    }

}
