package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function1

/**
 * One-argument function that passes selectedIndex, without any range check here, to
 * FieldNavigationState.lambda27 with the held state and returns its result.
 */
class FieldNavigationStateLambda27(private val state: FieldNavigationState) : Function1<Int, Any?> {
    final override fun invoke(selectedIndex: Int): Any? {
        return FieldNavigationState.lambda27(state, selectedIndex)
    }

}
