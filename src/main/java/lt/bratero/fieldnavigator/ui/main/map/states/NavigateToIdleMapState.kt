/*
 * Switches the map states manager to the idle state, passing null as the second argument.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

private fun FieldSelectedState.navigateToIdleMapState() {
    mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
}
