/*
 * Three-argument callback that passes the Double offset, the NavigationManager side and the Double
 * velocity, in that order and unchanged, to FieldNavigationState.lambda18 with the held state,
 * returning its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlin.jvm.functions.Function3
import lt.bratero.gpsfarmguide.sprayer.navigation.NavigationManager

class FieldNavigationStateLambda18(private val state: FieldNavigationState) : Function3<Double, NavigationManager.Side, Double, Any?> {
    final override fun invoke(offset: Double, side: NavigationManager.Side, velocity: Double): Any? {
        return FieldNavigationState.lambda18(state, offset, side, velocity)
    }

}
