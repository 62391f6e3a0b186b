/*
 * Wraps the groups DAO so that every create, update or delete of a group is also reported to
 * analytics. After each write, the total group count is read back synchronously and stored as a
 * user property, so that property follows the table. The read methods pass the DAO flows through
 * unchanged.
 */
package lt.bratero.fieldnavigator.data.repository

import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.database.dao.GroupsDao
import lt.bratero.fieldnavigator.data.database.embedds.GroupWithFields
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity

open class GroupsRepository(val groupsDao: GroupsDao, val dataAnalytics: DataAnalytics) {

    fun delete(group: GroupEntity) {
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.GROUP, DataAnalytics.Event.DELETE, Bundle())
        groupsDao.delete(group)
        val groupsCount = groupsDao.getGroupsCountSync()
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.GROUPS_COUNT, groupsCount.toString())
    }

    /**
     * Logs one DELETE event per group before a single batch delete. An empty list logs no events
     * but still refreshes the count.
     */
    fun delete(group: List<GroupEntity>) {
        group.forEach {
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.GROUP, DataAnalytics.Event.DELETE, Bundle())
        }

        groupsDao.delete(group)
        val groupsCount = groupsDao.getGroupsCountSync()
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.GROUPS_COUNT, groupsCount.toString())

    }

    fun getGroups(): Flow<List<GroupEntity>> {
        return groupsDao.getGroups()
    }

    fun getAllGroups(): Flow<List<GroupWithFields>> {
        return groupsDao.getAllGroups()
    }

    fun saveGroup(group: GroupEntity): Long {
        // An id above zero means an existing row to update, and zero or negative means insert. On
        // insert, the returned row id is written back into the passed group, so a new group with
        // id 0 leaves with its new id.
        if (group.id > 0) {
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.GROUP, DataAnalytics.Event.EDIT, Bundle())
            groupsDao.update(group)
        } else {
            group.id = groupsDao.insert(group)
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.GROUP, DataAnalytics.Event.CREATE, Bundle())
        }
        val groupsCount = groupsDao.getGroupsCountSync()
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.GROUPS_COUNT, groupsCount.toString())
        return group.id
    }
}
