/*
 * Starts a new AB-curve way line for the current field. It creates an empty entity, wraps it in a
 * measure and gives that measure to a curve editor on the state's map. The editor's selection and
 * move callbacks go to listeners that read this state back. The instruction text and letter are
 * then reset for choosing the first point.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.ui.main.map.models.AbPolylineWayLine
import lt.bratero.fieldnavigator.utils.coordinates.AbCurveEditor

internal suspend fun FieldWayLineCreationState.startWayLineEditing(markerMovingFacade: MarkerMovingFacade) {
    val wl = WayLineEntity.createEmptyByMode(mMeasure.field.id, WayLineEntity.TYPE_AB_CURVE)
    mAbPolylineWayLine = AbPolylineWayLine(wl)
    // Reads the value assigned on the line above, so the non-null assertion holds.
    val measure = PolylineMeasure(mAbPolylineWayLine!!)
    polylineEditor = AbCurveEditor(measure, mMapStatesManager.getMap(), markerMovingFacade)
    // Callbacks are attached after startEditing, so events raised while it runs do not reach these
    // listeners.
    polylineEditor?.startEditing()
    polylineEditor?.pointSelected = PointSelectedListener(this)
    polylineEditor?.markerSelected = MarkerSelectedListener(this)
    polylineEditor?.pointMoved = PointMovedListener(this)
    instructionTextView.text = mContext.getString(R.string.instruction_map_select_first_ab_point)
    setLetter(FieldWayLineCreationState.LetterOption.LETTER_A)

}
