/*
 * Provides whole-table reads and bulk inserts for six tables in matching sets. For each table, a
 * get*Sync method reads the full table in one blocking call, a get* Flow re-emits it on every
 * change, and an insert* method writes a list. The inserts use Room's default conflict strategy,
 * ABORT, so a row whose primary key already exists makes the insert fail instead of replacing it.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

@Dao
interface DatabaseCopyDao {

    /**
     * Room runs a list insert in one transaction, so one failing row rolls back the whole list.
     */
    @Insert
    fun insertGroups(list:List<GroupEntity>)

    @Insert
    fun insertFields(list: List<FieldEntity>)

    @Insert
    fun insertActivityTrack(list: List<ActivityTrackEntity>)

    @Insert
    fun insertTrackPoints(list: List<TrackPointEntity>)

    @Insert
    fun insertWayLines(list: List<WayLineEntity>)

    @Insert
    fun insertEquipment(list: List<EquipmentEntity>)

    /**
     * The sync reads have no WHERE clause, so rows that other DAOs filter out by deleted_at are
     * included.
     */
    @Query("SELECT * FROM groups")
    fun getGroupsSync(): List<GroupEntity>

    @Query("SELECT * FROM fields")
    fun getFieldsSync(): List<FieldEntity>

    @Query("SELECT * FROM activity_tracks")
    fun getActivityTrackSync(): List<ActivityTrackEntity>

    @Query("SELECT * FROM track_point")
    fun getTrackPointsSync(): List<TrackPointEntity>

    @Query("SELECT * FROM wayline")
    fun getWayLinesSync(): List<WayLineEntity>

    @Query("SELECT * FROM equipment_preset")
    fun getEquipmentSync(): List<EquipmentEntity>

    /**
     * Each Flow emits the full table again every time Room sees that table change.
     */
    @Query("SELECT * FROM groups")
    fun getGroups(): Flow<List<GroupEntity>>

    @Query("SELECT * FROM fields")
    fun getFields(): Flow<List<FieldEntity>>

    @Query("SELECT * FROM activity_tracks")
    fun getActivityTrack(): Flow<List<ActivityTrackEntity>>

    @Query("SELECT * FROM track_point")
    fun getTrackPoints(): Flow<List<TrackPointEntity>>

    @Query("SELECT * FROM wayline")
    fun getWayLines(): Flow<List<WayLineEntity>>

    @Query("SELECT * FROM equipment_preset")
    fun getEquipment(): Flow<List<EquipmentEntity>>

}
