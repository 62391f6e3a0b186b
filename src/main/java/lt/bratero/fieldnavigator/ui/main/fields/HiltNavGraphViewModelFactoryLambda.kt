package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * Builds a Hilt view model factory backed by the nav graph back stack entry's default factory.
 */
class HiltNavGraphViewModelFactoryLambda(
    private val fragment: Fragment,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Function0<ViewModelProvider.Factory> {

    /**
     * The back stack entry is read only when the factory is requested, and requireActivity throws
     * if the fragment is not attached by then.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return HiltViewModelFactory(
            fragment.requireActivity(),
            backStackEntryDelegate.value.defaultViewModelProviderFactory
        )
    }
}
