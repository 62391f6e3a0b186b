/*
 * JSON key names used when reading FAM measure data.
 */
package lt.aldeto.libraries.shape_import_android.generators

/**
 * Json TAGS
 */
object FamMaker {

    /**
     * Top-level array of measure objects.
     */
    val TAG_MEASURES = "measures"
    val TAG_COORDINATES = "coordinates"
    val TAG_TYPE = "type"
    val TAG_NAME = "name"
    val TAG_UN_ID = "unique_id"
    val TAG_DESCRIPTION = "description"
}
