/*
 * Supplies the ViewModelStore of a back stack entry held in a Lazy, so the entry is resolved on
 * the first call and reused on later calls.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.navigation.NavBackStackEntry

public class FieldsListFragmentNavGraphEntry2(private val navBackStackEntry: Lazy<NavBackStackEntry>) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val backStackEntry by navBackStackEntry
    return backStackEntry.viewModelStore
  }
}
