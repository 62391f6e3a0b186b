/*
 * Carries permission grant results as a parcelable array of name and granted pairs. The companion
 * builds it from a permission-to-granted map, and getMap turns it back into one.
 */
package lt.bratero.fieldnavigator.utils.system

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PermissionResultModel(val permissions: Array<PermissionSingleResult>) : Parcelable {

    companion object {
        fun createPermissionResultModel(resultsMap: Map<String, Boolean>): PermissionResultModel{
            // Keys come from the same non-null map, so each lookup returns a value.
            return resultsMap.keys.map { permission ->
                PermissionSingleResult(permission, resultsMap[permission]!!)
            }.toTypedArray().let { results ->
                PermissionResultModel(results)
            }
        }
    }

    fun getMap(): Map<String, Boolean>{
        val map = mutableMapOf<String, Boolean>()
        for (result in permissions) {
            // If a permission appears more than once, the later entry wins.
            map[result.permission] = result.granted
        }
        return map
    }

    @Parcelize
    class PermissionSingleResult(val permission: String, val granted: Boolean): Parcelable
}
