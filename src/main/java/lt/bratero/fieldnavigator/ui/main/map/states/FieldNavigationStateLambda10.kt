/*
 * Adapts a FieldNavigationState to a no-argument function; each invoke returns
 * FieldNavigationState.lambda10(state).
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function0

class FieldNavigationStateLambda10(private val state: FieldNavigationState) : Function0<Any?> {
    final override fun invoke(): Any? = FieldNavigationState.lambda10(state)

}
