/*
 * Two-argument function that passes the Int offsetMeters and the Boolean isSkipped, in that order,
 * to FieldNavigationState.lambda20 with the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function2

class FieldNavigationStateLambda20(private val state: FieldNavigationState) : Function2<Int, Boolean, Any?> {
    final override fun invoke(offsetMeters: Int, isSkipped: Boolean): Any? {
        return FieldNavigationState.lambda20(state, offsetMeters, isSkipped)
    }

}
