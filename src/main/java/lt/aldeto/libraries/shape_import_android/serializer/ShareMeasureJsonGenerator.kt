/*
 * Gathers the measures, the distinct groups they belong to, the pictures and the metadata into one
 * ShareModel.
 */
package lt.aldeto.libraries.shape_import_android.serializer

import lt.aldeto.libraries.shape_import_android.models.share.ShareMetaModel
import lt.aldeto.libraries.shape_import_android.models.share.ShareModel
import lt.aldeto.libraries.shape_import_android.models.share.ShareTypeAdapterFactory
import lt.aldeto.libraries.shape_import_android.models.share.ShareableGroupInterface
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface
import lt.aldeto.libraries.shape_import_android.models.share.ShareablePictureInterface

class ShareMeasureJsonGenerator<LatLngType> (
    private val mShareTypeAdapterFactory: ShareTypeAdapterFactory<LatLngType>,
) {
    fun generateGson(measures: List<ShareableMeasureInterface>, pictures: List<ShareablePictureInterface>, metaData: ShareMetaModel): ShareModel {
        val mShare: ShareModel = ShareModel()
        // Groups seen so far, keyed by shareableGetId, so a group shared by many measures is
        // listed once, in first-seen order.
        val groups: MutableMap<Any, ShareableGroupInterface> = mutableMapOf()
        val aMeasures: MutableList<ShareableMeasureInterface> = mutableListOf()
        val aGroups: MutableList<ShareableGroupInterface> = mutableListOf()
        // Example: measures A and B in group g1 and C with no group give groups [g1] and measures
        // [A, B, C]; groups with equal ids count as one even when they are different objects.
        measures.forEach { smi: ShareableMeasureInterface ->
            val group = smi.shareableGetGroup()
            if (group != null) {
                if (groups[group.shareableGetId()] == null) {
                    aGroups.add(group)
                    groups[group.shareableGetId()] = group
                }
            }
            aMeasures.add(smi)
        }
        // Empty collections are stored as null rather than as empty lists, so readers of the model
        // must handle null photos, groups and measures.
        mShare.photos = if (pictures.isEmpty()) null else pictures.toMutableList()
        mShare.groups = if (aGroups.isEmpty()) null else aGroups
        mShare.measures = if (aMeasures.isEmpty()) null else aMeasures
        mShare.meta = metaData
        return mShare
    }
}
