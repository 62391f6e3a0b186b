/*
 * One-argument function that hands the Boolean showHelperPanel unchanged, with the held state, to
 * FieldNavigationState.lambda22 and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function1

class FieldNavigationStateLambda22(private val state: FieldNavigationState) : Function1<Boolean, Any?> {
    final override fun invoke(showHelperPanel: Boolean): Any? {
        return FieldNavigationState.lambda22(state, showHelperPanel)
    }

}
