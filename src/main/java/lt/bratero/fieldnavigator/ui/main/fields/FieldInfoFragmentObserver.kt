package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.Observer

private class FieldInfoFragmentObserver<T>(private val function: (T?) -> Unit) : Observer<T> {

    /**
     * The value is forwarded as is; function also accepts null.
     */
    override fun onChanged(data: T) {
        function(data)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is FieldInfoFragmentObserver<*> && function == other.function

    /**
     * Matches equals, so equal observers hash the same.
     */
    override fun hashCode(): Int = function.hashCode()
}
