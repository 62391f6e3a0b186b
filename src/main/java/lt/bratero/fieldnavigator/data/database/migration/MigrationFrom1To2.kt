package lt.bratero.fieldnavigator.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Versions 1 to 3 are the old version's database (gpsfarmguide DB, "allAreas"). Version 2 gave
 * tracks their navigation line, area and distance, as DB.onUpgrade does.
 */
class MigrationFrom1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE tracks ADD COLUMN navi_coordinates VARCHAR;")
        database.execSQL("ALTER TABLE tracks ADD COLUMN area REAL;")
        database.execSQL("ALTER TABLE tracks ADD COLUMN distance REAL;")
    }
}
