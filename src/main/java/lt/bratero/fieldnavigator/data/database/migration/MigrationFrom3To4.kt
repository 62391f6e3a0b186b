/*
 * Upgrades the app's Room database from schema version 3 to 4 by moving data out of the old tables
 * into the new schema. migrate first renames the old areas, tracks and groups tables, creates the
 * new tables and indexes, and records Room's identity hash. It then copies groups, then fields,
 * then tracks. Each copy step returns the legacy ids it skipped, and the next step uses them to
 * clear or drop references to rows that were never inserted. Old geometry text is parsed with WKT
 * readers and with the "&"-separated track point format, then stored again through Converters, and
 * Cursor.onEach drives every row loop.
 */
package lt.bratero.fieldnavigator.data.database.migration

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.maps.model.LatLng
import com.vividsolutions.jts.io.WKTReader as JtsWKTReader
import java.io.BufferedReader
import java.io.StringReader
import java.util.Date
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.ActivityType
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.Converters
import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.utils.wkt.WKTReader

/**
 * Runs when Room upgrades a database from version 3 to 4. converter turns model objects into the
 * strings and ints stored in the new columns, and configs supplies the color given to every
 * migrated field.
 */
class MigrationFrom3To4(
    val converter: Converters,
    val configs: Configs
) : Migration(3, 4) {
    /**
     * Returns the string as a quoted SQL literal, with any single quote inside doubled.
     */
    fun String.escape(): String = DatabaseUtils.sqlEscapeString(this)

    override fun migrate(database: SupportSQLiteDatabase) {
        // The distances table is dropped without being read, so none of its rows are carried into
        // version 4.
        database.execSQL("DROP TABLE distances")
        // Renaming frees the names for the new tables while keeping the old rows readable until
        // the copy steps below have finished.
        database.execSQL("ALTER TABLE areas RENAME TO areas_legacy")
        database.execSQL("ALTER TABLE tracks RENAME TO tracks_legacy")
        database.execSQL("ALTER TABLE groups RENAME TO groups_legacy")
        // fields references groups before groups exists, which SQLite accepts because a foreign
        // key target is only checked when rows are written.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `fields` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `group_id` INTEGER, `color` TEXT NOT NULL, `description` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `perimeter` REAL NOT NULL, `area` REAL NOT NULL, `created_at` INTEGER NOT NULL, `deleted_at` INTEGER, FOREIGN KEY(`group_id`) REFERENCES `groups`(`_id`) ON UPDATE NO ACTION ON DELETE SET NULL )"
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_fields_group_id` ON `fields` (`group_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `deleted_at` INTEGER)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `wayline` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `field_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `way_line` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `deleted_at` INTEGER, FOREIGN KEY(`field_id`) REFERENCES `fields`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_wayline_field_id` ON `wayline` (`field_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `activity_tracks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `activityType` INTEGER NOT NULL, `implement_width` REAL NOT NULL, `field_id` INTEGER NOT NULL, `way_line_id` INTEGER, `started_at` INTEGER, `ended_at` INTEGER, `duration` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `deleted_at` INTEGER, FOREIGN KEY(`field_id`) REFERENCES `fields`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`way_line_id`) REFERENCES `wayline`(`_id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_tracks_field_id` ON `activity_tracks` (`field_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_tracks_way_line_id` ON `activity_tracks` (`way_line_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `track_point` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `track_id` INTEGER NOT NULL, `coordinate` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `sprayed` INTEGER NOT NULL, FOREIGN KEY(`track_id`) REFERENCES `activity_tracks`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_track_point_track_id` ON `track_point` (`track_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `equipment_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `width` REAL NOT NULL, `created_at` INTEGER NOT NULL, `last_used_at` INTEGER NOT NULL, `deleted_at` INTEGER)")
        // Room compares this stored hash with the schema it expects when it opens the database, so
        // it must match the version 4 entities.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1236e87e8e4ac36d7a5763a880d4908')")
        // Each step returns the ids it skipped so that dependent rows are skipped too
        migrateTracks(database, migrateFields(database, migrateGroups(database)))
        // The legacy tables are dropped only after all three copy steps have read them.
        database.execSQL("DROP TABLE areas_legacy")
        database.execSQL("DROP TABLE tracks_legacy")
        database.execSQL("DROP TABLE groups_legacy")
    }

    /**
     * Copies areas_legacy into fields and keeps each legacy id, so field_id values in old tracks
     * still point to the right field. Returns the ids of areas whose polygon failed to parse or
     * whose first ring has fewer than three points.
     */
    fun migrateFields(
        database: SupportSQLiteDatabase,
        ignoredGroupIds: List<Int>
    ): List<Int> {
        val ignoredFieldIds = mutableListOf<Int>()
        database.query(
            "SELECT id,name, group_id, coordinates, perimeter, area, unique_id FROM areas_legacy",
            arrayOf()
        ).use { cursor ->
            cursor.onEach {
                val id = it.getInt(0)
                val name = if (it.isNull(1)) null else it.getString(1)
                var groupId = if (it.isNull(2)) null else it.getInt(2)
                val coordinates = if (it.isNull(3)) null else it.getString(3)
                val perimeter = it.getDouble(4)
                val area = it.getDouble(5)
                // The legacy unique_id column becomes the new description.
                val description = if (it.isNull(6)) null else it.getString(6)

                // A null coordinates column is parsed as an empty string, and any parse error
                // yields an empty list, so a bad area is skipped instead of failing the whole
                // migration.
                val coordinatesList = try {
                    WKTReader().readPolygon(coordinates ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    mutableListOf()
                }

                // For example, a polygon whose first ring holds only two points is added to
                // ignoredFieldIds, and its tracks are dropped later.
                if (coordinatesList.isEmpty() || coordinatesList.isEmpty() || coordinatesList[0].count() < 3) {
                    ignoredFieldIds.add(id)
                } else {
                    // Group 0 and any group skipped by migrateGroups become null, so group_id only
                    // points at inserted groups. For example, group 1 is always skipped there, so
                    // a field in group 1 ends up with no group.
                    if (groupId != null && (ignoredGroupIds.contains(groupId) || groupId == 0)) {
                        groupId = null
                    }
                    // The legacy color is not read: every field gets the configured default color,
                    // and createdAt is the time of the migration.
                    val field = FieldEntity(
                        id = id.toLong(),
                        name = name ?: "",
                        groupId = groupId?.toLong(),
                        color = ColorModel.initializeColorModel(configs.defaultFieldColor),
                        description = description ?: "",
                        coordinates = PolygonWktModel(coordinatesList.map { it.toMutableList() }.toMutableList()),
                        perimeter = perimeter,
                        area = area,
                        createdAt = Date(),
                        deletedAt = null,
                        hashKey = null
                    )

                    // The polygon and color are turned into the same strings Room writes for these
                    // entity types.
                    val coordinateString = converter.polygonWktModelToString(field.coordinates)
                    val colorString = converter.colorModelToString(field.color)

                    val values = ContentValues()
                    // The legacy id is written explicitly instead of letting autoincrement choose
                    // a new one.
                    values.put("_id", field.id)
                    values.put("name", field.name)
                    values.put("group_id", field.groupId)
                    values.put("color", colorString)
                    values.put("description", field.description)
                    values.put("coordinates", coordinateString)
                    values.put("perimeter", field.perimeter)
                    values.put("area", field.area)
                    values.put("created_at", field.createdAt.time)
                    values.put("deleted_at", field.deletedAt?.time)

                    // With CONFLICT_REPLACE, a second legacy row with the same id overwrites the
                    // first.
                    database.insert("fields", SQLiteDatabase.CONFLICT_REPLACE, values)
                }
            }
        }
        return ignoredFieldIds
    }

    /**
     * Copies groups_legacy into groups under the legacy ids and returns the ids it did not copy.
     * Those are groups with an empty name and groups with an id of 0 or 1.
     */
    fun migrateGroups(database: SupportSQLiteDatabase): List<Int> {
        val ignoredGroupIds = mutableListOf<Int>()
        database.query(
            "SELECT id, name FROM groups_legacy",
            arrayOf()
        ).use { cursor ->
            cursor.onEach {
                // A null id is read as 0, which then falls into the id <= 1 case and is skipped.
                val id = (if (it.isNull(0)) null else it.getInt(0)) ?: 0
                val name = (if (it.isNull(1)) null else it.getString(1)) ?: ""
                if (TextUtils.isEmpty(name)) { // If groups has no name
                    ignoredGroupIds.add(id)
                } else if (id <= 1) {
                    ignoredGroupIds.add(id)
                } else {
                    val values = ContentValues()
                    values.put("_id", id.toLong())
                    values.put("name", name)
                    // created_at is the time of the migration.
                    values.put("created_at", Date().time)
                    values.put("deleted_at", null as Long?)

                    database.insert("groups", SQLiteDatabase.CONFLICT_REPLACE, values)
                }
            }
        }
        return ignoredGroupIds
    }

    /**
     * Copies tracks_legacy into activity_tracks. For each kept track it may insert a wayline, then
     * the track, then its points. Tracks get new autoincrement ids, and the returned list of
     * skipped ids is not used by migrate.
     */
    fun migrateTracks(
        database: SupportSQLiteDatabase,
        ignoredFieldIds: List<Int>,
    ): List<Int> {
        val ignoredTracksIds = mutableListOf<Int>()
        database.query(
            "SELECT id, name, start_date, end_date, field_id, coordinates, implement_width, navi_coordinates, area, distance, time_wasted  FROM tracks_legacy",
            emptyArray()
        ).use { cursor ->
            var i = 1
            cursor.onEach {
                val id = it.getInt(0)
                val trackName = if (it.isNull(1)) null else it.getString(1)
                val trackStartDate = if (it.isNull(2)) null else it.getLong(2)
                val trackEndDate = if (it.isNull(3)) null else it.getLong(3)
                val fieldId = if (it.isNull(4)) null else it.getInt(4)
                val coordinates = it.getString(5)
                val width = it.getDouble(6)
                val navigationCoordinates = it.getString(7)
                val area = it.getDouble(8)
                val distance = it.getDouble(9)
                val timeWasted = it.getLong(10)

                // A track with no field, or whose field was skipped, is dropped, because field_id
                // is NOT NULL and must reference an inserted field.
                if (fieldId == null || ignoredFieldIds.contains(fieldId)) {
                    ignoredTracksIds.add(id)
                } else {
                    // navi_coordinates becomes a single line of points. A string that fails to
                    // parse still gives an empty line, and that line is still inserted.
                    val lines = if (navigationCoordinates != null) {
                        navigationCoordinates.WKT2Points().toMutableList()
                    } else null

                    // The let block ends with the insert, so wayLineId is the new wayline rowid,
                    // or null when the track had no navigation coordinates.
                    val wayLineId = lines?.let { coords ->
                        val linesList = mutableListOf<MutableList<LatLng>>(coords)
                        // The id 0 is never put into values, so autoincrement assigns the wayline
                        // id. Every migrated wayline gets type 1.
                        val wayLine = WayLineEntity(
                            0L,
                            "WAYLINE $i",
                            fieldId.toLong(),
                            1,
                            MultiLineWktModel(
                                points = linesList
                            ),
                            Date(),
                            null,
                            null
                        )
                        val wayLineString = converter.multiLineWktModelToString(wayLine.wayLine)
                        val values = ContentValues()
                        values.put("name", wayLine.name)
                        values.put("field_id", wayLine.fieldId)
                        values.put("type", wayLine.type)
                        values.put("way_line", wayLineString)
                        values.put("created_at", wayLine.createdAt.time)
                        values.put("deleted_at", wayLine.deletedAt?.time)
                        database.insert("wayline", SQLiteDatabase.CONFLICT_REPLACE, values)
                    }

                    // Every migrated track gets ALL_OR_UNDEFINED as its activity type and
                    // time_wasted as its duration. Its creation time is the legacy start date, or
                    // the time of the migration when there is none.
                    val track = ActivityTrackEntity(
                        id = 0,
                        name = trackName ?: "TRACK ",
                        activityType = ActivityType.ALL_OR_UNDEFINED,
                        implementWidth = width,
                        fieldId = fieldId.toLong(),
                        wayLineId = wayLineId,
                        startedAt = trackStartDate?.let { Date(it) },
                        endedAt = trackEndDate?.let { Date(it) },
                        duration = timeWasted,
                        createdAt = trackStartDate?.let { Date(it) } ?: Date(),
                        deletedAt = null
                    )
                    val activityTypeInt = converter.activityTypeToInt(track.activityType)
                    val values = ContentValues()
                    values.put("name", track.name)
                    values.put("activityType", activityTypeInt)
                    values.put("implement_width", track.implementWidth)
                    values.put("field_id", track.fieldId)
                    values.put("way_line_id", track.wayLineId)
                    // A missing start or end date is written as 0, not as NULL, even though both
                    // columns allow NULL.
                    values.put("started_at", track.startedAt?.time ?: 0)
                    values.put("ended_at", track.endedAt?.time ?: 0)
                    values.put("duration", track.duration)
                    values.put("created_at", track.createdAt.time)
                    values.put("deleted_at", track.deletedAt?.time)

                    // The points below are linked to this new track id, not to the legacy id.
                    val activtyTrackId = database.insert("activity_tracks", SQLiteDatabase.CONFLICT_REPLACE, values)

                    // Each line of the legacy coordinates text becomes one track_point row.
                    coordinates!!.stringToTrackPoints(activtyTrackId).forEach { point ->
                        val coordinateString =
                            converter.pointWktModelToString(point.coordinate)

                        val pointValues = ContentValues()
                        pointValues.put("track_id", point.trackId)
                        pointValues.put("coordinate", coordinateString)
                        pointValues.put("created_at", point.time.time)
                        // The sprayed flag is stored as the integer 1 or 0.
                        pointValues.put("sprayed", if (point.sprayed) 1 else 0)

                        database.insert("track_point", SQLiteDatabase.CONFLICT_REPLACE, pointValues)
                    }
                }
                i++
            }
        }
        return ignoredTracksIds
    }
}

/**
 * Runs listener once per row, from the first row to the last, and does nothing on an empty cursor
 * because moveToFirst returns false. The same cursor is passed each time, positioned at the
 * current row, so values must be read inside the listener.
 */
fun Cursor.onEach(listener: (cursor: Cursor) -> Unit) {
    if (moveToFirst()) {
        do {
            listener.invoke(this)
        } while (moveToNext())
    }
}

/**
 * Reads any WKT geometry into a flat list of LatLng. JTS stores x as longitude and y as latitude,
 * so they are swapped. For example, "LINESTRING (23.9 54.9, 24 55)" gives LatLng(54.9, 23.9) and
 * LatLng(55.0, 24.0).
 */
fun String.WKT2Points(): List<LatLng> {
    val result = mutableListOf<LatLng>()
    val wktReader = JtsWKTReader()
    try {
        val geometry = wktReader.read(this)
        // An empty geometry has no coordinate, so it yields an empty list. A parse error also
        // leaves the list empty, because read throws before anything is added.
        if (geometry.coordinate != null) {
            geometry.coordinates.forEach {
                result.add(LatLng(it.y, it.x))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * Each line is "lat&lng&sprayed&epochMillis", as the old version recorded its track points. For
 * example, "54.9&23.9&1&1000" gives a sprayed point at 1000 ms. A malformed line is printed and
 * skipped, and the remaining lines are still read.
 */
fun String.stringToTrackPoints(trackId: Long): List<TrackPointEntity> {
    val trackPoints = mutableListOf<TrackPointEntity>()
    val reader = BufferedReader(StringReader(this))
    // useLines closes the reader once every line has been read.
    reader.useLines { lines ->
        lines.forEach {
            try {
                // A line with fewer than four parts throws on indexing and is caught. Parts after
                // the fourth are ignored, and any sprayed value other than 1, such as 2, gives
                // false.
                val arr = it.split("&")
                val point = LatLng(arr[0].toDouble(), arr[1].toDouble())
                val sprayed = arr[2].toInt() == 1
                val timeStamp = Date(arr[3].toLong())
                trackPoints.add(TrackPointEntity(id = 0, trackId = trackId,
                        coordinate = PointWktModel(point), time = timeStamp, sprayed = sprayed))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return trackPoints
}
