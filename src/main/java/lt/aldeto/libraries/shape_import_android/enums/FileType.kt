/*
 * File kinds, each paired with its MIME type and its file extension, written without a leading
 * dot.
 */
package lt.aldeto.libraries.shape_import_android.enums

enum class FileType(val mimeType: String, val extention: String) {
    KML("application/vnd.google-earth.kml+xml", "kml"),
    KMZ("application/vnd.google-earth.kmz", "kmz"),
    ZIP("application/zip", "zip"),
    GEO_JSON("application/vnd.geo+json", "geojson"),
    GPX("application/gpx+xml", "gpx")
}
