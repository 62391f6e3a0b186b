/*
 * Room access to waylines, which are soft-deleted by setting deleted_at. Some reads hide deleted
 * lines and others return them, so each query's WHERE clause decides which lines are seen.
 * saveWayline chooses update or insert by id and writes a new id back into the entity.
 * replaceFieldId moves lines between fields in one statement.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

@Dao
interface WayLinesDao {



    /**
     * Every wayline of the field. Deleted lines are not filtered out.
     */
    @Query("SELECT * FROM wayline WHERE field_id = :fieldId")
    fun getWayLines(fieldId: Long): Flow<List<WayLineEntity>>

    /**
     * A null deleted_at marks waylines still in use; deleted ones are kept in the table with the
     * time they were deleted.
     */
    @Query("SELECT * FROM wayline WHERE deleted_at IS NULL")
    fun getAllWayLines(): Flow<List<WayLineEntity>>

    /**
     * Returns only the soft-deleted lines.
     */
    @Query("SELECT * FROM wayline WHERE deleted_at IS NOT NULL")
    fun getDeletedWayLines(): Flow<List<WayLineEntity>>

    @Query("SELECT * FROM wayline WHERE _id = :id")
    fun getWayLine(id: Long): Flow<WayLineEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(track: WayLineEntity):Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(track: WayLineEntity)

    @Delete
    fun delete(track: WayLineEntity)

    @Delete
    fun delete(tracks: List<WayLineEntity>)

    /**
     * One row per wayline with the tracks that use it. Deleted lines are included.
     */
    @Transaction
    @Query("SELECT * FROM wayline WHERE field_id = :fieldId")
    fun getWAyLinesWithUsages(fieldId: Long): Flow<List<WayLineWithUsage>>

    @Transaction
    @Query("SELECT * FROM wayline")
    fun getWAyLinesWithUsages(): Flow<List<WayLineWithUsage>>

    /**
     * Unlike getWayLines, this count excludes deleted lines, so it can be smaller than that list's
     * size.
     */
    @Query("SELECT COUNT() FROM wayline WHERE field_id = :fieldId AND deleted_at IS NULL")
    fun countWaylinesForField(fieldId: Long): Flow<Long>

    /**
     * Blocking count over the whole table, with deleted lines included.
     */
    @Query("SELECT COUNT() FROM wayline")
    fun getWayLinesCountSync(): Long

    /**
     * Emits the id of the most recently created wayline, deleted or not, or null when the table is
     * empty.
     */
    @Query("SELECT _id FROM wayline ORDER BY created_at DESC LIMIT 1")
    fun getLatestWayLineId(): Flow<Long?>
    /**
     * An id above zero means update; otherwise the line is inserted and the returned id is stored.
     * For example, a new line with id 0 inserted as row 5 returns 5 and leaves id at 5. The update
     * result is not checked.
     */
    private fun saveFieldInternal(wayline: WayLineEntity):Long {
        if (wayline.id > 0) {
            update(wayline)
        } else {
            wayline.id = insert(wayline)
        }
        return wayline.id
    }

    fun saveWayline(wayline: WayLineEntity):Long {
        return saveFieldInternal(wayline)
    }

    /**
     * Lines are saved one by one, with no wrapping transaction. The ids come back in input order.
     */
    fun saveWayline(waylines: List<WayLineEntity>):List<Long> {
        val ids = arrayListOf<Long>()

        for (item in waylines) {
            ids.add(saveFieldInternal(item))
        }

        return ids
    }

    /**
     * Returns how many lines moved. Deleted lines move too, since there is no deleted_at filter.
     */
    @Query("UPDATE wayline SET field_id = :newField WHERE field_id = :field")
    fun replaceFieldId(field: Long, newField: Long): Int
}
