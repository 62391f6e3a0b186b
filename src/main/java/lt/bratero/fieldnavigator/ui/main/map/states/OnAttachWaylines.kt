package lt.bratero.fieldnavigator.ui.main.map.states

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

/**
 * Enables the choose wayline button only when any waylines are available.
 */
internal fun FieldSelectedState.updateChooseWaylineEnabled(
    available: List<WayLineWithUsage>
) {
    // The state depends only on the given list, and no earlier value is kept.
    mNavigationContextMenuDialog.chooseWaylineEnabled = available.isNotEmpty()
}
