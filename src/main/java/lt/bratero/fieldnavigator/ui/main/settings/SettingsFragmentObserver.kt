/*
 * Wraps a function as a LiveData observer whose equality and hash follow that function, so two
 * wrappers of one function compare equal.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import androidx.lifecycle.Observer

private class SettingsFragmentObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun equals(other: Any?): Boolean = other is SettingsFragmentObserver && function == other.function
    override fun hashCode(): Int = function.hashCode()
    override fun onChanged(value: Any?) = function(value)
}
