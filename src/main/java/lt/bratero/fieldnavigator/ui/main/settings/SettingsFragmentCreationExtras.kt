/*
 * Yields the default view-model creation extras of a lazily resolved back-stack entry, and reads
 * the entry only when the extras are requested.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

private class SettingsFragmentCreationExtras(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val entry = backStackEntryDelegate.value
        return entry.defaultViewModelCreationExtras
    }
}
