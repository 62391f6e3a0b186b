/*
 * Fills in the title dialog with the way line's existing name, or with a default label numbered
 * one above the largest stored way-line id.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.text.TextUtils

import kotlinx.coroutines.flow.firstOrNull

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.map.models.AbPolylineWayLine

internal suspend fun FieldWayLineCreationState.suggestWayLineTitle(abWayline: AbPolylineWayLine) {
    if (!TextUtils.isEmpty(abWayline.wayLineEntity.name)) {
        titleInputDialog.currentlySelectedTitle = abWayline.wayLineEntity.name
    } else {
        // Only the first emitted value is read. With no value the id is 0, so the label ends in 1;
        // a maximum of 7 gives 8.
        val id = wayLinesRepository.getMaxWayLineId().firstOrNull() ?: 0L
        val name = "${mContext.getString(R.string.default_wayline_name)} ${id + 1}"
        titleInputDialog.currentlySelectedTitle = name
    }

}
