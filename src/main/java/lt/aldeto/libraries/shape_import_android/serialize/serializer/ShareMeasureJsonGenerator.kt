/*
 * Packs measures, pictures and metadata into one ShareModel and can turn it into a JSON string.
 * generateGson builds the model and collects each distinct geometry group that the measures
 * reference. generateGsonString builds a Gson around the injected adapter factory and serializes
 * that model. Empty input lists become null fields.
 */
package lt.aldeto.libraries.shape_import_android.serialize.serializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareMetaModel
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareModel
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareTypeAdapterFactory
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareablePictureInterface

class ShareMeasureJsonGenerator<LatLngType> (

  var mShareTypeAdapterFactory: ShareTypeAdapterFactory<LatLngType>

) {

  fun generateGson(
    measures: List<BaseGeometryInterface<LatLngType>>,
    pictures: List<ShareablePictureInterface<LatLngType>>,
    metaData: ShareMetaModel
  ): ShareModel<LatLngType> {
    val temp = ShareModel<LatLngType>()

    // Keyed by geometryGroupId. Example: measures in groups A, none, A, B give groups [A, B],
    // while all four measures are kept.
    val groupsSet: MutableMap<Any, BaseGeometryGroupInterface> = mutableMapOf()
    val groups: MutableList<BaseGeometryGroupInterface> = mutableListOf()
    val measuresList: MutableList<BaseGeometryInterface<LatLngType>> = mutableListOf()

    measures.forEach {
      val group = it.geometryGroup

      // Groups are deduplicated by geometryGroupId, keeping the first one seen and first-seen
      // order. Measures without a group are still added.
      if (null != group && groupsSet[group.geometryGroupId] == null) {
        groups.add(group)
        groupsSet[group.geometryGroupId] = group
      }
      measuresList.add(it)
    }

    // Empty lists are stored as null rather than as empty lists, so default Gson leaves these keys
    // out of the JSON.
    temp.photos = if(pictures.isNotEmpty()) pictures.toMutableList() else null
    temp.groups = if(groups.isNotEmpty()) groups else null
    temp.measures = if(measuresList.isNotEmpty()) measuresList else null
    temp.meta = metaData
    return temp
  }

  fun generateGsonString(
    measures: List<BaseGeometryInterface<LatLngType>>,
    pictures: List<ShareablePictureInterface<LatLngType>>,
    metaData: ShareMetaModel
  ): String {
    // A new Gson is built on every call from the current mShareTypeAdapterFactory, so replacing
    // that field affects later calls.
    val gson: Gson = GsonBuilder()
      .registerTypeAdapterFactory(mShareTypeAdapterFactory)
      .create()

    val temp = generateGson(measures, pictures, metaData)

    return gson.toJson(temp)
  }

}
