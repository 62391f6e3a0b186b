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

    /**
     * Transaction because TrackWithWayLines loads its way lines in a second query; both reads must
     * see the same data. Newest first.
     */
    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE field = :fieldId ORDER BY created_timestamp DESC")
    fun getTracksForField(fieldId: Long): Flow<List<TrackWithWayLines>>

    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE field = :fieldId ORDER BY created_timestamp DESC")
    fun getTracksEntitiesForField(fieldId: Long): Flow<List<ActivityTrackEntity>>

    @Transaction
    @Query("SELECT * FROM activity_tracks ORDER BY created_timestamp DESC")
    fun getAllTracks(): Flow<List<TrackWithWayLines>>

    @Query("SELECT * FROM activity_tracks WHERE id = :trackId")
    fun getTrack(trackId: Long): Flow<TrackWithWayLines>

    /**
     * REPLACE means an existing id deletes and reinserts that row; returns the row id.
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
     * Emits null when the field has no tracks.
     */
    @Query("SELECT * FROM activity_tracks WHERE field = :fieldId ORDER BY created_timestamp DESC LIMIT 1")
    fun getLatestTrack(fieldId: Long): Flow<ActivityTrackEntity?>

    @Query("SELECT COUNT() FROM activity_tracks WHERE field = :fieldId")
    fun countTracksForField(fieldId: Long): Flow<Long>

    @Transaction
    @Query("SELECT * FROM activity_tracks ORDER BY created_timestamp DESC")
    fun getTracksWithFields(): Flow<List<ActivityTrackWithField>>

    @Transaction
    @Query("SELECT * FROM activity_tracks WHERE field = :fieldId ORDER BY created_timestamp DESC")
    fun getTracksWithFields(fieldId: Long): Flow<List<ActivityTrackWithField>>

    @Query("SELECT COUNT() FROM activity_tracks")
    fun getTracksCountSync(): Long

    /**
     * For an open track (is_closed 'N') first_track_point is the lowest point id and
     * last_track_point the highest; for a closed track ('Y') the two are swapped. Points are
     * ranked by id, not point_order.
     */
    @Transaction
    @Query(
        """
        SELECT 
            t.*,  -- actual track data
            (
                SELECT LightTrackPoint(tp.id, tp.latitude, tp.longitude)
                FROM track_points tp WHERE tp.track_id = t.id
                ORDER BY CASE 
                WHEN t.is_closed = 'N' THEN tp.id END ASC, 
                CASE 
                    WHEN t.is_closed = 'Y' THEN  tp.id END DESC LIMIT 1
                
            ) AS first_track_point,  -- get first or last point based on closed state
            (
                SELECT LightTrackPoint(tp.id, tp.latitude, tp.longitude)
                FROM track_points tp WHERE tp.track_id = t.id
                ORDER BY CASE 
                WHEN t.is_closed = 'N' THEN tp.id END DESC, 
                CASE 
                    WHEN t.is_closed = 'Y' THEN  tp.id END ASC LIMIT 1
            ) AS last_track_point  -- get first or last point based on closed state
        FROM activity_tracks t
        WHERE t.id = :trackId
    """
    )
    /**
     * Emits null when no track has this id; both point columns are null when the track has no
     * points.
     */
    fun getFullTrackInfo(trackId: Long): Flow<TrackFullInfo?>


    @Query("SELECT ID FROM activity_tracks ORDER BY created_timestamp DESC LIMIT 1")
    fun getLatestTrackId(): Flow<Long?>

    /**
     * Moves every track of one field to another and returns how many rows changed, 0 if none.
     */
    @Query("UPDATE activity_tracks SET field = :newField WHERE field = :field")
    fun replaceFieldId(field: Long, newField: Long): Int
}
