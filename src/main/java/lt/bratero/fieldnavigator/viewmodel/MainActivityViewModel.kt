/*
 * Keeps the main screen's bottom-navigation state and argument bundle in a SavedStateHandle, so
 * they survive configuration changes and process recreation. It also starts peripheral
 * reconnection when the activity calls onCreate. Hilt fills the three managers in after
 * construction, so they can be used in onCreate but not in the constructor.
 */
package lt.bratero.fieldnavigator.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.ui.main.MainActivity

/**
 * Main View Model
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(val savedState: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var mFirebaseRemoteConfigManager: FirebaseRemoteConfigManager
    @Inject
    lateinit var mPreferencesManager: PreferencesManager
    @Inject
    lateinit var mReconnectionManager: ReconnectionManager

    /**
     * Reads return null when the key is absent, and assigning null removes the key instead of
     * storing a null entry; navState below follows the same rule.
     */
    var bottomNavArgument: Bundle?
        get() = savedState["bottomNavArgument"]
        set(value) {
            if (value != null){
                savedState["bottomNavArgument"] = value
            } else {
                savedState.remove<Bundle>("bottomNavArgument")
            }
        }

    var navState: MainActivity.BottomNavState?
        get() = savedState["navState"]
        set(value) {
            if (value != null){
                savedState["navState"] = value
            } else {
                savedState.remove<MainActivity.BottomNavState>("navState")
            }
        }

    /**
     * Hands over viewModelScope, so coroutines the manager launches in that scope are cancelled
     * when this ViewModel is cleared.
     */
    fun onCreate() {
        mReconnectionManager.attemptReconnection(viewModelScope)
    }

}
