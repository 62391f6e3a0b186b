package lt.bratero.fieldnavigator.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 3 of the old version's database gave tracks the time spent, as DB.onUpgrade does.
 */
class MigrationFrom2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE tracks ADD COLUMN time_wasted REAL;")
    }
}
