/*
 * Exposes onPointsChanged of the held state as a no-argument function returning Any.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

// Lambda #4
class FieldHoleEditStateLambda4(
    @JvmField val state: FieldHoleEditState
) : Function0<Any> {
    override fun invoke(): Any {
        return state.onPointsChanged()
    }
}
