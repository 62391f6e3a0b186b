/*
 * Gson-mapped properties of one search result, shaped like the JSON sample in the class comment.
 * Every field is nullable and stays null when its key is absent. InHouseSearchProvider uses osmId
 * as the place id and joins the address fields into one description.
 */
package lt.bratero.fieldnavigator.core.search.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * {
 *         "osm_id" : 71488723,
 *         "country" : "Vokietija",
 *         "osm_type" : "R",
 *         "city" : "Hamburgas",
 *         "housenumber" : "6",
 *         "street" : "Example Street",
 *         "postcode" : "10827",
 *         "osm_key" : "boundary",
 *         "state" : "Hamburgas",
 *         "name" : "Example Place",
 *         "extent" : [
 *             9.7924218,
 *             48.8288568,
 *             9.7955718,
 *             48.8259818
 *         ],
 *         "osm_value" : "administrative"
 *       }
 */

class InHouseProperties {
    /**
     * The provider converts this with toString, so an absent id gives the text "null".
     */
    @SerializedName("osm_id")
    @Expose
    var osmId: Long? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("osm_type")
    @Expose
    var osmType: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    /**
     * The JSON key is housenumber with no underscore, unlike the osm_ keys.
     */
    @SerializedName("housenumber")
    @Expose
    var houseNumber: String? = null
    @SerializedName("street")
    @Expose
    var street: String? = null
    @SerializedName("postcode")
    @Expose
    var postcode: String? = null
    @SerializedName("osm_key")
    @Expose
    var osmKey: String? = null
    @SerializedName("state")
    @Expose
    var state: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    /**
     * Four numbers in the sample above, mapped as a plain list with no length or order enforced.
     */
    @SerializedName("extent")
    @Expose
    var extent: List<Double>? = null
    @SerializedName("osm_value")
    @Expose
    var osmValue: String? = null
}
