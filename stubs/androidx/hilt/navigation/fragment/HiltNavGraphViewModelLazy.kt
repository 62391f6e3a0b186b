// Stand-in for androidx.hilt:hilt-navigation-fragment (not on Maven Central): the
// `by hiltNavGraphViewModels(R.id.graph)` delegate, built on the served hilt-navigation factory.
package androidx.hilt.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

/**
 * A view model kept in the back-stack entry of the navigation graph [navGraphId], so every
 * destination of that graph gets the same instance while the graph stays on the back stack.
 * The entry is looked up on first use, so the fragment must be attached to a NavController then.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(navGraphId: Int): Lazy<VM> {
    val backStackEntry: NavBackStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )
}
