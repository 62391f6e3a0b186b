/*
 * Holds the meta block of a share document. Each property serializes under the JSON key given by
 * its @SerializedName.
 */
package lt.aldeto.libraries.shape_import_android.serialize.models

import com.google.gson.annotations.SerializedName

class ShareMetaModel(
    @SerializedName("version")
    var version:Int,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("appVersion")
    var appVersion: String,
    @SerializedName("areaUnits")
    var areaUnits: List<String>,
    @SerializedName("distanceUnits")
    var distanceUnits: List<String>
)
