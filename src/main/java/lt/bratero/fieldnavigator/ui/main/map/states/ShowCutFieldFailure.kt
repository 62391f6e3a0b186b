/*
 * Shows a fixed, non-localized toast suggesting that the cut failed because the field may
 * intersect itself.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

internal fun FieldEditState.showCutFieldFailure() {
    showToast("Something went wrong. Maybe your field intersects it self?")
}
