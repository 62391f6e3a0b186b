/*
 * Passes a Double offset and two Boolean flags, isSkip then isSkipped, to
 * FieldNavigationState.lambda21; swapping the two flags would still compile but would change what
 * lambda21 receives.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function3

class FieldNavigationStateLambda21(private val state: FieldNavigationState) : Function3<Double, Boolean, Boolean, Any?> {
    final override fun invoke(offsetMeters: Double, isSkip: Boolean, isSkipped: Boolean): Any? {
        return FieldNavigationState.lambda21(state, offsetMeters, isSkip, isSkipped)
    }

}
