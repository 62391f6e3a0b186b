/*
 * Looks up the back stack entry for the given navigation graph id through the fragment's
 * NavController each time it is invoked.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphBackStackEntryProvider(private val fragment: Fragment, val navGraphId: Int) : () -> NavBackStackEntry {
    override operator fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)

}
