/*
 * Updates the GPS antenna offset held in the general settings section.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

internal fun GPSSettings.setNewAntennaOffset(
    offset: Double
): GPSSettings {
    // Only antennaOffset changes, and the value is stored without any range check.
    return toBuilder().setGeneralSettings(
        generalSettings.toBuilder().setAntennaOffset(offset).build()
    ).build()
}
