package lt.aldeto.libraries.shape_import_android.enums

/**
 * Output formats the conversion server is asked for; requestParameter is the value of the
 * "format" form field.
 */
enum class ConvertType(val requestParameter: String) {
    OUTPUT_KML("kml"),
    OUTPUT_GEOJSON("geojson"),
    OUTPUT_SHAPE("shp")
}
