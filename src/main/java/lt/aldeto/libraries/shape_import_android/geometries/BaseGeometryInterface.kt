/*
 * Common fields of every geometry: id, optional name, description and group.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface BaseGeometryInterface<T> {
    val geometryDescription: String?
    val geometryGroup: BaseGeometryGroupInterface?
    val geometryId: Long
    val geometryName: String?
}
