package lt.aldeto.libraries.shape_import_android.models.share

/**
 * A group of shared measures, written by id; its color, "#RRGGBB", styles the measures in KML.
 */
interface ShareableGroupInterface {
    fun shareableGetId(): Long

    fun shareableGetColor(): String?
}
