/*
 * Upgrades the schema from version 7 to 8. It adds a `hash_key` column to `fields`, then fills it
 * row by row with the md5 of the row's name, description, color, hectares and WKT joined by
 * spaces. Rows whose required values are null are deleted instead.
 */
package lt.bratero.fieldnavigator.data.database.migration

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import lt.bratero.fieldnavigator.data.database.types.Converters
import lt.bratero.fieldnavigator.utils.system.md5

class MigrationFrom7To8  : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `fields` ADD COLUMN `hash_key` TEXT ;")
        val cursor: Cursor = database.query("SELECT * FROM fields")
        val converters = Converters()
        // Columns are read by position, so this depends on the column order at version 7. The
        // color's text inside the hash is ColorModel.toString, which includes both stroke and
        // fill.
        cursor.use { it.onEach {
            val id = it.getLong(0)
            try {
                val name: String = it.getString(1)
                val hectares = if (it.isNull(2)) null else it.getLong(2)
                val color = converters.stringToColorModel(it.getString(3))!!
                val description: String = it.getString(4)
                val wkt = it.getString(5)!!
                database.execSQL("UPDATE `fields` SET `hash_key` = '" + ("$name $description $color $hectares $wkt".md5()) + "'  WHERE `_id`=" + id)
            } catch (e: NullPointerException) {
                // rows with missing required values are dropped
                database.execSQL("DELETE FROM `fields` WHERE _id = $id")
            }
        } }
    }
}
