/*
 * Saves a java.util.Locale into user data as separate language, country and variant strings.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.util.Locale
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun setNewLocale(
    data: GeneralUserData,
    locale: Locale
): GeneralUserData {
    // All three parts are copied into the nested language record; for example, Locale.UK gives
    // language en and country GB.
    return data.toBuilder().setLanguage(
        data.language.toBuilder()
            .setLanguage(locale.language)
            .setCountry(locale.country)
            .setVariant(locale.variant)
            .build()
    ).build()
}
