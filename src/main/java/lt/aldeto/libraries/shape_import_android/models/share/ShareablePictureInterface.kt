package lt.aldeto.libraries.shape_import_android.models.share

import lt.aldeto.libraries.shape_import_android.enums.ShapeType

/**
 * A shared photo; it belongs to one measure, written by its type and id.
 */
interface ShareablePictureInterface {
    fun shareableGetId(): Long

    fun shareableGetMeasureType(): ShapeType

    fun shareableMeasure(): ShareableMeasureInterface

    fun shareableGetUri(): String

    fun shareableGetDescription(): String
}
