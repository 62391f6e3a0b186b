/*
 * Returns the default view-model creation extras of the back stack entry held by a lazy delegate,
 * casting its value on each call.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class NavGraphCreationExtrasProvider(private val backStackEntryDelegate: Lazy<*>) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras =
        (backStackEntryDelegate.value as NavBackStackEntry).defaultViewModelCreationExtras
}
