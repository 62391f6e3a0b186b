/*
 * Matches the period text against a single pattern and turns each part that is present into a
 * field of Period. Period can then convert the period to months, to approximate days or to
 * localized words.
 */
package lt.bratero.fieldnavigator.utils.system

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit

/**
 * Reads an ISO-8601 period as the store writes billing periods ("P1M", "P1Y", "P7D", "P1W", "P1Y6M").
 */
class DurationParser {

    class Period(val years: Int, val months: Int, val weeks: Int, val days: Int) {

        /**
         * Weeks and days are left out, so "P7D" gives 0 months.
         */
        fun toMonths(): Int = years * 12 + months

        /**
         * A year counts as 365 days and a month as 30, so "P1Y6M" gives 365 + 180 = 545.
         */
        fun toDays(): Int = years * 365 + months * 30 + weeks * 7 + days

        /** The period in words, in the language of [context] ("1 month", "7 days"). */
        fun toText(context: Context): String {
            // Zero parts are dropped, so "P1Y6M" is formatted as years and months only; a period
            // of all zeros gives no measures.
            val measures = listOf(
                years to MeasureUnit.YEAR, months to MeasureUnit.MONTH,
                weeks to MeasureUnit.WEEK, days to MeasureUnit.DAY
            ).filter { it.first != 0 }.map { Measure(it.first, it.second) }
            val locale = context.resources.configuration.locales[0]
            return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE).formatMeasures(*measures.toTypedArray())
        }
    }

    fun parse(period: String): Period {
        // The input is trimmed and upper-cased first, so " p1m " parses as "P1M"; matchEntire
        // rejects any extra text.
        val match = PATTERN.matchEntire(period.trim().uppercase())
            ?: throw IllegalArgumentException("Not an ISO-8601 period: $period")
        val (years, months, weeks, days) = match.destructured
        // An absent part is captured as an empty string, which toIntOrZero turns into 0, as it
        // does a number too big for Int.
        return Period(years.toIntOrZero(), months.toIntOrZero(), weeks.toIntOrZero(), days.toIntOrZero())
    }

    private fun String.toIntOrZero() = toIntOrNull() ?: 0

    companion object {
        /**
         * The parts must come in Y, M, W, D order; time parts such as "PT1H" do not match, while a
         * bare "P" matches as all zeros.
         */
        private val PATTERN = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")
    }
}
