/*
 * Suspends until the preferences manager's user-language flow emits, then returns that first
 * language value.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.first

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal suspend fun FieldSelectedState.loadTracksLanguageAsync(): GeneralUserData.Language {
    return mPreferencesManager.getUserLanguage().first()
}
