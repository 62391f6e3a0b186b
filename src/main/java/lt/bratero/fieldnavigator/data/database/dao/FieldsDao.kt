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
     * The LEFT JOIN keeps fields with no group. Active fields come first.
     */
    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY fields.active DESC")
    fun getFields(): Flow<List<FieldWithGroup>>

    @Query("SELECT * FROM fields")
    fun getAllFields(): Flow<List<FieldEntity>>

    /**
     * Hidden fields are not counted.
     */
    @Query("SELECT COUNT() FROM fields WHERE hidden = 'N'")
    fun getFieldsCount(): Flow<Int>

    @Query("SELECT COUNT() FROM fields WHERE hidden = 'N'")
    fun getFieldsCountSync(): Int

    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY fields.name ASC")
    fun getFieldsSortedByNameASC(): Flow<List<FieldWithGroup>>

    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY fields.name DESC")
    fun getFieldsSortedByNameDESC(): Flow<List<FieldWithGroup>>

    /**
     * Sorts by created_timestamp descending, so the newest fields come first.
     */
    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY fields.created_timestamp DESC")
    fun getFieldsSortedByDateASC(): Flow<List<FieldWithGroup>>

    /**
     * Sorts by created_timestamp ascending, so the oldest fields come first.
     */
    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY fields.created_timestamp")
    fun getFieldsSortedByDateDESC(): Flow<List<FieldWithGroup>>

    /**
     * Sorts by last_track_timestamp descending.
     */
    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY fields.last_track_timestamp DESC")
    fun getFieldsSortedByLastTrackDateASC(): Flow<List<FieldWithGroup>>

    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id  ORDER BY fields.last_track_timestamp")
    fun getFieldsSortedByLastTrackDateDESC(): Flow<List<FieldWithGroup>>



    /**
     * Fields with no tracks get a NULL tracks_count. SQLite sorts NULL lowest, so those fields
     * come first here and last in the DESC variant. Only fields.* columns are selected.
     */
    @Transaction
    @Query("SELECT fields.* FROM fields LEFT JOIN (SELECT field, COUNT(*) AS tracks_count FROM activity_tracks GROUP BY field) AS a ON a.field = fields.id LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY a.tracks_count ASC")
    fun getFieldsSortedByTrackCountASC(): Flow<List<FieldWithGroup>>

    @Transaction
    @Query("SELECT fields.* FROM fields LEFT JOIN (SELECT field, COUNT(*) AS tracks_count FROM activity_tracks GROUP BY field) AS a ON a.field = fields.id LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id ORDER BY a.tracks_count DESC")
    fun getFieldsSortedByTrackCountDESC(): Flow<List<FieldWithGroup>>




    /**
     * Emits null when no field has this id.
     */
    @Transaction
    @Query("SELECT * FROM fields LEFT JOIN field_groups as fg ON fields.fieldGroup = fg.id WHERE fields.id  = :fieldId Limit 1")
    fun getField(fieldId: Long): Flow<FieldWithGroup?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(field: FieldEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(field: FieldEntity): Int

    @Delete
    fun delete(field: FieldEntity)

    @Delete
    fun delete(fields: List<FieldEntity>)

    /**
     * The hash is recomputed before every save so the stored hashKey matches the current contents.
     * An id above 0 updates the row; otherwise the row is inserted and gets its new id.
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

    fun saveField(fields: List<FieldEntity>):List<Long> {
        val ids = arrayListOf<Long>()

        for (field in fields) {
            ids.add(saveFieldInternal(field))
        }

        return ids
    }

    /**
     * Hidden fields are left out of the area total.
     */
    @Query("SELECT SUM(size) FROM fields WHERE hidden = 'N'")
    fun getOverallArea(): Double

    @Query("SELECT SUM(size) FROM fields WHERE hidden = 'N'")
    fun getOverallAreaFlow(): Flow<Double>
}
