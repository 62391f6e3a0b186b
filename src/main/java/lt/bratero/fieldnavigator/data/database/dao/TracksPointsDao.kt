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
     * Points come back in point_order, not insertion order.
     */
    @Query("SELECT * FROM track_points WHERE track_id = :trackId ORDER BY point_order ASC")
    fun getTrackPoints(trackId: Long): Flow<List<TrackPointEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoint(track: TrackPointEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoints(track: List<TrackPointEntity>)

    @Delete
    fun deletePoint(track: TrackPointEntity)

    @Delete
    fun deletePoints(tracks: List<TrackPointEntity>)

    /**
     * Matches the exact timestamp on points of every track, not one track.
     */
    @Query("DELETE FROM track_points WHERE timestamp = :startDate")
    fun deleteSessionPoints(startDate: Long)

    /**
     * Copies only the listed columns; other columns take their defaults. The source points stay
     * untouched.
     */
    @Query("INSERT INTO track_points (track_id, timestamp, latitude, longitude, accuracy) SELECT :newTrackId, timestamp, latitude, longitude, accuracy FROM track_points WHERE track_id = :trackId")
    fun copyTrackPointsToNewTrackActivity(trackId: Long, newTrackId:Long)

}
