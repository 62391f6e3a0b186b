/*
 * Replaces the navigation unit choice in unit settings; every other unit setting is kept from the
 * receiver.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal fun UnitSettings.setNewNavigationUnits(
    navigationUnits: UnitSettings.NavigationUnits
): UnitSettings {
    return toBuilder().setNavigationUnits(navigationUnits).build()
}
