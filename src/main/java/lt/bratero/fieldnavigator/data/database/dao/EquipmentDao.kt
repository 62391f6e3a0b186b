/*
 * Reads and saves equipment presets. The list queries hide presets whose deleted_at is set, while
 * the lookup by id returns any preset. saveEquipment chooses update or insert from the entity's id
 * and writes a newly generated id back into the entity, so the caller's object holds its row id
 * afterwards.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity

@Dao
interface EquipmentDao {

    @Query("SELECT * FROM equipment_preset WHERE deleted_at is null")
    fun getEquipment(): Flow<List<EquipmentEntity>>

    /**
     * SQLite treats NULL as smaller than any value, so presets with no last_used_at sort last in
     * this descending order.
     */
    @Query("SELECT * FROM equipment_preset WHERE deleted_at is null ORDER BY last_used_at DESC")
    fun getEquipmentOrderedByLastUse(): Flow<List<EquipmentEntity>>

    @Query("SELECT * FROM equipment_preset WHERE _id = :equipmentId")
    fun getEquipment(equipmentId:Long): Flow<EquipmentEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(field: EquipmentEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(field: EquipmentEntity):Int

    @Delete
    fun delete(field: EquipmentEntity)

    @Delete
    fun delete(fields: List<EquipmentEntity>)
    /**
     * An id above zero is taken as an existing row and updated. Otherwise the row is inserted and
     * Room's returned id is stored on the entity. For example, a preset with id 0 inserted as row
     * 12 ends with id 12 and returns 12. The update count is not checked, so the entity's own id
     * is returned either way.
     */
    private fun saveEquipmentInternal(field: EquipmentEntity):Long {
        if (field.id > 0) {
            update(field)
        } else {
            field.id = insert(field)
        }
        return field.id
    }

    fun saveEquipment(field: EquipmentEntity):Long {
        return saveEquipmentInternal(field)
    }

    /**
     * Each preset is saved separately, with no transaction around the loop. The ids come back in
     * input order.
     */
    fun saveEquipment(fields: List<EquipmentEntity>):List<Long> {
        val ids = arrayListOf<Long>()

        for (field in fields) {
            ids.add(saveEquipmentInternal(field))
        }

        return ids
    }
}
