package lt.aldeto.libraries.shape_import_android.models.share

import lt.aldeto.libraries.shape_import_android.enums.ShapeType

/**
 * A measure that can be exported or shared. shareableGetCoordinates holds the caller's own
 * coordinate type: a list of rings for AREA and CIRCLE_FIELD, a list of points for DISTANCE and a
 * single point for POI. Circle fields also give their center and radius.
 */
interface ShareableMeasureInterface {
    fun shareableGetId(): Long

    fun shareableGetType(): ShapeType

    fun shareableGetName(): String?

    fun shareableGetDescription(): String?

    fun shareableGetGroup(): ShareableGroupInterface?

    fun shareableGetCoordinates(): Any

    fun shareableGetCenter(): Any?

    fun shareableGetRadius(): Double?
}
