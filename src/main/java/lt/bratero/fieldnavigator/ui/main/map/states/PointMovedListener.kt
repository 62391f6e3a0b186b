/*
 * After a point moves, updates the state and runs point selection again only when the point count
 * differs from state.lastSize.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

internal class PointMovedListener(private val state: FieldWayLineCreationState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        state.onNavigationPointMove()
        val points = state.polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates
        // A null list always goes on to selection.
        if (points != null && state.lastSize == points.size) return

        state.navigationPointSelected()
    }
}
