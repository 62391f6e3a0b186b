/*
 * Stores free-ride promo rows keyed by promo_key and answers counts and lookups as Flows.
 * savePromoPreference writes by trying an update first and inserting only when the update changed
 * no row.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.entity.FreeRidesPromoEntity

@Dao
interface FreeRidesPromoDao {
    @Query("SELECT COUNT(*) FROM free_rides_promo ")
    fun countAll(): Flow<Int>

    /**
     * A comparison with NULL is never true, so rows whose is_completed is NULL are not counted
     * either.
     */
    @Query("SELECT COUNT(*) FROM free_rides_promo WHERE is_completed != 1")
    fun countNonFinished(): Flow<Int>

    /**
     * Rows keyed 'ALL_TYPES' are returned alongside the rows whose key is in the given list.
     */
    @Query("SELECT * FROM free_rides_promo WHERE (promo_key IN (:keys) OR promo_key = 'ALL_TYPES')")
    fun getAllActivePromos(keys: List<String>): Flow<List<FreeRidesPromoEntity>>

    @Query("SELECT * FROM free_rides_promo WHERE promo_key = :key")
    fun getPreference(key: String): Flow<FreeRidesPromoEntity?>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(promoPreference: FreeRidesPromoEntity): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(promoPreference: FreeRidesPromoEntity)


    fun savePromoPreference(promoPreference: FreeRidesPromoEntity) {
        if (promoPreference.promoKey.isEmpty()) {
            // a promo without a key is always inserted
            insert(promoPreference)
        } else {
            if (update(promoPreference) == 0) {
                insert(promoPreference)
            }
        }
    }
}
