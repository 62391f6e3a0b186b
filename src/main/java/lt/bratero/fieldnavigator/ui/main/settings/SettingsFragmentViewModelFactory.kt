/*
 * Builds a Hilt view-model factory from the fragment's activity and the default factory of a
 * lazily resolved back-stack entry.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

private class SettingsFragmentViewModelFactory(
    private val fragment: Fragment,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val hiltGraphOwner = backStackEntryDelegate.value
        // requireActivity throws if the fragment is not attached at the moment the factory is
        // first requested.
        return HiltViewModelFactory(
            fragment.requireActivity(),
            hiltGraphOwner.defaultViewModelProviderFactory
        )
    }
}
