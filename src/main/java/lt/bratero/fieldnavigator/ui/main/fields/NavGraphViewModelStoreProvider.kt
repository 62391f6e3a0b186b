/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so view models are scoped to
 * that navigation graph entry.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProvider(private val backStackEntryDelegate: Lazy<*>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore =
        (backStackEntryDelegate.value as NavBackStackEntry).viewModelStore
}
