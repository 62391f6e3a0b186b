/*
 * Gives fragments two named number formatters that use '.' and '-' whatever the device locale;
 * callers request them through the name constants.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.Module
import dagger.Provides

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Named

@Module
@InstallIn(FragmentComponent::class)
object FormattersModule {

    const val DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR = "fixedLocaleFixedDecimalSeparator"
    const val DECIMAL_FORMATTER_LOCATION_DMS = "fixedLocaleLocationDMS"

    @Provides
    @Named(DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR)
    fun provideFixedLocaleDecimalFormatter() =
        DecimalFormatSymbols(Locale.US).run {
            decimalSeparator = '.'
            minusSign = '-'

            // Up to five fraction digits, with trailing zeros dropped and half-up rounding:
            // 1.234567 prints as 1.23457, and 2.0 as 2.
            DecimalFormat("#.#####", this).run {
                roundingMode = RoundingMode.HALF_UP
                this
            }
        }

    @Provides
    @Named(DECIMAL_FORMATTER_LOCATION_DMS)
    fun provideLocationDMSDecimalFormatter() =
        DecimalFormatSymbols(Locale.US).run {
            decimalSeparator = '.'
            minusSign = '-'
            // Same symbols, but with the default half-even rounding; the ### integer part adds no
            // grouping or padding.
            DecimalFormat("###.#####", this)
        }

}
