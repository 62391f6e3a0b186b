/*
 * Keeps the search history. It offers a newest-first list, replacing inserts, and a cleanup query
 * that trims old entries while keeping the latest few.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity

@Dao
interface SearchDao {

    @Query("SELECT * FROM searchHistory ORDER BY last_search_at DESC")
    fun getAllSearches(): Flow<List<SearchEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SearchEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(track: List<SearchEntity>)

    @Delete
    fun delete(track: SearchEntity)

    @Delete
    fun delete(tracks: List<SearchEntity>)

    /**
     * A row is deleted only when it is both outside the five most recent searches and older than
     * date. For example, with eight rows all older than date, the three oldest are removed. A row
     * newer than date stays even outside the top five. Returns the number deleted.
     */
    @Query("DELETE FROM searchHistory WHERE place_id NOT IN (SELECT place_id FROM searchHistory ORDER BY last_search_at DESC LIMIT 5) AND last_search_at < :date")
    fun clearSearches(date: Date): Int
}
