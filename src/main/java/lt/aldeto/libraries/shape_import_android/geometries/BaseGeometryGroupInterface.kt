/*
 * Group shared by geometries: numeric id plus optional colour and name.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface BaseGeometryGroupInterface {
    val geometryGroupColor: Int?
    val geometryGroupId: Long
    val geometryGroupName: String?
}
