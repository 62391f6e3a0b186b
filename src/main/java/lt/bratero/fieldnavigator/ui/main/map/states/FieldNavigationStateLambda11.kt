/*
 * One-argument function that passes each Int unchanged, with the held state, to
 * FieldNavigationState.lambda11 and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function1

class FieldNavigationStateLambda11(private val state: FieldNavigationState) : Function1<Int, Any?> {
    final override fun invoke(it: Int): Any? {
        return FieldNavigationState.lambda11(state, it)
    }

}
