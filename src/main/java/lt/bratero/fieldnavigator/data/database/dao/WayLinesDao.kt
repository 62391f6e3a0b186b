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
     * Grouping by field and mark_as_preferred returns at most one wayline per mark_as_preferred
     * value, and SQLite picks which row of each group. Deleted lines are not filtered out.
     */
    @Query("SELECT * FROM waylines WHERE field = :fieldId GROUP BY field,mark_as_preferred")
    fun getWayLines(fieldId: Long): Flow<List<WayLineEntity>>

    /**
     * is_deleted = 0 marks waylines still in use; 1 marks deleted ones that are kept in the table.
     */
    @Query("SELECT * FROM waylines WHERE is_deleted = 0")
    fun getAllWayLines(): Flow<List<WayLineEntity>>

    @Query("SELECT * FROM waylines WHERE is_deleted = 1")
    fun getDeletedWayLines(): Flow<List<WayLineEntity>>

    @Query("SELECT * FROM waylines WHERE id = :id")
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
     * The LEFT JOIN plus GROUP BY w.id gives one row per wayline. has_usages is 1 if any track
     * references it and 0 otherwise. Preferred lines come first, and deleted lines are included.
     */
    @Transaction
    @Query("""
        SELECT 
            w.*, 
            (a.id IS NOT NULL) AS has_usages
        FROM waylines w
        LEFT JOIN activity_tracks a ON a.wayline_id = w.id
        WHERE w.field = :fieldId
        GROUP BY w.id
        ORDER BY w.is_preferred DESC
    """)
    fun getWAyLinesWithUsages(fieldId: Long): Flow<List<WayLineWithUsage>>

    @Transaction
    @Query("""
        SELECT 
            w.*, 
            (a.id IS NOT NULL) AS has_usages
        FROM waylines w
        LEFT JOIN activity_tracks a ON a.wayline_id = w.id
        GROUP BY w.id
        ORDER BY w.is_preferred DESC
    """)
    fun getWAyLinesWithUsages(): Flow<List<WayLineWithUsage>>

    @Query("SELECT COUNT() FROM waylines WHERE field = :fieldId AND is_deleted = 0")
    fun countWaylinesForField(fieldId: Long): Flow<Long>

    @Query("SELECT COUNT() FROM waylines")
    fun getWayLinesCountSync(): Long

    @Query("SELECT ID FROM waylines ORDER BY created_timestamp DESC LIMIT 1")
    fun getLatestWayLineId(): Flow<Long?>
    /**
     * An id above 0 updates the row. Otherwise the row is inserted and its new id is written back
     * into the entity.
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
     * Saved one by one with no shared transaction; ids keep input order.
     */
    fun saveWayline(waylines: List<WayLineEntity>):List<Long> {
        val ids = arrayListOf<Long>()

        for (item in waylines) {
            ids.add(saveFieldInternal(item))
        }

        return ids
    }

    /**
     * Moves every wayline of one field to another and returns the number of rows changed.
     */
    @Query("UPDATE waylines SET field = :newField WHERE field = :field")
    fun replaceFieldId(field: Long, newField: Long): Int
}
