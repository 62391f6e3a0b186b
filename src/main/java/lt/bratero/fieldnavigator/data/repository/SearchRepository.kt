/*
 * Keeps a history of searches through the dao and logs creates and deletes to analytics. Reads
 * come back as Flows. getRelevantSearches first prunes stale entries with clearSearches and only
 * then starts passing on the stored list. saveSearch and both delete methods write straight
 * through the dao.
 */
package lt.bratero.fieldnavigator.data.repository

import android.os.Bundle
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.database.dao.SearchDao
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity

class SearchRepository constructor(
    val dao: SearchDao,
    val dataAnalytics: DataAnalytics,
    ) {

    // Keeps the first 16 searches; later ones older than 5 days are deleted.
    suspend fun clearSearches() {
        val forDelete = arrayListOf<SearchEntity>()
        dao.getAllSearches().first().forEachIndexed { index, searchEntity ->
            if (index > 15 && searchEntity.lastSearchAt.time < Date().time - (1000L * 3600L * 24 * 5) ) {
                forDelete.add(searchEntity)
            }
        }
        if (forDelete.isNotEmpty()) {
            // Qualifying rows are collected first and removed in one dao call, and the call is
            // skipped when nothing qualifies.
            dao.delete(forDelete)
        }
    }

    fun delete(group: List<SearchEntity>) {
        group.forEach { _ ->
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.SEARCH, DataAnalytics.Event.DELETE, Bundle())
        }
        dao.delete(group)
    }

    fun delete(group: SearchEntity) {
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.SEARCH, DataAnalytics.Event.DELETE, Bundle())
        dao.delete(group)
    }

    fun getAllSearches(): Flow<List<SearchEntity>> = dao.getAllSearches()

    fun getRelevantSearches(): Flow<List<SearchEntity>> {
        return flow {
            clearSearches()
            // The single emitted value only signals that cleanup has finished. combine emits
            // nothing until both sides have produced a value, and after that it passes on each new
            // dao list unchanged.
            emit(true)
        }.combine(dao.getAllSearches()) { _, result ->
            return@combine result
        }
    }

    fun saveSearch(entity: SearchEntity): String {
        dao.insert(entity)
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.SEARCH, DataAnalytics.Event.CREATE, Bundle())
        return entity.placeId
    }
}
