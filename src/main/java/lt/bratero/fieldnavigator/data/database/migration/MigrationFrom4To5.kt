/*
 * Adds the search history table at version 5; after migrating, Room checks that the table matches
 * SearchEntity's columns and key.
 */
package lt.bratero.fieldnavigator.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 5 keeps the places the user searched for (SearchEntity).
 */
class MigrationFrom4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets this step pass over a file that already has the table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`place_id` TEXT NOT NULL, `place_type` INTEGER NOT NULL, `description` TEXT NOT NULL, `location` TEXT, `last_search_at` INTEGER NOT NULL, PRIMARY KEY(`place_id`))")
    }
}
