/*
 * Export targets: five file formats plus a web share.
 */
package lt.aldeto.libraries.shape_import_android.enums

enum class ExportType {
    ESRI_SHAPE,
    KML,
    KMZ,
    GPX,
    GEO_JSON,
    WEB_SHARE
}
