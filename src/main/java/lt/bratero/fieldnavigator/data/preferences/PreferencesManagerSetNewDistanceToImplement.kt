/*
 * Updates the distance to the implement inside the GPS general settings.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

internal fun GPSSettings.setNewDistanceToImplement(
    distance: Double
): GPSSettings {
    // The distance is stored as given, so zero or negative values pass through unchanged.
    return toBuilder().setGeneralSettings(
        generalSettings.toBuilder().setImplementDistance(distance).build()
    ).build()
}
