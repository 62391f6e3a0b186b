/*
 * One-argument function that passes each Double unchanged, with the held state, to
 * FieldNavigationState.lambda12 and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function1

class FieldNavigationStateLambda12(private val state: FieldNavigationState) : Function1<Double, Any?> {
    final override fun invoke(it: Double): Any? {
        return FieldNavigationState.lambda12(state, it)
    }

}
