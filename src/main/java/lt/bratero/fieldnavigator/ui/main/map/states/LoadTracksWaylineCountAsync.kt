/*
 * Returns the first emitted wayline count for the selected field's id.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.first

internal suspend fun FieldSelectedState.loadTracksWaylineCountAsync(): Long {
    return wayLinesRepository.countWaylinesForField(mMeasure.field.id).first()
}
