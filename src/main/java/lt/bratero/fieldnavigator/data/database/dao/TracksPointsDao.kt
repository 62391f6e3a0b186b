/*
 * Reads and writes the points of tracks in track_point. It offers per-track lists in time order,
 * inserts, deletes, and an SQL-side copy of one track's points to another track.
 */
package lt.bratero.fieldnavigator.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity

@Dao
interface TracksPointsDao {

    /**
     * Points come back in time order.
     */
    @Query("SELECT * FROM track_point WHERE track_id = :trackId ORDER BY created_at ASC")
    fun getTrackPoints(trackId: Long): Flow<List<TrackPointEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoint(track: TrackPointEntity): Long

    /**
     * REPLACE applies to each point, and Room writes the whole list in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoints(track: List<TrackPointEntity>)

    @Delete
    fun deletePoint(track: TrackPointEntity)

    @Delete
    fun deletePoints(tracks: List<TrackPointEntity>)

    /**
     * Matches on the exact created_at value across all tracks, not on track_id, so every point
     * with that timestamp is removed.
     */
    @Query("DELETE FROM track_point WHERE created_at = :startDate")
    fun deleteSessionPoints(startDate: Long)

    /**
     * Copies every point of one track to another under new ids. The source points stay untouched.
     */
    @Query("INSERT INTO track_point (track_id, coordinate, created_at, sprayed) SELECT :newTrackId, coordinate, created_at, sprayed FROM track_point WHERE track_id = :trackId")
    fun copyTrackPointsToNewTrackActivity(trackId: Long, newTrackId:Long)

}
