/*
 * Holds one imported shape, built either directly by readers or from a FAM JSON object. The JSON
 * path reads each field by its FamMaker key and turns the coordinate text into points through
 * WktUtils, while colours stay null.
 */
package lt.aldeto.libraries.shape_import_android.models

import lt.aldeto.libraries.shape_import_android.ShapeImport
import lt.aldeto.libraries.shape_import_android.generators.FamMaker
import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface
import lt.aldeto.libraries.shape_import_android.utils.WktUtils

import org.json.JSONObject

/** A shape with its type, name, description and coordinates. */
class ShapeModel internal constructor(
    val type: ShapeImport.Shape,
    val name: String,
    val description: String,
    val coordinates: List<LatLngInterface>,
    private val uniqueId: String,
    private val primaryColor: Int?,
    private val secondaryColor: Int?
) {

    /**
     * A missing key gives an empty string, but the coordinates must parse, because a null from
     * WktUtils throws NullPointerException here.
     */
    internal constructor(json: JSONObject) : this(
        type = parseType(json.optString(FamMaker.TAG_TYPE)),
        name = json.optString(FamMaker.TAG_NAME),
        description = json.optString(FamMaker.TAG_DESCRIPTION),
        coordinates = WktUtils.getWKT2Points(json.optString(FamMaker.TAG_COORDINATES))!!,
        uniqueId = json.optString(FamMaker.TAG_UN_ID),
        primaryColor = null,
        secondaryColor = null
    )

    companion object {
        // The match is case-sensitive, and any other name, including empty, throws
        // IllegalArgumentException.
        fun parseType(typeName: String): ShapeImport.Shape = ShapeImport.Shape.valueOf(typeName)
    }
}
