/*
 * Builds a Hilt view-model factory scoped to a navigation graph. The activity supplies Hilt's
 * context, and the back stack entry supplies the fallback factory.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

fun Fragment.navGraphViewModelFactory(backStackEntry: Lazy<NavBackStackEntry>): ViewModelProvider.Factory =
    HiltViewModelFactory(
        requireActivity(),
        backStackEntry.value.defaultViewModelProviderFactory
    )
