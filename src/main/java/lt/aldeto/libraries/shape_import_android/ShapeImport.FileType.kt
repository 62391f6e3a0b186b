package lt.aldeto.libraries.shape_import_android

/**
 * KMZ is listed here, but FileShapeHelper has no reader for it, so reading one gives null.
 */
class ShapeImport {

    /** Supported file formats. */
    enum class FileType {
        KML, KMZ, FAM
    }

    /** Supported shape types. */
    enum class Shape {
        POLYGON, LINE, POINT, NONE
    }
}
