/*
 * Builds a Hilt view-model factory on each call from the fragment's activity and the default
 * factory of the lazily resolved back stack entry. requireActivity means the fragment must be
 * attached when invoked.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelFactoryProvider(private val fragment: Fragment, private val backStackEntryDelegate: Lazy<*>) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return HiltViewModelFactory(
            fragment.requireActivity(),
            (backStackEntryDelegate.value as NavBackStackEntry).defaultViewModelProviderFactory
        )
    }
}
