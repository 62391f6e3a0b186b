/*
 * Yields the view-model store of a lazily resolved back-stack entry, and reads the delegate only
 * inside invoke, so the entry is not resolved until the store is needed.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

private class SettingsFragmentBackStackStore(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val entry = backStackEntryDelegate.value
        return entry.viewModelStore
    }
}
