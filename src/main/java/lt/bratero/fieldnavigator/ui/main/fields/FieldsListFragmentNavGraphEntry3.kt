/*
 * Returns the default CreationExtras of a back stack entry held in a Lazy, which is resolved on
 * the first call and reused after that.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

public class FieldsListFragmentNavGraphEntry3(private val navBackStackEntry: Lazy<NavBackStackEntry>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val backStackEntry by navBackStackEntry
    return backStackEntry.defaultViewModelCreationExtras
  }
}
