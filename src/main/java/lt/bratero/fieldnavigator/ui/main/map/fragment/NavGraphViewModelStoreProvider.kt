/*
 * Hands out the ViewModelStore of a lazily resolved back stack entry, so ViewModels kept there are
 * scoped to that entry rather than to the fragment.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        backStackEntry.value.viewModelStore
}
