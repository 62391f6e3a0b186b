/*
 * Fills the selected-field panel. It starts parallel IO loads of the area units, user language,
 * track count, wayline count and latest track. It then writes the field's area, name and counts
 * into the views. It also wires the menu action that continues navigation from the latest track.
 * All loads run as async children of the given scope, so cancelling that scope cancels them.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.preferences.toLocale

internal suspend fun loadTracksInfo(
    fieldSelectedState: FieldSelectedState,
    scope: CoroutineScope
) {
    // Area units and language start together on the IO dispatcher, so neither waits for the other.
    val loadAreaUnits = scope.async(Dispatchers.IO) { fieldSelectedState.areaUnitsFirst() }
    val loadUserLanguageAsync =
        scope.async(Dispatchers.IO) { fieldSelectedState.loadTracksLanguageAsync() }
    // Units are awaited here so the renderer has its units before its value is set further down.
    // The three count loads start only after this await.
    fieldSelectedState.mAreaVariableRenderer.units = loadAreaUnits.await().units
    val loadTracksTrackCountAsync =
        scope.async(Dispatchers.IO) { fieldSelectedState.loadTracksTrackCountAsync() }
    val loadTracksWaylineCountAsync =
        scope.async(Dispatchers.IO) { fieldSelectedState.loadTracksWaylineCountAsync() }
    val loadTracksLastTrackCountAsync =
        scope.async(Dispatchers.IO) { fieldSelectedState.loadTracksLastTrackCountAsync() }

    // The awaited language is stored on the state and then used for both the time format and the
    // Locale.
    fieldSelectedState.locale = loadUserLanguageAsync.await()
    SimpleDateFormat(
        fieldSelectedState.locale.timeFormat.full,
        fieldSelectedState.locale.toLocale()
    )
    fieldSelectedState.mAreaVariableRenderer.value =
        UnitVariable(
            fieldSelectedState.mMeasure.field.area,
            fieldSelectedState.units.SQUARE_METERS,
            "#.##"
        )
    fieldSelectedState.fieldName.text = fieldSelectedState.mMeasure.field.name
    // All three loads were started before any await, so they overlap. The order of the awaits does
    // not change the results.
    val lastTrackCount = loadTracksLastTrackCountAsync.await()
    val trackCount = loadTracksTrackCountAsync.await()
    val loadWaylineCount = loadTracksWaylineCountAsync.await()
    fieldSelectedState.tracksCount.text =
        fieldSelectedState.mContext.getString(R.string.tracks_count, trackCount.toString())
    fieldSelectedState.waylinesCount.text =
        fieldSelectedState.mContext.getString(R.string.track_count, loadWaylineCount.toString())
    // Continue is offered only when the field has a latest track.
    fieldSelectedState.mNavigationContextMenuDialog.continueTrackEnabled = lastTrackCount != null
    fieldSelectedState.mNavigationContextMenuDialog.onContinueTrackClickedListener = {
        fieldSelectedState.mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.CONTINUE_NAVIGATION_CLICK, null)
        if (lastTrackCount != null) {
            // The captured track is checked again inside the listener. A positive wayLineId, such
            // as 5, resumes through continueWithWayLine in a new coroutine on the scope. A
            // wayLineId of null or 0 goes to continueLastInfoGathered.
            if (lastTrackCount.wayLineId != null && lastTrackCount.wayLineId!! > 0L) {
                scope.launch {
                    fieldSelectedState.continueWithWayLine(this, lastTrackCount, lastTrackCount)
                }
            } else {
                fieldSelectedState.continueLastInfoGathered(lastTrackCount, null, 1)
            }
        }
    }
}
