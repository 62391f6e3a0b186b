/*
 * Exposes the user's stored unit and locale preferences to the internal GPS settings screen as
 * lifecycle-aware LiveData. Each lazy property turns a preferences flow into LiveData on first
 * read. Observers then get the latest stored value and any later changes while active.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

@HiltViewModel
class InternalGPSSettingsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel(){

    @Inject
    lateinit var mAppLocationProvider:AppLocationProvider;
    @Inject
    lateinit var mExternalGPS:ExternalGPS;

    @Inject
    lateinit var mUnits:Units;


    /**
     * Filled by field injection after construction. The lazy properties below must not be read
     * before this, or the lateinit access throws.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    // Lazy so that the injected preferencesManager is available on first access
    val areaUnits: LiveData<UnitsPreference<Unit>> by lazy { preferencesManager.getAreaUnits().asLiveData() }
    val distanceUnits: LiveData<UnitsPreference<Unit>> by lazy { preferencesManager.getDistanceUnits().asLiveData() }
    /**
     * Speed is typed by UnitPerUnit rather than a single Unit, unlike the other three unit
     * preferences.
     */
    val speedUnits: LiveData<UnitsPreference<UnitPerUnit>> by lazy { preferencesManager.getSpeedUnits().asLiveData() }
    val navigationUnits: LiveData<UnitsPreference<Unit>> by lazy { preferencesManager.getNavigationUnits().asLiveData() }

    /**
     * Converted like the unit preferences, so it emits the stored locale and any later change.
     */
    val locale: LiveData<Locale> by lazy { preferencesManager.getLocale().asLiveData() }

}
