package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.first

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

// Reads the first emitted way line referenced by the track.
internal suspend fun FieldSelectedState.loadWayLine(trackEntity: ActivityTrackEntity):
		WayLineEntity? = wayLinesRepository.getWayLine(trackEntity.wayLineId!!)
	.first()
