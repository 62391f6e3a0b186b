package lt.bratero.fieldnavigator.data.database.embedds

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

/**
 * Room fills wayline from the parent row and tracks with every activity_tracks row whose
 * way_line_id equals that row's _id. A wayline that was never used gets an empty list, not null.
 */
class WayLineWithUsage(
    @Embedded var wayline: WayLineEntity,
    @Relation(
        parentColumn = "_id",
        entityColumn = "way_line_id"
    )
    var tracks: List<ActivityTrackEntity>
): Parcelable {
    /**
     * Reads back in the exact order writeToParcel writes: the wayline, then a count, then that
     * many tracks. If either side changes, the other must change with it.
     */
    constructor(parcel: Parcel) : this(
        WayLineEntity.CREATOR.createFromParcel(parcel),
        arrayListOf<ActivityTrackEntity>().apply {
            (0 until parcel.readInt()).forEach {
                add(ActivityTrackEntity.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    // Finished tracks come first, ordered by end time; unfinished tracks go last.
    fun getSortedStepEntityList(): List<ActivityTrackEntity> {
        return tracks.sortedWith(kotlin.Comparator { o1, o2 ->
            if (o1.endedAt == null && o2.endedAt != null) 1
            else if (o1.endedAt != null && o2.endedAt == null) -1
            else if (o1.endedAt == null && o2.endedAt == null) 0
            else if (o1.endedAt!!.time > o2.endedAt!!.time) 1
            else if (o1.endedAt!!.time < o2.endedAt!!.time) -1
            else if (o1.endedAt!!.time == o2.endedAt!!.time) 0
            else 0
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        wayline.writeToParcel(dest, flags)
        // The reader needs this count to know how many tracks follow. A count of zero means no
        // track data comes after it.
        dest.writeInt(tracks.size)
        tracks.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WayLineWithUsage> = object : Parcelable.Creator<WayLineWithUsage> {
            override fun createFromParcel(parcel: Parcel): WayLineWithUsage {
                return WayLineWithUsage(parcel)
            }

            override fun newArray(size: Int): Array<WayLineWithUsage?> {
                return arrayOfNulls(size)
            }
        }
    }


}
