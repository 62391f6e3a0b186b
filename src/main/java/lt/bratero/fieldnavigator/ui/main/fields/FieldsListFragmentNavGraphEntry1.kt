/*
 * Looks up the back stack entry for navGraphId through the fragment's NavController on every call;
 * getBackStackEntry throws if that destination is not on the back stack.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

public class FieldsListFragmentNavGraphEntry1(private val fragment: Fragment, private val navGraphId: Int) :
    Function0<NavBackStackEntry> {
  override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
