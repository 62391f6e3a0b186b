/*
 * Matches way lines by a case-insensitive substring of their name, letting every item through
 * while the filter text is empty.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.text.TextUtils

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class FieldWayLinesFragmentFilter internal constructor(
    var filter: String
) : FilterInterface<WayLineWithUsage> {
    override fun checkIfCorrespondsToFilter(item: WayLineWithUsage): Boolean {
        return if (TextUtils.isEmpty(filter)) {
            true
        } else {
            // Because filter is a var, later checks use the new text without a new instance; for
            // example "nor" matches "North field".
            item.wayline.name.contains(filter, ignoreCase = true)
        }
    }
}
