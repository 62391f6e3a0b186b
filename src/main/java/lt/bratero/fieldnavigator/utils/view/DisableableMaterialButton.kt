/*
 * A MaterialButton that can look disabled without changing isEnabled. setCustomEnabled stores a
 * flag and asks for the drawable state to be rebuilt, and onCreateDrawableState then appends the
 * custom_state_disabled attribute while the flag is false, so selectors keyed on that attribute
 * restyle the button.
 */
package lt.bratero.fieldnavigator.utils.view

import android.content.Context
import android.util.AttributeSet
import lt.bratero.farmisfieldnavigator.free.R

class DisableableMaterialButton : com.google.android.material.button.MaterialButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Starts true, so a new button carries no custom disabled state until setCustomEnabled(false)
     * is called.
     */
    private var mCustomlyEnabled = true

    init {
        // The superclass builds the drawable state before the flag above is set, so build it again.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {

        // Reserves one extra slot so that mergeDrawableStates has room for the single custom
        // state.
        val drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (!mCustomlyEnabled) {
            // A failed merge is only logged, and the button keeps its normal states.
            try {
                mergeDrawableStates(drawableStates, DISABLED_STATE)
            } catch (e: Throwable){
                e.printStackTrace()
            }

        }
        return drawableStates
    }

    fun setCustomEnabled(customlyEnabled: Boolean) {
        this.mCustomlyEnabled = customlyEnabled
        this.refreshDrawableState()
    }

    companion object {
        private val DISABLED_STATE = intArrayOf(R.attr.custom_state_disabled)
    }
}
