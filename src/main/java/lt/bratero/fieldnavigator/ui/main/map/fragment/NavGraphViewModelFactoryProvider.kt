/*
 * Builds a Hilt ViewModel factory for a back stack entry that is resolved only when invoke runs.
 * The factory combines the fragment's activity with the entry's own default factory.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphViewModelFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so invoke must
     * run after attach. The entry's default factory is the delegate Hilt falls back on.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val entry = backStackEntry.value
        return HiltViewModelFactory(
            fragment.requireActivity(),
            entry.defaultViewModelProviderFactory,
        )
    }
}
