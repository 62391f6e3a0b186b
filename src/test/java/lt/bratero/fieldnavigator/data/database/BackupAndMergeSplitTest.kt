/*
 * Exercises two database features on in-memory Room databases. One test writes a field into a
 * backup file and restores that file into a second, empty database. The other saves two adjacent
 * fields and a track on the eastern one. It merges the fields into one, checks the track followed,
 * and then splits the result back into two.
 */
package lt.bratero.fieldnavigator.data.database

import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.Converters
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.di.application.DatabaseModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupAndMergeSplitTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every repository is built with this analytics wrapper.
     */
    private val analytics = DataAnalytics(FirebaseAnalytics.getInstance(context))

    /**
     * Builds a closed ring whose last point repeats the first; square(54.01) lies directly north
     * of square(54.0), 0.01 degrees apart.
     */
    private fun square(lat: Double) = PolygonWktModel(mutableListOf(mutableListOf(
        LatLng(lat, 23.0), LatLng(lat, 23.01), LatLng(lat + 0.01, 23.01), LatLng(lat, 23.0))))

    /**
     * initEmptyField returns a FieldWithGroup; only its field entity is used, with name and
     * outline set.
     */
    private fun newField(name: String, lat: Double): FieldEntity =
        FieldWithGroup.initEmptyField(ColorModel.initializeColorModel(0x00FF00)).field.apply { this.name = name; coordinates = square(lat) }

    /**
     * Each call opens a separate in-memory database, so source and target below share no rows.
     */
    private fun database() = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @Test
    fun backupIsWrittenAndRestored() = runBlocking(Dispatchers.IO) {
        // The same migrations list goes to the backup manager for writing and for restoring.
        val migrations = DatabaseModule.provideMigrationsList(Converters(), Configs(Units.getInstance())).migrations
        val source = database()
        FieldsRepository(source.fieldsDao(), MetricsCalculation(), analytics).saveField(newField("Meadow", 54.0))
        // The backup goes to a file in the app's files directory, addressed by a file Uri as the
        // manager takes a Uri.
        val backup = Uri.fromFile(File(context.filesDir, "fields.ssndb"))
        assertTrue(DatabaseBackupManager(migrations, source).writeBackup(context, backup))

        val target = database()
        // target starts empty, so the single restored name can only have come from the backup
        // file.
        assertTrue(DatabaseBackupManager(migrations, target).restoreFromBackup(context, backup))
        assertEquals(listOf("Meadow"), target.databaseCopyDao().getFieldsSync().map { it.name })
    }

    @Test
    fun fieldsMergeAndSplit() = runBlocking(Dispatchers.IO) {
        val db = database()
        val fields = FieldsRepository(db.fieldsDao(), MetricsCalculation(), analytics)
        val tracks = TracksRepository(context, db.activityTracksDao(), db.tracksPointsDao(), analytics)
        val manager = FieldMergeSplitManager(tracks, WayLinesRepository(context, db.wayLinesDao(), analytics), fields, db)
        val west = newField("West", 54.0).also { fields.saveField(it) }
        val east = newField("East", 54.01).also { fields.saveField(it) }
        // The track belongs to East, has no way line and a 6.0 width.
        val track = ActivityTrackEntity.createNew(east, null, 6.0).also { tracks.saveTrack(it) }
        // At latitude 54.015 this point falls in East's latitude range (54.01 to 54.02), so after
        // the split it sits on the northern piece.
        tracks.insertPoint(TrackPointEntity(0, track.id, PointWktModel(LatLng(54.015, 23.005)), Date(), true))

        // The merged outline is both rings' points joined; West, listed first, is the field left
        // afterwards.
        val merged = manager.mergeFields(listOf(west, east), square(54.0).points + square(54.01).points)
        assertEquals(listOf("West"), fields.getAllFields().first().map { it.name })
        // The track that belonged to East must now point to the merged field's id.
        assertEquals(merged.id, tracks.getTrack(track.id).first().track.fieldId)

        // Splits along the two original outlines.
        manager.splitFields(merged, listOf(square(54.0).points, square(54.01).points))
        val parts = fields.getFields().first()
        assertEquals(2, parts.size)
        // The merged field keeps its id and the name West; the other part is a new field.
        assertEquals("West", parts.single { it.field.id == merged.id }.field.name)
        // the new piece gets its own copy of the track with its points
        assertEquals(listOf(1, 1), parts.map { part -> tracks.getTracksForField(part.field.id).first().single().trackPoints.size })
    }
}
