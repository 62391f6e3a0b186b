/*
 * Checks that rows written in the old app's schema survive every path into the current Room
 * database. The first test builds a version-1 file for each version from 1 to 7, with the old
 * tables and rows. It brings that file up to the given version with the same migrations list and
 * lets Room finish the upgrade. The other tests write the old rows through DB and open the
 * database that DatabaseModule provides. All three end in assertRowsKept.
 */
package lt.bratero.fieldnavigator.data.database

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.database.types.Converters
import lt.bratero.fieldnavigator.di.application.DatabaseModule
import lt.bratero.gpsfarmguide.database.DB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One migrations list serves both the step-by-step upgrade and Room's final upgrade, so every
     * path runs the same code.
     */
    private val migrations = DatabaseModule.provideMigrationsList(Converters(), Configs(Units.getInstance()))

    /** Writes one group, one area and one recorded track the way the old version stored them. */
    private fun addOldRows(db: SQLiteDatabase) {
        // Ids tie the rows together: the area's group_id 2 names this group, and the track's
        // field_id 5 names the area, so the links must survive.
        db.insert("groups", null, ContentValues().apply { put("id", 2); put("name", "North") })
        db.insert("areas", null, ContentValues().apply {
            put("id", 5); put("name", "Meadow"); put("group_id", 2); put("perimeter", 400.0); put("area", 10000.0)
            put("coordinates", "POLYGON ((23.0 54.0, 23.01 54.0, 23.01 54.01, 23.0 54.0))")
        })
        db.insert("tracks", null, ContentValues().apply {
            put("id", 1); put("field_id", 5); put("name", "Spraying"); put("start_date", 1000L); put("end_date", 2000L)
            // Two points separated by a newline; their third values, 1 and 0, are what
            // assertRowsKept expects back as sprayed true then false.
            put("implement_width", 6.0); put("coordinates", "54.0&23.0&1&1000\n54.001&23.0&0&2000")
        })
    }

    private fun assertRowsKept(db: AppDatabase) = runBlocking(Dispatchers.IO) {
        // Exactly one field must come out, still attached to its group.
        val field = db.fieldsDao().getFields().first().single()
        assertEquals("Meadow" to "North", field.field.name to field.group!!.name)
        val track = db.activityTracksDao().getTracksForField(field.field.id).first().single()
        assertEquals(listOf(true, false), track.trackPoints.map { it.sprayed })
        // Closed here so the next loop pass and the next test start with no open handle.
        db.close()
    }

    @Test
    fun databaseOfEveryOlderVersionMigratesToTheCurrentOneKeepingItsRows() {
        // Each pass uses its own file, named v1 to v7, so the versions do not share state.
        for (version in 1..7) {
            val name = "v$version"
            // version 1 of the old version's database: tracks without navigation line, area,
            // distance and time columns (DB.onUpgrade adds them)
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null).apply {
                // The four old tables as version 1 had them, with the column names addOldRows
                // writes.
                execSQL("CREATE TABLE areas(id INTEGER PRIMARY KEY,name VARCHAR,group_id INTEGER,coordinates VARCHAR,perimeter REAL,area REAL,unique_id VARCHAR)")
                execSQL("CREATE TABLE distances(id INTEGER PRIMARY KEY,name VARCHAR,group_id INTEGER,coordinates VARCHAR,distance REAL,unique_id VARCHAR)")
                execSQL("CREATE TABLE groups(id INTEGER PRIMARY KEY,name VARCHAR)")
                execSQL("CREATE TABLE tracks(id INTEGER PRIMARY KEY,field_id INTEGER,name VARCHAR,start_date INTEGER,end_date INTEGER,coordinates VARCHAR,implement_width REAL)")
                addOldRows(this)
                // With the file marked as version 1, the helper sees an older file and calls
                // onUpgrade.
                setVersion(1)
                close()
            }
            // brought to `version` by the same migrations, as that version of the app left it
            FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    // The file already holds its tables, so there is nothing to create.
                    override fun onCreate(db: SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        // Runs, in list order, every migration whose endVersion is at most the
                        // target, whatever oldVersion is; for target 1 onUpgrade is never called
                        // because the file is already at version 1.
                        migrations.migrations.filter { it.endVersion <= newVersion }.forEach { it.migrate(db) }
                    }
                }).build()).apply { writableDatabase; close() }
            // Room opens the file at the intermediate version and must apply the remaining
            // migrations up to the current schema.
            assertRowsKept(AppDatabase.getNewInstanceDatabase(context, name, migrations.migrations))
        }
    }

    @Test
    fun oldVersionsDatabaseMovesIntoTheNewOne() {
        // Rows go in through DB's writable database; assertRowsKept then looks for them in the
        // database that provideAppDatabase returns.
        DB(context).apply { addOldRows(writableDatabase); close() }
        assertRowsKept(DatabaseModule.provideAppDatabase(context, migrations))
    }

    @Test
    fun unfinishedTrackOfTheOldVersionMovesIntoTheNewOne() {
        // A NULL end_date is the unfinished-track case; the same rows must still come through.
        DB(context).apply { writableDatabase.let { addOldRows(it); it.execSQL("UPDATE tracks SET end_date = NULL") }; close() }
        assertRowsKept(DatabaseModule.provideAppDatabase(context, migrations))
    }
}
