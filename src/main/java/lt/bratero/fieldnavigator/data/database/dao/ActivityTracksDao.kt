/*
 * Room data access for activity_tracks rows. Reads are Flows that emit again whenever Room sees
 * the table change, and writes and the sync count are blocking calls. Most list reads come newest
 * first by created_at. The reads that return TrackWithWayLines, ActivityTrackWithField or
 * TrackFullInfo carry @Transaction, so the track rows and the rows loaded with them come from one
 * read. insert returns the new row id; update and replaceFieldId return how many rows they
 * changed.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.data.database.embedds.TrackFullInfo
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity

@Dao
interface ActivityTracksDao {

    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE field_id = :fieldId ORDER BY created_at DESC")
    fun getTracksForField(fieldId: Long): Flow<List<TrackWithWayLines>>

    /**
     * Same rows as getTracksForField, but as bare entities with nothing loaded alongside.
     */
    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE field_id = :fieldId ORDER BY created_at DESC")
    fun getTracksEntitiesForField(fieldId: Long): Flow<List<ActivityTrackEntity>>

    @Transaction
    @Query("SELECT * FROM activity_tracks ORDER BY created_at DESC")
    fun getAllTracks(): Flow<List<TrackWithWayLines>>

    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE _id = :trackId")
    fun getTrack(trackId: Long): Flow<TrackWithWayLines>

    /**
     * With REPLACE, an existing row with the same id is deleted and written again, and the id of
     * the written row is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(track: ActivityTrackEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(track: ActivityTrackEntity): Int

    @Delete
    fun delete(track: ActivityTrackEntity)

    @Delete
    fun delete(tracks: List<ActivityTrackEntity>)


    /**
     * LIMIT 1 after the descending sort picks the field's most recent track. The Flow emits null
     * when the field has no tracks.
     */
    @Query("SELECT * FROM activity_tracks WHERE field_id = :fieldId ORDER BY created_at DESC LIMIT 1")
    fun getLatestTrack(fieldId: Long): Flow<ActivityTrackEntity?>

    @Query("SELECT COUNT() FROM activity_tracks WHERE field_id = :fieldId")
    fun countTracksForField(fieldId: Long): Flow<Long>

    @Transaction
    @Query("SELECT * FROM activity_tracks ORDER BY created_at DESC")
    fun getTracksWithFields(): Flow<List<ActivityTrackWithField>>

    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE field_id = :fieldId ORDER BY created_at DESC")
    fun getTracksWithFields(fieldId: Long): Flow<List<ActivityTrackWithField>>

    /**
     * This is a blocking one-shot count. Room rejects it on the main thread unless the database
     * allows main-thread queries.
     */
    @Query("SELECT COUNT() FROM activity_tracks")
    fun getTracksCountSync(): Long

    /**
     * Emits null when no track has this id. The field, way line and points are loaded through the
     * relations of TrackFullInfo.
     */
    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE _id = :trackId")
    fun getFullTrackInfo(trackId: Long): Flow<TrackFullInfo?>


    @Query("SELECT _id FROM activity_tracks ORDER BY created_at DESC LIMIT 1")
    fun getLatestTrackId(): Flow<Long?>

    /**
     * Moves every track of one field to another in a single UPDATE and returns the row count. For
     * example, all tracks with field_id 3 get field_id 7; a field with no tracks returns 0.
     */
    @Query("UPDATE activity_tracks SET field_id = :newField WHERE field_id = :field")
    fun replaceFieldId(field: Long, newField: Long): Int
}
