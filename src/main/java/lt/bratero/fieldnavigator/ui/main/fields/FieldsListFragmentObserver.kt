/*
 * Adapts a one-argument function into a LiveData Observer that hands each changed value, which may
 * be null, to that function.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FieldsListFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    return function.invoke(value)
  }

  // Two adapters are equal when they wrap the same function
  override fun equals(other: Any?): Boolean =
    if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

  /**
   * Hashes the delegate, which keeps hashCode consistent with equals for adapters that wrap the
   * same function.
   */
  override fun hashCode(): Int = functionDelegate.hashCode()
}
