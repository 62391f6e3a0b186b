/*
 * Reads the default view-model creation extras from a lazily held back stack entry, resolving the
 * entry on access.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

inline val Lazy<NavBackStackEntry>.navGraphViewModelCreationExtras: CreationExtras
    get() = value.defaultViewModelCreationExtras
