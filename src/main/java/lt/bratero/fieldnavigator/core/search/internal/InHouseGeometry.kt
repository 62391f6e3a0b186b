/*
 * Gson-mapped point geometry; the provider reads coordinates as longitude at index 0 and latitude
 * at index 1.
 */
package lt.bratero.fieldnavigator.core.search.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InHouseGeometry {
    @SerializedName("coordinates")
    @Expose
    var coordinates: List<Double>? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
}
