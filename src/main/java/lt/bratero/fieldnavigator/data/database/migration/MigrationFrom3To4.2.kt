package lt.bratero.fieldnavigator.data.database.migration

import android.database.Cursor
import com.google.android.gms.maps.model.LatLng
import com.vividsolutions.jts.io.WKTReader
import java.io.BufferedReader
import java.io.StringReader
import java.util.Date
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.types.PointWktModel

/**
 * Does nothing on an empty cursor because moveToFirst returns false. The listener receives this
 * same cursor, moved to each row in turn.
 */
fun Cursor.onEach(listener: (cursor: Cursor) -> Unit) {
    if (moveToFirst()) {
        do {
            listener.invoke(this)
        } while (moveToNext())
    }
}

/**
 * WKT stores x then y, so x becomes longitude and y latitude. A parse error is printed and gives
 * an empty list.
 */
fun String.WKT2Points(): List<LatLng> {
    val result = mutableListOf<LatLng>()
    val wktReader = WKTReader()
    try {
        val geometry = wktReader.read(this)
        // coordinate is null for an empty geometry such as "POINT EMPTY", which yields no points.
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
 * Each line is "lat&lng&mock&epochMillis". For example, "54.9&23.9&1&1000" gives a mock point at
 * 1000 ms. A malformed line is printed and skipped, and the remaining lines are still read.
 */
fun String.stringToTrackPoints(trackId: Long): List<TrackPointEntity> {
    val trackPoints = mutableListOf<TrackPointEntity>()
    val reader = BufferedReader(StringReader(this))
    reader.useLines { lines ->
        lines.forEach {
            try {
                val arr = it.split("&")
                val point = LatLng(arr[0].toDouble(), arr[1].toDouble())
                val mock = arr[2].toInt() == 1
                val timeStamp = Date(arr[3].toLong())
                trackPoints.add(TrackPointEntity(_id = 0, trackId = trackId,
                        point = PointWktModel(point), timestamp = timeStamp, mock = mock))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return trackPoints
}
