/*
 * Holds the share format version, source platform, app version and the area and distance unit
 * names that Gson writes under the "meta" key.
 */
package lt.aldeto.libraries.shape_import_android.models.share

import com.google.gson.annotations.SerializedName

class ShareMetaModel(
    @SerializedName("version")
    private val version: Int,

    @SerializedName("platform")
    private val platform: String,

    @SerializedName("appVersion")
    private val appVersion: String,

    @SerializedName("areaUnits")
    private val areaUnits: List<String>,

    @SerializedName("distanceUnits")
    private val distanceUnits: List<String>
)
