/*
 * Adds the free rides promo table at version 6; afterwards, Room checks that it matches
 * FreeRidesPromoEntity's columns and key.
 */
package lt.bratero.fieldnavigator.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 6 keeps the progress of the free rides promos (FreeRidesPromoEntity).
 */
class MigrationFrom5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // promo_key is the primary key, so each promo has at most one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `free_rides_promo` (`promo_key` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `reward` INTEGER NOT NULL, PRIMARY KEY(`promo_key`))")
    }
}
