/*
 * Gson-mapped top-level search response, whose features list InHouseSearchProvider turns into
 * search results.
 */
package lt.bratero.fieldnavigator.core.search.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InHouseFeaturesList {
    @SerializedName("features")
    @Expose
    var features: List<InHouseFeature>? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
}
