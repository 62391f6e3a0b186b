package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : (() -> NavBackStackEntry) {
    /**
     * Looks the entry up on every call. This throws if navGraphId is not on the back stack.
     */
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
