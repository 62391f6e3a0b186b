/*
 * Parses Well-Known Text geometries into Google Maps LatLng values, reading each pair as longitude
 * then latitude. Each reader checks the keyword prefix and strips it. It then splits the rest on
 * parentheses with StringTokenizer, and each group on commas and spaces. A wrong keyword throws
 * IllegalArgumentException, while a group that fails to parse is logged and skipped, so the other
 * groups still come back.
 */
package lt.bratero.fieldnavigator.utils.wkt

import com.google.android.gms.maps.model.LatLng
import java.util.StringTokenizer

class WKTReader {

    companion object {
        const val POINT = "POINT"
        const val POLYGON = "POLYGON"
        const val LINESTRING = "LINESTRING"
        const val MULTILINESTRING = "MULTILINESTRING"

        const val START_TAG = '('
        const val END_TAG = ')'
        const val COORDINATES_SEPARATOR = ','
    }

    /**
     * Example: "POINT (24.1 54.9)" is stripped to "24.1 54.9" and becomes LatLng(54.9, 24.1),
     * since the first number is longitude.
     */
    fun readPoint(wkt: String): LatLng {
        var wktPoint = wkt.trim()
        if (!wktPoint.startsWith(prefix = POINT, ignoreCase = true)) {
            throw java.lang.IllegalArgumentException("Trying parse polygon. But it's not Polygon: " + wkt)
        }
        wktPoint = wktPoint.replace(oldValue = POINT, newValue = "", ignoreCase = true)
            .replace(oldValue = START_TAG.toString(), newValue = "")
            .replace(oldValue = END_TAG.toString(), newValue = "")
            .trim()
        // Destructuring needs at least two space-separated parts, otherwise it throws.
        val (lng, lat) = wktPoint.split(" ")
        return LatLng(lat.toDouble(), lng.toDouble())
    }

    /**
     * Returns one list per ring. Each ring is closed by repeating its first point when needed, and
     * a ring is kept only if it then has at least four points.
     */
    fun readPolygon(wkt: String): List<List<LatLng>> {
        var wktPolygon = wkt.trim()
        if (!wktPolygon.startsWith(prefix = POLYGON, ignoreCase = true)) {
            throw java.lang.IllegalArgumentException("Trying parse polygon. But it's not Polygon: " + wkt)
        }
        wktPolygon = wktPolygon.replace(oldValue = POLYGON, newValue = "").trim()
        val st = StringTokenizer(wktPolygon, "$START_TAG$END_TAG")
        val polygons = mutableListOf<List<LatLng>>()
        while (st.hasMoreTokens()) {
            val token = st.nextToken()
            // A bare comma between ring groups carries no coordinates.
            if (token.equals(",")) {
                continue
            }
            try {
                val polygonCoordinates = mutableListOf<LatLng>()
                val polygonToParse = token.trim()
                val st2 = StringTokenizer(polygonToParse, COORDINATES_SEPARATOR.toString())
                while (st2.hasMoreTokens()) {
                    val pointCoordinates = st2.nextToken().trim().split(" ")
                    val lat = pointCoordinates[1].toDouble()
                    val lng = pointCoordinates[0].toDouble()
                    polygonCoordinates.add(LatLng(lat, lng))
                }

                // An empty ring makes first() throw NoSuchElementException, which the catch below
                // logs, and the ring is skipped.
                val firstCoord = polygonCoordinates.first()
                val lastCoord = polygonCoordinates.last()
                if (firstCoord.latitude != lastCoord.latitude || firstCoord.longitude != lastCoord.longitude) {
                    polygonCoordinates.add(LatLng(firstCoord.latitude, firstCoord.longitude))
                }
                // Example: "0 0, 1 0, 1 1" gives three points, and closing it adds (0 0) for four,
                // so it is kept. "0 0, 1 0" closes to three points and is dropped.
                if(polygonCoordinates.size >= 4){
                    polygons.add(polygonCoordinates)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return polygons
    }

    /**
     * Returns one list per parenthesized group, with no closing and no size check. For example,
     * "MULTILINESTRING ((0 0, 1 1), (2 2, 3 3))" gives two two-point lists.
     */
    fun readMultiline(wkt: String): List<List<LatLng>> {
        var wktString = wkt.trim()
        if (!wktString.startsWith(prefix = MULTILINESTRING, ignoreCase = true)) {
            throw java.lang.IllegalArgumentException("Trying parse polygon. But it's not Polygon: " + wkt)
        }
        wktString = wktString.replace(oldValue = MULTILINESTRING, newValue = "").trim()
        val st = StringTokenizer(wktString, "$START_TAG$END_TAG")
        val polygonStringCoordinates = mutableListOf<List<LatLng>>()
        while (st.hasMoreTokens()) {
            val token = st.nextToken()
            if (token.equals(",")) {
                continue
            }
            try {
                val lines = mutableListOf<LatLng>()
                val linesCoordinateToParse = token.trim()
                val st2 = StringTokenizer(linesCoordinateToParse, COORDINATES_SEPARATOR.toString())
                while (st2.hasMoreTokens()) {
                    val lineCoordinates = st2.nextToken().trim().split(" ")
                    val lat = lineCoordinates[1].toDouble()
                    val lng = lineCoordinates[0].toDouble()
                    lines.add(LatLng(lat, lng))
                }
                polygonStringCoordinates.add(lines)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return polygonStringCoordinates
    }

    /**
     * Concatenates the coordinates of every parenthesized group into one flat list. A group that
     * fails to parse adds nothing, because its points are collected in a temporary list first.
     */
    fun readLineString(wkt: String): List<LatLng> {
        var wktString = wkt.trim()
        if (!wktString.startsWith(prefix = LINESTRING, ignoreCase = true)) {
            throw java.lang.IllegalArgumentException("Trying parse linestring. But it's not linestring: " + wkt)
        }
        wktString = wktString.replace(oldValue = LINESTRING, newValue = "").trim()

        val st = StringTokenizer(wktString, "$START_TAG$END_TAG")
        val lines = mutableListOf<LatLng>()
        while (st.hasMoreTokens()) {
            val token = st.nextToken()
            if (token.equals(",")) {
                continue
            }
            try {
                val polygonCoordinates = mutableListOf<LatLng>()
                val polygonToParse = token.trim()
                val st2 = StringTokenizer(polygonToParse, COORDINATES_SEPARATOR.toString())
                while (st2.hasMoreTokens()) {
                    val pointCoordinates = st2.nextToken().trim().split(" ")
                    val lat = pointCoordinates[1].toDouble()
                    val lng = pointCoordinates[0].toDouble()
                    polygonCoordinates.add(LatLng(lat, lng))
                }
                lines.addAll(polygonCoordinates)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return lines
    }



}
