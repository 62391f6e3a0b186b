/*
 * Passes every point-selection event on to the state and ignores the index.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

internal class PointSelectedListener(private val state: FieldWayLineCreationState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        state.navigationPointSelected()
    }
}
