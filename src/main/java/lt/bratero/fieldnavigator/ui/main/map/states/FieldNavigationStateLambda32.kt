package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function0

/**
 * Adapts a FieldNavigationState to a no-argument function; each invoke returns
 * FieldNavigationState.lambda32(state).
 */
class FieldNavigationStateLambda32(private val state: FieldNavigationState) : Function0<Any?> {
    final override fun invoke(): Any? = FieldNavigationState.lambda32(state)

}
