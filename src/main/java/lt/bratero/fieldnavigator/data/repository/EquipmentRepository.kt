/*
 * Sits between callers and EquipmentDao: reads pass straight through as Flows, and every save or
 * delete also logs a DataAnalytics event for the equipment. A save counts as EDIT when the entity
 * already has a positive id and CREATE otherwise, and only creates and deletes carry the equipment
 * width in meters.
 */
package lt.bratero.fieldnavigator.data.repository

import android.os.Bundle
import java.util.Date
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.database.dao.EquipmentDao
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity

open class EquipmentRepository(private val equipmentDao: EquipmentDao, val dataAnalytics: DataAnalytics) {

    fun getEquipmentSortedByUse(): Flow<List<EquipmentEntity>> = equipmentDao.getEquipmentOrderedByLastUse()

    fun getEquipment(): Flow<List<EquipmentEntity>> = equipmentDao.getEquipment()
    fun getEquipment(equipmentId: Long): Flow<EquipmentEntity> = equipmentDao.getEquipment(equipmentId)

    /**
     * Changes the caller's own entity before saving it, so a stored item (id > 0) is logged as an
     * EDIT.
     */
    fun equipmentUsed(equipment: EquipmentEntity){
        equipment.lastUsedAt = Date()
        saveEquipment(equipment)
    }

    fun saveEquipment(equipment: EquipmentEntity): Long {
        val params = Bundle().apply {
            putDouble("equipment_width_meters", equipment.width)
        }
        // An id of 0 or below marks equipment not yet stored, so it counts as a create.
        if (equipment.id > 0) {
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.EQUIPMENT, DataAnalytics.Event.EDIT)
        } else {
            dataAnalytics.logDataEvent(
                DataAnalytics.DataObject.EQUIPMENT,
                DataAnalytics.Event.CREATE,
                params
            )
        }

        return equipmentDao.saveEquipment(equipment)
    }

    /**
     * Events are logged before the DAO write, so they stay logged even if the write fails.
     */
    fun saveEquipment(equipment: List<EquipmentEntity>): List<Long> {
        equipment.forEach {
            val params = Bundle().apply {
                putDouble("equipment_width_meters", it.width)
            }
            if(it.id > 0) {
                dataAnalytics.logDataEvent(DataAnalytics.DataObject.EQUIPMENT, DataAnalytics.Event.EDIT)
            } else {
                dataAnalytics.logDataEvent(DataAnalytics.DataObject.EQUIPMENT, DataAnalytics.Event.CREATE, params)
            }
        }

        return equipmentDao.saveEquipment(equipment)
    }

    fun delete(equipment: EquipmentEntity) {
        // The delete runs first, so if it throws, no event is logged.
        equipmentDao.delete(equipment)
        val params = Bundle().apply {
            putDouble("equipment_width_meters", equipment.width)
        }
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.EQUIPMENT, DataAnalytics.Event.DELETE, params)
    }

    fun delete(equipment: List<EquipmentEntity>) {
        equipmentDao.delete(equipment)
        // One DELETE event per item, and none for an empty list.
        equipment.forEach {
            val params = Bundle().apply {
                putDouble("equipment_width_meters", it.width)
            }
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.EQUIPMENT, DataAnalytics.Event.DELETE, params)
        }

    }
}
