/*
 * One-argument function that hands the Boolean enabled unchanged, with the held state, to
 * FieldNavigationState.lambda24 and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function1

class FieldNavigationStateLambda24(private val state: FieldNavigationState) : Function1<Boolean, Any?> {
    final override fun invoke(enabled: Boolean): Any? {
        return FieldNavigationState.lambda24(state, enabled)
    }

}
