package lt.aldeto.libraries.shape_import_android.serialize.models

import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface

/**
 * A shareable photo. Every photo belongs to exactly one measure, which is written out by its type
 * and id.
 */
interface ShareablePictureInterface<T> {
    /**
     * Picture id
     */
    fun shareableGetId(): Long

    /**
     * Measure the picture belongs to
     */
    fun shareableMeasure(): BaseGeometryInterface<T>

    /**
     * Photo uri
     */
    fun shareableGetUri(): String

    /**
     * Photo description
     */
    fun shareableGetDescription(): String
}
