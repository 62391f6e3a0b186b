/*
 * Holds one parsed shape for import, copying its coordinates into LatLng points that
 * FieldsDBImporter stores as the area outline.
 */
package lt.bratero.gpsfarmguide.import_fields.imports

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.SphericalUtil
import lt.aldeto.libraries.shape_import_android.models.ShapeModel

class ImportFieldModel(val id: Long, val shapeModel: ShapeModel) {
    val coordinatesList: MutableList<LatLng> = arrayListOf()

    /**
     * Declared above area, so the list is filled before area is computed.
     */
    init {
        shapeModel.coordinates.forEach {
            coordinatesList.add(
                LatLng(
                    it.latitude, it.longitude
                )
            )
        }
    }

    /**
     * Square metres over 10,000 give hectares.
     */
    private val area: Double = SphericalUtil.computeArea(coordinatesList) / 10000
    private val perimeter: Double = SphericalUtil.computeLength(coordinatesList) / 10000
}
