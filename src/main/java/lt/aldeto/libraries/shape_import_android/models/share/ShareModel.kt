/*
 * Top-level share payload: nullable lists of measures, groups and photos plus meta, whose
 * interface-typed entries ShareTypeAdapterFactory can serialize.
 */
package lt.aldeto.libraries.shape_import_android.models.share

import com.google.gson.annotations.SerializedName

class ShareModel {
    @SerializedName("measures")
    var measures: List<ShareableMeasureInterface>? = null

    @SerializedName("groups")
    var groups: List<ShareableGroupInterface>? = null

    @SerializedName("photos")
    var photos: List<ShareablePictureInterface>? = null

    @SerializedName("meta")
    var meta: ShareMetaModel? = null
}
