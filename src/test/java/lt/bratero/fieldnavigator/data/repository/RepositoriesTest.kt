/*
 * Walks one in-memory Room database through the repositories for groups, fields, equipment, way
 * lines and tracks. It builds linked rows, reads them back through the joined queries and then
 * deletes them. The steps depend on their order: the field needs the group, and the track needs
 * the field and the way line. The deletions at the end check what happens to rows that refer to
 * deleted ones.
 */
package lt.bratero.fieldnavigator.data.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.data.database.AppDatabase
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {

    @Test
    fun fieldsGroupsEquipmentWayLinesTracksAndPointsAreSavedListedChangedAndDeleted() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Main-thread queries are allowed because runBlocking here stays on the test thread
        // instead of switching to Dispatchers.IO.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val analytics = DataAnalytics(FirebaseAnalytics.getInstance(context))
        val groups = GroupsRepository(db.groupsDao(), analytics)
        val fields = FieldsRepository(db.fieldsDao(), MetricsCalculation(), analytics)
        val equipment = EquipmentRepository(db.equipmentDao(), analytics)
        val wayLines = WayLinesRepository(context, db.wayLinesDao(), analytics)
        val tracks = TracksRepository(context, db.activityTracksDao(), db.tracksPointsDao(), analytics)

        // Id 0 on the new group, as on the field, equipment and track points created below.
        val group = GroupEntity(0, "North", Date())
        groups.saveGroup(group)
        val field = FieldWithGroup.initEmptyField(ColorModel.initializeColorModel(0x00FF00)).field.apply {
            name = "Meadow"
            coordinates = PolygonWktModel(mutableListOf(mutableListOf(
                LatLng(54.0, 23.0), LatLng(54.0, 23.01), LatLng(54.01, 23.01), LatLng(54.0, 23.0))))
        }
        fields.saveField(field)
        // Links the saved field to the group, so the stored row reads back with its group.
        fields.setFieldsGroup(listOf(field), group)
        val stored = fields.getField(field.id).first()!!
        assertEquals("North", stored.group!!.name)
        // The test never sets area, so a positive value shows the repository filled it in from the
        // outline when saving.
        assertTrue(stored.field.area > 0.0)
        // The group's listing carries its fields, so the one linked field shows up there.
        assertEquals(1, groups.getAllGroups().first().single().fields.size)

        val plough = EquipmentEntity(0, "Plough", 6.0, Date(), Date(), null)
        equipment.saveEquipment(plough)
        // Records a use of the plough, which getEquipmentSortedByUse orders by.
        equipment.equipmentUsed(plough)
        assertEquals(listOf("Plough"), equipment.getEquipmentSortedByUse().first().map { it.name })

        // An AB line on the field whose A and B points are 0.01 degrees of latitude apart.
        val line = WayLineEntity.createEmptyAB(field.id).apply { setAPoint(LatLng(54.0, 23.0)); setBPoint(LatLng(54.01, 23.0)) }
        wayLines.saveWayline(line)
        // The track ties together the field, the way line and a 6.0 width, so the full track info
        // can join all three.
        val track = ActivityTrackEntity.createNew(field, line, 6.0)
        tracks.saveTrack(track)
        tracks.insertPoints(listOf(
            TrackPointEntity(0, track.id, PointWktModel(LatLng(54.0, 23.0)), Date(1000), true),
            TrackPointEntity(0, track.id, PointWktModel(LatLng(54.001, 23.0)), Date(2000), true)))
        // getFullTrackInfo returns the track with its way line, points and field joined in.
        val info = tracks.getFullTrackInfo(track.id).first()!!
        assertEquals(LatLng(54.01, 23.0), info.wayline!!.getBPoint())
        assertEquals(2, info.trackPoints.size)
        assertEquals("Meadow", info.field.field.name)
        // getWAyLinesWithUsages lists each of the field's lines with the tracks that used it; here
        // one line with one track.
        assertEquals(1, wayLines.getWAyLinesWithUsages(field.id).first().single().tracks.size)

        // The deleted line is still listed by getDeletedWayLines, so deletion marks the row
        // instead of removing it.
        wayLines.deleteWayLine(line)
        assertEquals(listOf(line.id), wayLines.getDeletedWayLines().first().map { it.id })
        equipment.delete(plough)
        groups.delete(group)
        // Deleting the group leaves the field in place with a null groupId.
        assertEquals(null, fields.getField(field.id).first()!!.field.groupId)
        fields.delete(field)
        assertTrue(fields.getAllFields().first().isEmpty())
        // tracks and their points go with their field
        assertTrue(tracks.getAllTracks().first().isEmpty())
        // After delete, no equipment is listed.
        assertTrue(equipment.getEquipment().first().isEmpty())
        // The database is closed at the end of the test.
        db.close()
    }
}
