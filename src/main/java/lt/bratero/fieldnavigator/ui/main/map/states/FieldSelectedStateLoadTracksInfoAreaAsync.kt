/*
 * Suspends until mPreferencesManager's area-units flow emits, then returns only that first value;
 * first() throws if the flow completes without emitting.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.first

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal suspend fun FieldSelectedState.areaUnitsFirst(): UnitsPreference<Unit> =
	mPreferencesManager.getAreaUnits().first()
