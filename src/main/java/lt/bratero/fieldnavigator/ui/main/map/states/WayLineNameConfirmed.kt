/*
 * Handles a confirmed name for a newly drawn way line. It stores the name on the entity, saves the
 * entity on an IO coroutine in the state's scope, and reads the saved row back. Then, on the main
 * thread, it either switches to field navigation or completes the pending creation request. All
 * shared data comes from the FieldWayLineCreationState passed in: its scope, repository, track,
 * measure and state manager.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.ui.main.map.models.AbPolylineWayLine

class WayLineNameConfirmed(
    private val abWayline: AbPolylineWayLine,
    private val state: FieldWayLineCreationState
) : (String) -> Unit {


    override fun invoke(it: String) {

        // The name is set before launching, so the rebuilt entity below also carries it.
        abWayline.wayLineEntity.name = it

        state.scope.launch(Dispatchers.IO) {
            var updatedEntity = abWayline.wayLineEntity

            // check if have WaylineEntity and passed one has single point as line and it is actually
            // not line, replace it as point
            if (updatedEntity.type == WayLineEntity.TYPE_AB_CURVE && updatedEntity.wayLine.points.size == 1) {
                val firstPoint = updatedEntity.wayLine.points.firstOrNull()
                if (firstPoint != null && firstPoint.size == 2) {
                    // A curve holding one point of two values is saved as a straight AB line with
                    // all other fields copied, while abWayline's own entity keeps its curve type.
                    updatedEntity = WayLineEntity(
                        abWayline.wayLineEntity.id,
                        abWayline.wayLineEntity.name,
                        abWayline.wayLineEntity.fieldId,
                        WayLineEntity.TYPE_AB_LINE,
                        abWayline.wayLineEntity.wayLine,
                        abWayline.wayLineEntity.createdAt,
                        abWayline.wayLineEntity.deletedAt,
                        abWayline.wayLineEntity.trampline
                    )
                }
            }

            // The returned value is the key used to read the stored way line back; if the flow
            // emits nothing, neither navigation nor a result follows.
            val wayline = state.wayLinesRepository.saveWayline(updatedEntity)

            state.wayLinesRepository
                .getWayLine(wayline)
                .firstOrNull()
                ?.let { wayLine ->

                    launch(Dispatchers.Main) {
                        // If a track is present, navigation starts with the saved line; otherwise
                        // the line is returned to the requester under the result key.
                        if (state.mTrack != null) {
                            // Switch to Field Navigation State

                            state.mMapStatesManager.navigateTo(
                                MapStateType.FIELD_NAVIGATION_STATE,
                                FieldNavigationState.bundleArguments(
                                    state.mMeasure, wayLine, state.mTrack!!, 1
                                )
                            )
                        } else {
                            val bundle = Bundle().apply {
                                putParcelable("result_way_line", wayLine)
                            }
                            state.mMapStatesManager.requestCompleted(
                                "request_create_new_wayline", bundle
                            )
                        }
                    }
                }
        }
    }
}
