/*
 * Sets up the cut-to-surroundings control of the field edit state from subtract. When true, the
 * control is fully opaque and a click trims the field to its surroundings.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import lt.bratero.farmisfieldnavigator.free.R

internal class ApplyCutToSurroundingsState(
    private val subtract: Boolean,
    private val state: FieldEditState
) {
    suspend operator fun CoroutineScope.invoke() {
        if (subtract) {
            state.mMore.binding.cutToSurroundings.alpha = 1f
            state.mMore.cutToSurroundingsClicked = {
                state.cutFieldToSurroundings()
            }
        } else {
            // Otherwise the control is dimmed to 0.7 alpha, and a click only shows the trimming
            // error toast.
            state.mMore.binding.cutToSurroundings.alpha = 0.7f
            state.mMore.cutToSurroundingsClicked = {
                state.mMore.showToast(state.mContext.getString(R.string.toast_field_trimming_error))
            }
        }
    }
}
