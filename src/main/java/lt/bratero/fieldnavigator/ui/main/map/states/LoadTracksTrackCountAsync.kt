/*
 * Returns the first emitted track count for the selected field's id.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.first

internal suspend fun FieldSelectedState.loadTracksTrackCountAsync(): Long {
    return tracksRepository.countTracksForField(mMeasure.field.id).first()
}
