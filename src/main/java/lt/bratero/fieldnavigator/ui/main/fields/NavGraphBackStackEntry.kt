/*
 * Looks up a navigation graph's back stack entry through the fragment's NavController, failing if
 * that graph is not on the back stack.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

inline fun Fragment.navGraphBackStackEntry(
    @IdRes navGraphId: Int
) = findNavController().getBackStackEntry(navGraphId)
