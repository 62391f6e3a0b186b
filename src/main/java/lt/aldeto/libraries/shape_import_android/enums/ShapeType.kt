package lt.aldeto.libraries.shape_import_android.enums

/**
 * Kinds of shareable measures: a field polygon, a distance line, a point of interest and a circle
 * field given by its center and radius.
 */
enum class ShapeType {
    AREA,
    DISTANCE,
    POI,
    CIRCLE_FIELD
}
