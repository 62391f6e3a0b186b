/*
 * Finds the back-stack entry of the graph with id navGraphId through the fragment's nav
 * controller. That graph must be on the back stack, or getBackStackEntry throws.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

private class SettingsFragmentNavGraphEntry(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        val navController = fragment.findNavController()
        return navController.getBackStackEntry(navGraphId)
    }
}
