/*
 * Top-level share document with meta, groups, measures and photos, all nullable and null by
 * default. With ShareTypeAdapterFactory registered, the list elements go through its custom
 * adapters.
 */
package lt.aldeto.libraries.shape_import_android.serialize.models

import com.google.gson.annotations.SerializedName
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface

class ShareModel<T> {
    @SerializedName("meta")
    var meta: ShareMetaModel? = null
    @SerializedName("groups")
    var groups: List<BaseGeometryGroupInterface>? = null
    @SerializedName("measures")
    var measures: List<BaseGeometryInterface<T>>? = null
    @SerializedName("photos")
    var photos: List<ShareablePictureInterface<T>>? = null
}
