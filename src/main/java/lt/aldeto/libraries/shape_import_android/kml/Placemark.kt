package lt.aldeto.libraries.shape_import_android.kml

import lt.aldeto.libraries.shape_import_android.ShapeImport
import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface
import lt.aldeto.libraries.shape_import_android.models.ShapeModel

/**
 * A placemark may hold several coordinate lists, and each one becomes a separate ShapeModel.
 */
class Placemark {

    /**
     * This default name is used when the parser does not set a title.
     */
    var title = "Imported measure"
    var description = ""
    var uniqueId = ""
    val shapeList: MutableList<List<LatLngInterface>> = mutableListOf()
    /** The type each list in shapeList had when it was added. */
    private val shapeTypes = mutableListOf<ShapeImport.Shape>()
    var type = ShapeImport.Shape.NONE

    fun addCoordinates(coordinates: List<LatLngInterface>) {
        shapeList.add(coordinates)
        shapeTypes.add(type)
    }

    /**
     * Every model takes the type its coordinates were added with, and shares this placemark's
     * title, description and uniqueId. Colours are always null.
     */
    fun getShapeModelList(): List<ShapeModel> {
        val list = mutableListOf<ShapeModel>()
        for ((i, c) in shapeList.withIndex()) {
            list.add(
                ShapeModel(
                    shapeTypes[i], title, description, c,
                    uniqueId = uniqueId,
                    primaryColor = null, secondaryColor = null
                )
            )
        }
        return list
    }
}
