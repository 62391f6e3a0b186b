/*
 * Sets the time format inside the language section of user data. It copies the language message so
 * its other fields survive, then rebuilds the outer record.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class TimeFormatUpdate(private val timeFormat: GeneralUserData.Language.TimeFormat) {

    fun update(data: GeneralUserData): GeneralUserData {
        return data.toBuilder().setLanguage(
            data.language.toBuilder().setTimeFormat(timeFormat).build()
        ).build()
    }
}
