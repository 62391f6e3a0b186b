/*
 * Enumerates five output formats: KML, KMZ, GeoJSON, ESRI shapefile and PDF.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

enum class ExportFormat {
    EXPORT_TYPE_KML,
    EXPORT_TYPE_KMZ,
    EXPORT_TYPE_GEO_JSON,
    EXPORT_TYPE_ESRI_SHAPE_FILE,
    EXPORT_TYPE_PDF
}
