/*
 * Wraps a plain lambda as a LiveData Observer for observe calls.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.Observer

fun <T> functionObserver(function: (T) -> Unit): Observer<T> {
    return Observer(function)
}
