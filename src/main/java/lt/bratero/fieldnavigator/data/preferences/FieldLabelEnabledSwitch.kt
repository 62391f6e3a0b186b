/*
 * Flips the map-labels flag in user data by copying the record and its nested flag message, then
 * storing the inverted boolean.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class FieldLabelEnabledSwitch {
    fun update(data: GeneralUserData): GeneralUserData {
        return data.toBuilder()
            .setIsMapLabelsEnabled(data.isMapLabelsEnabled.toBuilder().setValue(!data.isMapLabelsEnabled.value))
            .build()
    }
}
