/*
 * Fronts the way line DAO for callers: reads pass straight through as Flows, while every write
 * also reports to DataAnalytics. Each write logs a create, edit or delete event, then reads the
 * way line count synchronously from the DAO to refresh the WAYLINE_COUNT user property, so the
 * count is taken after the row is written. New way lines with an empty name get a numbered default
 * name built from the highest way line id.
 */
package lt.bratero.fieldnavigator.data.repository

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.database.dao.WayLinesDao
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import java.util.Date

class WayLinesRepository(
        val context: Context,
        val wayLinesDao: WayLinesDao,
        val dataAnalytics: DataAnalytics
) {


    fun getWayLines(fieldId: Long): Flow<List<WayLineEntity>> {
        return wayLinesDao.getWayLines(fieldId)
    }

    fun getAllWayLines(): Flow<List<WayLineEntity>> {
        return wayLinesDao.getAllWayLines()
    }

    fun getWayLine(id: Long): Flow<WayLineEntity?> {
        return wayLinesDao.getWayLine(id)
    }

    /**
     * Emits null when the DAO has no id to report; both save methods read only the first emission
     * and treat null as 0.
     */
    fun getMaxWayLineId(): Flow<Long?> {
        return wayLinesDao.getLatestWayLineId()
    }

    /**
     * An id above zero marks a row that already exists and is logged as an edit, while zero or
     * below is logged as a create. Returns whatever id the DAO reports for the save.
     */
    suspend fun saveWayline(wayline: WayLineEntity): Long {
        return if (wayline.id > 0L) {
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.WAYLINE, DataAnalytics.Event.EDIT, Bundle())

            val result = wayLinesDao.saveWayline(wayline)

            val wayLinesCount = wayLinesDao.getWayLinesCountSync()
            dataAnalytics.logUserProperty(DataAnalytics.UserProperty.WAYLINE_COUNT, wayLinesCount.toString())

            return result
        }else{
            // An empty name becomes the track title plus the next number after the highest id. For
            // example, a highest id of 7 gives the title followed by 8, and no rows at all gives
            // 1.
            if (TextUtils.isEmpty(wayline.name)) {
                val maxWayLineId = getMaxWayLineId().first()
                wayline.name =
                    context.getString(R.string.track_title) + " " + ((maxWayLineId ?: 0L) + 1).toString()
            }

            dataAnalytics.logDataEvent(DataAnalytics.DataObject.WAYLINE, DataAnalytics.Event.CREATE, Bundle())

            val result = wayLinesDao.saveWayline(wayline)

            val wayLinesCount = wayLinesDao.getWayLinesCountSync()
            dataAnalytics.logUserProperty(DataAnalytics.UserProperty.WAYLINE_COUNT, wayLinesCount.toString())

            return result
        }
    }

    /**
     * Names and logs each entity first, then saves the whole list in one DAO call and updates the
     * count once for the batch. For example, a highest id of 7 and two nameless new entries give
     * default names numbered 8 and 9.
     */
    suspend fun saveWayline(waylines: List<WayLineEntity>): List<Long> {
        var namelessCount = 0L
        waylines
                .forEach { wayline ->
                    if (wayline.id > 0L) {
                        dataAnalytics.logDataEvent(DataAnalytics.DataObject.WAYLINE, DataAnalytics.Event.EDIT, Bundle())
                    } else {
                        if (TextUtils.isEmpty(wayline.name)) {
                            // No row is saved until after the loop, so each nameless new way line
                            // in one call is numbered past the ones named before it.
                            val maxWayLineId = getMaxWayLineId().first()
                            wayline.name =
                                context.getString(R.string.default_track_name, ((maxWayLineId ?: 0L) + 1 + namelessCount).toString())
                            namelessCount++
                        }

                        dataAnalytics.logDataEvent(DataAnalytics.DataObject.WAYLINE, DataAnalytics.Event.CREATE, Bundle())
                    }
                }

        val result = wayLinesDao.saveWayline(waylines)

        val wayLinesCount = wayLinesDao.getWayLinesCountSync()
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.WAYLINE_COUNT, wayLinesCount.toString())

        return result
    }

    /**
     * Soft delete: the row is kept and only stamped with deletedAt before the update, so it can
     * still be read through getDeletedWayLines. Throws for an id of zero or below, because such an
     * entity has no saved row.
     */
    fun deleteWayLine(wayLineEntity: WayLineEntity): WayLineEntity {
        if (wayLineEntity.id <= 0L) {
            throw IllegalArgumentException("this is not even in the database")
        }
        wayLineEntity.deletedAt = Date()
        wayLinesDao.update(wayLineEntity)

        dataAnalytics.logDataEvent(DataAnalytics.DataObject.WAYLINE, DataAnalytics.Event.DELETE, Bundle())

        val wayLinesCount = wayLinesDao.getWayLinesCountSync()
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.WAYLINE_COUNT, wayLinesCount.toString())

        return wayLineEntity
    }

    fun getDeletedWayLines(): Flow<List<WayLineEntity>> {
        return wayLinesDao.getDeletedWayLines()
    }

    /**
     * Moves way lines from one field id to another in the DAO and returns the Int that the DAO
     * reports.
     */
    fun replaceFieldId(field: Long, newField: Long): Int {
        return wayLinesDao.replaceFieldId(field, newField)
    }

    fun getWAyLinesWithUsages(): Flow<List<WayLineWithUsage>>{
        return wayLinesDao.getWAyLinesWithUsages()
    }

    fun getWAyLinesWithUsages(fieldId: Long): Flow<List<WayLineWithUsage>>{
        return wayLinesDao.getWAyLinesWithUsages(fieldId)
    }

    fun countWaylinesForField(fieldId: Long): Flow<Long> {
        return wayLinesDao.countWaylinesForField(fieldId)
    }


}
