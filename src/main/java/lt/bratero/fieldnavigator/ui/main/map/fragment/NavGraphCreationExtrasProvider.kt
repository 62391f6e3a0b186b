/*
 * Returns the default ViewModel creation extras of a back stack entry that is resolved lazily,
 * only when invoke first runs.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphCreationExtrasProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The first read of value resolves the Lazy, and later calls reuse that same entry.
     */
    override fun invoke(): CreationExtras =
        backStackEntry.value.defaultViewModelCreationExtras
}
