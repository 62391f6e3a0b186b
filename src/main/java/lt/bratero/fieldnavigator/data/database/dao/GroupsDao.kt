/*
 * Room access to groups. It offers a plain list, a list with each group's fields, a blocking
 * count, and insert, update and delete. insert uses REPLACE, so writing a group whose id is taken
 * replaces that row.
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
import lt.bratero.fieldnavigator.data.database.embedds.GroupWithFields
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity

@Dao
interface GroupsDao {

    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM groups")
    fun getGroups(): Flow<List<GroupEntity>>

    /**
     * Newest group (highest id) first. Transaction because GroupWithFields loads fields in a second
     * query.
     */
    @Transaction
    @Query("SELECT * FROM groups ORDER BY _id DESC")
    fun getAllGroups(): Flow<List<GroupWithFields>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(group: GroupEntity):Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(group: GroupEntity)

    @Delete
    fun delete(group: GroupEntity)

    @Delete
    fun delete(group: List<GroupEntity>)

    /**
     * This is a blocking count; Room rejects it on the main thread unless main-thread queries are
     * allowed.
     */
    @Query("SELECT COUNT() FROM groups")
    fun getGroupsCountSync():Int

}
