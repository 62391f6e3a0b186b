package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function0

/**
 * Adapts a FieldNavigationState to a no-argument function; each invoke returns
 * FieldNavigationState.lambda28(state).
 */
class FieldNavigationStateLambda28(private val state: FieldNavigationState) : Function0<Any?> {
    final override fun invoke(): Any? = FieldNavigationState.lambda28(state)

}
