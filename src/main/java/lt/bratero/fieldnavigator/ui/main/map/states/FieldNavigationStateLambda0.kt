/*
 * Adapts a FieldNavigationState to a no-argument function; each invoke returns
 * FieldNavigationState.lambda0(state).
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function0

class FieldNavigationStateLambda0(private val state: FieldNavigationState) : Function0<Any?> {
    final override fun invoke(): Any? = FieldNavigationState.lambda0(state)

}
