/*
 * Room access to the fields table. It offers Flows of fields with their group in several sort
 * orders, counts and area totals, and saves that stamp a summary hash. Sorting by last track or by
 * track count joins an aggregate of activity_tracks grouped by field_id, so each field still
 * appears once. saveField sets hashKey from calculateSummaryHash before writing, and then chooses
 * insert or update by id.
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
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity

@Dao
interface FieldsDao {

    /**
     * Each field comes with its group (null when it has none) and its tracks.
     */
    @Transaction
    @Query("SELECT * FROM fields")
    fun getFields(): Flow<List<FieldWithGroup>>

    /**
     * Returns bare entities with nothing loaded alongside, and does not filter out deleted rows.
     */
    @Query("SELECT * FROM fields")
    fun getAllFields(): Flow<List<FieldEntity>>

    /**
     * Fields marked deleted are not counted.
     */
    @Query("SELECT COUNT() FROM fields WHERE deleted_at IS NULL")
    fun getFieldsCount(): Flow<Int>

    /**
     * Blocking twin of getFieldsCount; Room rejects it on the main thread unless main-thread
     * queries are allowed.
     */
    @Query("SELECT COUNT() FROM fields WHERE deleted_at IS NULL")
    fun getFieldsCountSync(): Int

    /**
     * None of the sorted list queries filter on deleted_at, so deleted fields appear in them too.
     */
    @Transaction
    @Query("SELECT * FROM fields ORDER BY name ASC")
    fun getFieldsSortedByNameASC(): Flow<List<FieldWithGroup>>

    @Transaction
    @Query("SELECT * FROM fields ORDER BY name DESC")
    fun getFieldsSortedByNameDESC(): Flow<List<FieldWithGroup>>

    /**
     * Sorts by created_at descending, so the newest fields come first.
     */
    @Transaction
    @Query("SELECT * FROM fields ORDER BY created_at DESC")
    fun getFieldsSortedByDateASC(): Flow<List<FieldWithGroup>>

    /**
     * Sorts by created_at ascending, so the oldest fields come first.
     */
    @Transaction
    @Query("SELECT * FROM fields ORDER BY created_at")
    fun getFieldsSortedByDateDESC(): Flow<List<FieldWithGroup>>

    /**
     * Sorts by the field's latest track (its end, or its creation while unfinished), latest
     * first. Fields with no tracks sort last here and first in the other direction.
     */
    @Transaction
    @Query("SELECT fields.* FROM fields LEFT JOIN (SELECT field_id, MAX(COALESCE(ended_at, created_at)) AS last_track FROM activity_tracks GROUP BY field_id) AS t ON t.field_id = fields._id ORDER BY t.last_track DESC")
    fun getFieldsSortedByLastTrackDateASC(): Flow<List<FieldWithGroup>>

    /**
     * The inner query takes, for each field_id, the latest of ended_at, falling back to
     * created_at. For example, a track ended at 100 and an unfinished track created at 150 give
     * last_track 150.
     */
    @Transaction
    @Query("SELECT fields.* FROM fields LEFT JOIN (SELECT field_id, MAX(COALESCE(ended_at, created_at)) AS last_track FROM activity_tracks GROUP BY field_id) AS t ON t.field_id = fields._id ORDER BY t.last_track")
    fun getFieldsSortedByLastTrackDateDESC(): Flow<List<FieldWithGroup>>



    /**
     * Through the LEFT JOIN, a field with no tracks gets a NULL count rather than 0. NULL sorts
     * before any number, so such fields come first here and last in the DESC query.
     */
    @Transaction
    @Query("SELECT fields.* FROM fields LEFT JOIN (SELECT field_id, COUNT(*) AS tracks_count FROM activity_tracks GROUP BY field_id) AS a ON a.field_id = fields._id ORDER BY a.tracks_count ASC")
    fun getFieldsSortedByTrackCountASC(): Flow<List<FieldWithGroup>>

    @Transaction
    @Query("SELECT fields.* FROM fields LEFT JOIN (SELECT field_id, COUNT(*) AS tracks_count FROM activity_tracks GROUP BY field_id) AS a ON a.field_id = fields._id ORDER BY a.tracks_count DESC")
    fun getFieldsSortedByTrackCountDESC(): Flow<List<FieldWithGroup>>




    /**
     * Emits null when no field has this id.
     */
    @Transaction
    @Query("SELECT * FROM fields WHERE _id = :fieldId Limit 1")
    fun getField(fieldId: Long): Flow<FieldWithGroup?>

    /**
     * REPLACE deletes any row with the same id and writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(field: FieldEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(field: FieldEntity): Int

    @Delete
    fun delete(field: FieldEntity)

    @Delete
    fun delete(fields: List<FieldEntity>)

    /**
     * hashKey is recomputed before both update and insert, so the stored hash matches the entity's
     * current values. An id above zero means update; otherwise the new row id is written back into
     * the entity and returned.
     */
    private fun saveFieldInternal(field: FieldEntity):Long {
        field.hashKey = field.calculateSummaryHash()

        if (field.id > 0) {
            update(field)
        } else {
            field.id = insert(field)
        }
        return field.id
    }

    fun saveField(field: FieldEntity):Long {
        return saveFieldInternal(field)
    }

    /**
     * Fields are saved one by one, with no wrapping transaction. The ids come back in input order.
     */
    fun saveField(fields: List<FieldEntity>):List<Long> {
        val ids = arrayListOf<Long>()

        for (field in fields) {
            ids.add(saveFieldInternal(field))
        }

        return ids
    }

    /**
     * Fields marked deleted are left out of the area total.
     */
    @Query("SELECT SUM(area) FROM fields WHERE deleted_at IS NULL")
    fun getOverallArea(): Double

    /**
     * Emits a new total whenever the fields table changes, using the same sum as getOverallArea.
     */
    @Query("SELECT SUM(area) FROM fields WHERE deleted_at IS NULL")
    fun getOverallAreaFlow(): Flow<Double>
}
