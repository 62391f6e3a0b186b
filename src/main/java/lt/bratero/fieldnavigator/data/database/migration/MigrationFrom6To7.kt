/*
 * Adds a nullable text column `trampline` to the `wayline` table when the database upgrades from
 * version 6 to 7.
 */
package lt.bratero.fieldnavigator.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `wayline` ADD COLUMN `trampline` TEXT ;")
    }
}
