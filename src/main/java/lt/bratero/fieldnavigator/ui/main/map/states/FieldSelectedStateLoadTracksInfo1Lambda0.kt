/*
 * No-argument function that holds a FieldSelectedState and an ActivityTrackEntity; invoking it
 * passes both to `loadTracksInfo4$lambda$0$lambda$0` and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity

class FieldSelectedStateLoadTracksInfo1Lambda0(
	val state: FieldSelectedState,
	val entity: ActivityTrackEntity,
) : () -> Any? {
	override fun invoke(): Any? =
		FieldSelectedStateLoadTracksInfo1.`loadTracksInfo4$lambda$0$lambda$0`(state,
		                                                                       entity)
}
