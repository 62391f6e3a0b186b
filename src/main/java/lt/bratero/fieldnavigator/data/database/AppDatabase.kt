/*
 * Declares the Room database over the field, group, way-line, track, track-point, equipment,
 * search and promo tables at schema version 8, with one DAO accessor for each area. Callers open
 * it through the companion's builders and pass the migrations themselves. Room runs only the steps
 * between the file's stored version and 8. Without an unbroken chain of steps, Room throws instead
 * of opening the file.
 */
package lt.bratero.fieldnavigator.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import lt.bratero.fieldnavigator.data.database.dao.ActivityTracksDao
import lt.bratero.fieldnavigator.data.database.dao.DatabaseCopyDao
import lt.bratero.fieldnavigator.data.database.dao.EquipmentDao
import lt.bratero.fieldnavigator.data.database.dao.FieldsDao
import lt.bratero.fieldnavigator.data.database.dao.FreeRidesPromoDao
import lt.bratero.fieldnavigator.data.database.dao.GroupsDao
import lt.bratero.fieldnavigator.data.database.dao.SearchDao
import lt.bratero.fieldnavigator.data.database.dao.TracksPointsDao
import lt.bratero.fieldnavigator.data.database.dao.WayLinesDao
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.FreeRidesPromoEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.Converters
import lt.bratero.gpsfarmguide.database.DB

/**
 * The app's database. Versions 1 to 3 are the old version's database (gpsfarmguide DB), kept in
 * the same file, so opening it runs MigrationFrom1To2 ... MigrationFrom7To8 over the old tables.
 */
@Database(
    entities = [
        FieldEntity::class,
        GroupEntity::class,
        WayLineEntity::class,
        ActivityTrackEntity::class,
        TrackPointEntity::class,
        EquipmentEntity::class,
        SearchEntity::class,
        FreeRidesPromoEntity::class,
    ],
    version = 8
)
/**
 * Converters supplies the column mappings for field types Room cannot store on its own, such as
 * the Date fields of GroupEntity.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these abstract accessors in its own implementation of this
     * class.
     */
    abstract fun fieldsDao(): FieldsDao

    abstract fun groupsDao(): GroupsDao

    abstract fun wayLinesDao(): WayLinesDao

    abstract fun activityTracksDao(): ActivityTracksDao

    abstract fun tracksPointsDao(): TracksPointsDao

    abstract fun equipmentDao(): EquipmentDao

    abstract fun searchDao(): SearchDao

    abstract fun freeRidesPromoDao(): FreeRidesPromoDao

    abstract fun databaseCopyDao(): DatabaseCopyDao

    companion object {
        /**
         * The name comes from DB, so Room opens the same file the old helper wrote, and its stored
         * version picks where the migration chain starts; for example, a file at 3 runs the steps
         * 3 to 4 through 7 to 8.
         */
        const val DATABASE_NAME = DB.DATABASE_NAME

        /**
         * Opens the file under DATABASE_NAME; each call builds a new, separate instance over that
         * file.
         */
        fun getNewInstanceDatabase(context: Context, migrations: Array<Migration>): AppDatabase =
            getNewInstanceDatabase(context, DATABASE_NAME, migrations)

        /**
         * Opens (or creates) the database file of that name, migrating it to the current version.
         */
        fun getNewInstanceDatabase(context: Context, name: String, migrations: Array<Migration>): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, name)
                .addMigrations(*migrations)
                .build()

        /**
         * Like getNewInstanceDatabase, but drops whatever that file held first, so the tables
         * start empty.
         */
        fun getTruncatedInstanceDatabase(context: Context, name: String, migrations: Array<Migration>): AppDatabase {
            // The Boolean result is ignored, so a name with no file behaves the same as a deleted
            // one.
            context.deleteDatabase(name)
            // A new file has all its tables created straight from the entities at version 8, so
            // none of the migrations run on it.
            return getNewInstanceDatabase(context, name, migrations)
        }
    }
}
