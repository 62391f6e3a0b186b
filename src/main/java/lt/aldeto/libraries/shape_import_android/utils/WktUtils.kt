package lt.aldeto.libraries.shape_import_android.utils

import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.io.WKTReader
import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface
import lt.aldeto.libraries.shape_import_android.models.ShapeLatLng
import java.util.regex.Pattern

object WktUtils {


    /**
     * A character outside whitespace, digits and WKT punctuation, placed right before a 1 to 3
     * digit number followed by a separator and more digits, is replaced with "-". Only that one
     * sign character changes; the digits after it stay as they are.
     */
    fun removeInvalidWktSymbols(original: String): String {
        // This regular expression will match any character within reader string that is not white space, floating point number or any other wkt symbol.
        // Function checks if reader symbol is not floating point number sign. If program detects possible floating point
        // sign check is made to ensure it cannot be floating point number as it can produce unwanted replacements.
        // For example string "...-80.044110164-15..." may be incorrectly parsed and "–" be treated as sign between two digits. This changes value to "-15"


        var formated = PATTERN_INVALID_SIGN_REMOVAL.matcher(original).replaceAll("-")

        // replace <En Dash> in WKT polygons
        formated = formated.replace('–', '-')

        // replace <minus> in WKT polygons
        formated = formated.replace('−', '-')

        return formated
    }

    /**
     * This method parses provided  <WKT> coordinates to [List] of [LatLngInterface] objects.
     * - [lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface.getLat] gets returns the latitude as `Double`.
     * - [lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface.getLng] gets returns the longitude as `Double`.
     * @param wkt provided polygon coordinates
     * @return list of [LatLngInterface] objects.
     */
    fun getWKT2Points(wkt: String): List<LatLngInterface>? {
        return getWKT2Points(wkt, true)
    }

    /**
     * This method parses provided  <WKT> coordinates to [List] of [LatLngInterface] objects.
     * - [lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface.getLat] gets returns the latitude as `Double`.
     * - [lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface.getLng] gets returns the longitude as `Double`.
     * @param originalWKT provided polygon coordinates
     * @return list of [LatLngInterface] objects.
     */
    fun getWKT2Points(originalWKT: String?, invalidArguments: Boolean): List<LatLngInterface>? {

        if (!originalWKT.isNullOrEmpty()) {
            val wkt: String
            wkt = if (invalidArguments) {
                removeInvalidWktSymbols(originalWKT)
            } else {
                originalWKT
            }

            val list: MutableList<LatLngInterface> = ArrayList()
            val reader = WKTReader()
            val geom: Geometry
            try {
                // Any parse failure gives null, the same result as null or empty input.
                geom = reader.read(wkt)
            } catch (e: Throwable) {
                return null
            }
            // An empty geometry has no coordinate; it gives an empty list.
            if (geom.coordinate != null) {
                for (coord in geom.coordinates) {
                    // WKT stores x as longitude and y as latitude, so the order is swapped here.
                    list.add(ShapeLatLng(coord.y, coord.x))
                }
            }
            // Trailing points equal to the first one are dropped, so a closed ring such as A,B,C,A
            // comes back as A,B,C. Lists of two or fewer points keep their closing point.
            if (list.size > 2) {
                while (list.size > 1 && list[0] == list[list.size - 1]) {
                    list.removeAt(list.size - 1)
                }
            }

            return list
        }
        return null
    }

    private val PATTERN_INVALID_SIGN_REMOVAL = Pattern.compile("(?=([^\\s0-9-.}{();:,]{1}([0-9]{1,3})[^\\s0-9]{1}\\d{1,}))([^0-9])")

}
