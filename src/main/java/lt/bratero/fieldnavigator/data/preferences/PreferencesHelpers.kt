package lt.bratero.fieldnavigator.data.preferences

import java.util.Locale

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

/**
 * Rebuilds a Locale from the stored language, country and variant, reversing the split made in
 * GeneralUserDataSerializer.
 */
fun GeneralUserData.Language.toLocale(): Locale {
    return Locale(
        this.language,
        this.country,
        this.variant
    )
}
