/*
 * Room row for one work track of an implement on a field, which also travels between Android
 * components as a Parcelable. A track belongs to one field and optionally one way line. createNew
 * builds an unsaved track with id 0 and no start or end time. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, or every later field is read from the
 * wrong bytes.
 */
package lt.bratero.fieldnavigator.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date
import lt.bratero.fieldnavigator.data.database.types.ActivityType

/**
 * Deleting a field also deletes its tracks through CASCADE, while deleting a way line only sets
 * way_line_id to null, so tracks outlive their way line. Both foreign-key columns are indexed,
 * which serves these checks and the way_line_id relation lookup.
 */
@Entity(
    tableName = "activity_tracks",
    indices = [Index(value = ["field_id"]), Index(value = ["way_line_id"])],
    foreignKeys = [ForeignKey(
        entity = FieldEntity::class,
        parentColumns = ["_id"],
        childColumns = ["field_id"],
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        entity = WayLineEntity::class,
        parentColumns = ["_id"],
        childColumns = ["way_line_id"],
        onDelete = ForeignKey.SET_NULL
    )]
)
class ActivityTrackEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long,
    var name: String,
    var activityType: ActivityType,
    @ColumnInfo(name = "implement_width")
    var implementWidth: Double,
    @ColumnInfo(name = "field_id")
    var fieldId: Long,
    @ColumnInfo(name = "way_line_id")
    var wayLineId: Long?,
    @ColumnInfo(name = "started_at")
    var startedAt: Date?,
    @ColumnInfo(name = "ended_at")
    var endedAt: Date?,
    var duration: Long,
    @ColumnInfo(name = "created_at")
    val createdAt: Date,
    @ColumnInfo(name = "deleted_at")
    val deletedAt: Date?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. way_line_id arrives as an int flag, where 0
     * means null, followed by the long only when the flag is 1. createdAt is cast to a non-null
     * Date, so a parcel carrying null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        ActivityType.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readLong(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    fun clone(): ActivityTrackEntity {
        return ActivityTrackEntity(
            id,
            name,
            activityType,
            implementWidth,
            fieldId,
            wayLineId,
            startedAt,
            endedAt,
            duration,
            createdAt,
            deletedAt
        )
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        activityType.writeToParcel(dest, flags)
        dest.writeDouble(implementWidth)
        dest.writeLong(fieldId)
        // Parcel has no nullable long, so a presence flag goes first. For wayLineId 7 the parcel
        // gets 1 and then 7; for null it gets only 0.
        if (wayLineId == null ) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeLong(wayLineId!!)
        }
        dest.writeSerializable(startedAt)
        dest.writeSerializable(endedAt)
        dest.writeLong(duration)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(deletedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityTrackEntity> = object : Parcelable.Creator<ActivityTrackEntity> {
            override fun createFromParcel(parcel: Parcel): ActivityTrackEntity {
                return ActivityTrackEntity(parcel)
            }

            override fun newArray(size: Int): Array<ActivityTrackEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * id 0 lets Room's autoGenerate assign the real key on insert. startedAt and endedAt stay
         * null, which puts a new track after finished ones in
         * WayLineWithUsage.getSortedStepEntityList.
         */
        fun createNew(fieldEntity: FieldEntity, wayLineEntity: WayLineEntity?, width: Double): ActivityTrackEntity
        {
            return ActivityTrackEntity(
                id = 0,
                name = "",
                activityType = ActivityType.ALL_OR_UNDEFINED,
                implementWidth = width,
                fieldId = fieldEntity.id,
                wayLineId = wayLineEntity?.id,
                startedAt = null,
                endedAt = null,
                duration = 0L,
                createdAt = Date(),
                deletedAt = null
            )
        }
    }


}
