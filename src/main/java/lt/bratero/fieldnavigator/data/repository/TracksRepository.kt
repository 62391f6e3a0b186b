/*
 * Sits between callers and two DAOs, one for activity tracks and one for their recorded points,
 * and mostly passes calls straight through. Inserting, updating or deleting a track also logs an
 * analytics data event. After each of these changes it reads the total track count synchronously
 * and sets the TRACK_COUNT user property from it, so that property follows every track change.
 * Point inserts and deletes go to the point DAO without analytics. saveTrack chooses between
 * update and insert from the track id, and it may fill in a default name before inserting.
 */
package lt.bratero.fieldnavigator.data.repository

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.database.dao.ActivityTracksDao
import lt.bratero.fieldnavigator.data.database.dao.TracksPointsDao
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.data.database.embedds.TrackFullInfo
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity

class TracksRepository constructor(
    val context: Context,
    val tracksDao: ActivityTracksDao,
    val trackPointDao: TracksPointsDao,
    val dataAnalytics: DataAnalytics
) {

    fun countTracksForField(fieldId: Long): Flow<Long> {
        return tracksDao.countTracksForField(fieldId)
    }

    fun delete(tracks: List<ActivityTrackEntity>) {
        tracksDao.delete(tracks)
        // One DELETE event is logged for each removed track, so a list of three tracks logs three
        // events.
        tracks.forEach { _ ->
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.TRACK, DataAnalytics.Event.DELETE, Bundle())
        }
        // The count is read after the delete, so the property holds the number of tracks that
        // remain.
        tracksDao.getTracksCountSync().let {
            dataAnalytics.logUserProperty(DataAnalytics.UserProperty.TRACK_COUNT, it.toString())
        }
    }

    fun delete(track: ActivityTrackEntity) {
        tracksDao.delete(track)
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.TRACK, DataAnalytics.Event.DELETE, Bundle())
        tracksDao.getTracksCountSync().let {
            dataAnalytics.logUserProperty(DataAnalytics.UserProperty.TRACK_COUNT, it.toString())
        }
    }

    fun deletePoint(track: TrackPointEntity) {
        trackPointDao.deletePoint(track)
    }

    fun deletePoints(tracks: List<TrackPointEntity>) {
        trackPointDao.deletePoints(tracks)
    }

    fun deleteSessionPoints(startDate: Long) {
        trackPointDao.deleteSessionPoints(startDate)
    }

    fun getAllTracks(): Flow<List<TrackWithWayLines>> = tracksDao.getAllTracks()

    fun getFullTrackInfo(trackId: Long): Flow<TrackFullInfo?> {
        return tracksDao.getFullTrackInfo(trackId)
    }

    fun getLatestTrack(fieldId: Long) = tracksDao.getLatestTrack(fieldId)

    fun getMaxTrackId() = tracksDao.getLatestTrackId()

    fun getTrack(trackId: Long) = tracksDao.getTrack(trackId)

    fun getTracksEntitiesForField(fieldId: Long) = tracksDao.getTracksEntitiesForField(fieldId)

    fun getTracksForField(fieldId: Long) = tracksDao.getTracksForField(fieldId)

    fun getTracksWithFields() = tracksDao.getTracksWithFields()

    fun getTracksWithFields(fieldId: Long) = tracksDao.getTracksWithFields(fieldId)

    fun insertPoint(track: TrackPointEntity): Long {
        return trackPointDao.insertPoint(track)
    }

    fun insertPoints(track: List<TrackPointEntity>) {
        trackPointDao.insertPoints(track)
    }

    fun replaceFieldId(field: Long, newField: Long): Int {
        return tracksDao.replaceFieldId(field ,newField)
    }

    suspend fun saveTrack(track: ActivityTrackEntity): Long {
        // A positive id marks a stored row to update. Zero or a negative id leads to an insert.
        if (track.id > 0) {
            tracksDao.update(track)
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.TRACK, DataAnalytics.Event.EDIT, Bundle())
            tracksDao.getTracksCountSync().let {
                dataAnalytics.logUserProperty(DataAnalytics.UserProperty.TRACK_COUNT, it.toString())
            }
            return track.id
        } else {
            if (TextUtils.isEmpty(track.name)) {
                // The default name is numbered one past the highest id. For example, a highest id
                // of 7 gives "8", and a null id (no tracks) gives "1". Reading that id with
                // first() is why saveTrack is a suspend function.
                track.name = context.getString(R.string.default_track_name, ((getMaxTrackId().first() ?: 0) + 1).toString())
            }
            // The generated id is written back onto the passed entity, so both the caller's object
            // and the return value carry it.
            track.id = tracksDao.insert(track)
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.TRACK, DataAnalytics.Event.CREATE, Bundle())
            tracksDao.getTracksCountSync().let {
                dataAnalytics.logUserProperty(DataAnalytics.UserProperty.TRACK_COUNT, it.toString())
            }
            return track.id
        }

    }
}
