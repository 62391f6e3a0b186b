/*
 * Replaces the edited field's coordinates with those of the given cut result and records the
 * previous boundary and holes in the edit history. It then redraws the measure on the map,
 * refreshes the editor markers and undo/redo counts, rechecks whether the field can be cut against
 * its surroundings, and shows a success toast.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.map.measure.measures.edit.history.PolygonHistoryItem
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity

internal fun FieldEditState.applyCutField(subtract: FieldEntity) {
    // Built before the coordinates are replaced, so the history entry is made from the shape as it
    // was before the cut.
    val item = PolygonHistoryItem(
        mMeasure.boundryCoordinates,
        mMeasure.holes
    )
    mMeasure.field.coordinates = subtract.coordinates
    fieldEditor?.mHistory?.addToHistory(item)
    fieldEditor?.mMeasure?.render(mMapStatesManager.getMap(), true)
    fieldEditor?.invalidateEditorMarkers()
    // Each count falls back to 0 when the editor or its history is null.
    onHistoryChanged(fieldEditor?.mHistory?.undoList?.size ?: 0, fieldEditor?.mHistory?.redoList?.size ?: 0)
    validateIfFieldIsCutableToSurroundings()
    mMore.showToast(mContext.getString(R.string.toast_field_trimming_successful))
}
