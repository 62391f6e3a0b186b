/*
 * Shows the field trimming error message as a toast through the field edit state when invoked.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import lt.bratero.farmisfieldnavigator.free.R

internal class ShowTrimmingErrorToast(private val state: FieldEditState) {
    suspend operator fun CoroutineScope.invoke() {
        state.showToast(state.mContext.getString(R.string.toast_field_trimming_error))
    }
}
