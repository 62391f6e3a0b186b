/*
 * Gson-mapped model of one GeoJSON feature in a search response; any field stays null when its key
 * is missing.
 */
package lt.bratero.fieldnavigator.core.search.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InHouseFeature {
    @SerializedName("properties")
    @Expose
    var properties: InHouseProperties? = null
    @SerializedName("geometry")
    @Expose
    var geometry: InHouseGeometry? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
}
