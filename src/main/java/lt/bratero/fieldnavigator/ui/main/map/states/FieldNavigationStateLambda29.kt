package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function1

/**
 * One-argument function that passes each String unchanged, with the held state, to
 * FieldNavigationState.lambda29 and returns its result.
 */
class FieldNavigationStateLambda29(private val state: FieldNavigationState) : Function1<String, Any?> {
    final override fun invoke(it: String): Any? {
        return FieldNavigationState.lambda29(state, it)
    }

}
