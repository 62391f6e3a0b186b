/*
 * Builds WKT strings from LatLng lists, writing longitude before latitude, the same order that
 * WKTReader reads. Each writer prefixes the keyword and hands the lists to addCoordinates. Where
 * the writer checks for empty input, it returns "KEYWORD EMPTY".
 */
package lt.bratero.fieldnavigator.utils.wkt

import com.google.android.gms.maps.model.LatLng

class WKTWriter {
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
     * Example: LatLng(54.9, 24.1) gives "POINT (24.1 54.9)". With one list and isPolygon false, no
     * outer parentheses are added.
     */
    fun writePoint(coordinate: LatLng): String {
        var wktPoint = ""
        wktPoint += "$POINT "
        val coordinates = listOf(coordinate)
        return addCoordinates(wktPoint, listOf(coordinates),false)
    }

    /**
     * Rings are closed and filtered by the same rule as WKTReader.readPolygon. If every ring is
     * dropped, the result is "POLYGON EMPTY". An empty ring makes first() throw.
     */
    fun writePolygon(coordinatesList: List<List<LatLng>>): String {
        val filteredCoordinates = mutableListOf<List<LatLng>>()
        var wktPolygon = ""
        if (coordinatesList.isEmpty()) {
            wktPolygon += "$POLYGON EMPTY"
            return wktPolygon
        }
        wktPolygon += "$POLYGON "
        coordinatesList.forEach {
            val coordinates = it.toMutableList()
            val firstCoord = coordinates.first()
            val lastCoord = coordinates.last()
            if (firstCoord.latitude != lastCoord.latitude || firstCoord.longitude != lastCoord.longitude) {
                coordinates.add(LatLng(firstCoord.latitude, firstCoord.longitude))
            }
            if(coordinates.size >= 4){
                filteredCoordinates.add(coordinates)
            }
        }

        if (filteredCoordinates.isEmpty()) {
            return "$POLYGON EMPTY"
        }
        return addCoordinates(wktPolygon, filteredCoordinates, true)
    }

    /**
     * Example: [A, B] gives "LINESTRING (Ax Ay, Bx By)", with no outer pair.
     */
    fun writeLineString(coordinates: List<LatLng>): String {
        var wktLineString = ""
        if (coordinates.isEmpty()) {
            wktLineString += "$LINESTRING EMPTY"
            return wktLineString
        }
        wktLineString += "$LINESTRING "
        return addCoordinates(wktLineString, mutableListOf(coordinates),false)
    }

    /**
     * A single line gets only one pair of parentheses, because addCoordinates adds the outer pair
     * only for more than one list.
     */
    fun writeMultiLineString(coordinatesList: List<List<LatLng>>): String {
        var wktMultiLine= ""
        if (coordinatesList.isEmpty()) {
            wktMultiLine += "$MULTILINESTRING EMPTY"
            return wktMultiLine
        }
        wktMultiLine += "$MULTILINESTRING "
        return addCoordinates(wktMultiLine, coordinatesList,true)
    }

    /**
     * Wraps each list in parentheses, separating points and lists with ", ". An outer pair is
     * added for polygons or for more than one list. Example: [[A, B], [C]] gives "((Ax Ay, Bx By),
     * (Cx Cy))".
     */
    fun addCoordinates(
        wkt: String,
        coordinatesList: List<List<LatLng>>,
        isPolygon: Boolean
    ): String {
        var wktProcess = wkt
        if (coordinatesList.size > 1 || isPolygon) {
            wktProcess += START_TAG
        }

        coordinatesList.forEachIndexed { index, coordinates ->
            wktProcess += START_TAG
            coordinates.forEachIndexed { index, coordinate ->
                wktProcess += "${coordinate.longitude} ${coordinate.latitude}"
                if (index < coordinates.size - 1) {
                    wktProcess += "$COORDINATES_SEPARATOR "
                }
            }
            wktProcess += END_TAG
            if (index < coordinatesList.size - 1) {
                wktProcess += "$COORDINATES_SEPARATOR "
            }
        }
        if (coordinatesList.size > 1 || isPolygon) {
            wktProcess += END_TAG
        }
        return wktProcess
    }


}
