/*
 * Gson model of one autocomplete result, as returned in the list from LQApiInterface. Each field
 * is bound to its JSON key through @SerializedName and is nullable, so a key missing from the
 * response leaves the field null. Latitude and longitude arrive as strings and are parsed to
 * doubles only when the search provider builds a SearchEntity.
 */
package lt.bratero.fieldnavigator.core.search.locationiq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LQPlace {
    @Expose
    @SerializedName(value = "place_id")
    var placeId: String? = null

    @Expose
    @SerializedName(value = "licence")
    var licence: String? = null

    @Expose
    @SerializedName(value = "osm_type")
    var osmType: String? = null

    @Expose
    @SerializedName(value = "osm_id")
    var osmId: String? = null

    @Expose
    @SerializedName(value = "boundingbox")
    var boundingbox: List<String>? = null

    @Expose
    @SerializedName(value = "lat")
    var lat: String? = null

    @Expose
    @SerializedName(value = "lon")
    var lon: String? = null

    @Expose
    @SerializedName(value = "display_name")
    var displayName: String? = null

    /**
     * The JSON key "class" is a Kotlin keyword, so the property is named _class, and its accessors
     * are exposed to Java as getClass_ and setClass_.
     */
    @Expose
    @SerializedName(value = "class")
    @get:JvmName("getClass_")
    @set:JvmName("setClass_")
    var _class: String? = null

    @Expose
    @SerializedName(value = "type")
    var type: String? = null

    @Expose
    @SerializedName(value = "importance")
    var importance: Double? = null

    @Expose
    @SerializedName(value = "icon")
    var icon: String? = null


}
