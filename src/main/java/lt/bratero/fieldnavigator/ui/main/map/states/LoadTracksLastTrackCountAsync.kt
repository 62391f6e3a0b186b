/*
 * Suspends for the first emission of the selected field's latest-track flow, which may be null.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.first

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity

internal suspend fun FieldSelectedState.loadTracksLastTrackCountAsync(): ActivityTrackEntity? {
    return tracksRepository.getLatestTrack(mMeasure.field.id).first()
}
