/*
 * Sets the refresh rate inside the general settings of GPS settings. Protobuf messages are
 * immutable, so both the nested general-settings message and the outer message are rebuilt from
 * copies.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class RefreshRateUpdate(private val refreshRate: Double) {

    fun update(settings: GPSSettings): GPSSettings {
        return settings
            .toBuilder()
            .setGeneralSettings(
                settings
                .generalSettings
                .toBuilder()
                .setRefreshRate(refreshRate)
                .build()
            )
            .build()
    }
}
