/*
 * Looks up, on each invoke, the navigation back stack entry for the graph id given at
 * construction, using the fragment's NavController.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphBackStackEntryProvider : Lambda<NavBackStackEntry>, Function0<NavBackStackEntry> {

    val fragment: Fragment
    val navGraphId: Int

    constructor(fragment: Fragment, navGraphId: Int) : super(0) {
        this.fragment = fragment
        this.navGraphId = navGraphId
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when navGraphId is not on the back stack,
     * so this must only run while that graph is open.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
