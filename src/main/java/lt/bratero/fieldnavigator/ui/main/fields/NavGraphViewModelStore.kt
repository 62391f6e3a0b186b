/*
 * Exposes the lazily held back stack entry's view-model store, tying view models to that entry's
 * lifetime.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

inline val Lazy<NavBackStackEntry>.navGraphViewModelStore: ViewModelStore
    get() = value.viewModelStore
