/*
 * Supplies app-wide defaults and choice lists: interface languages, date/time formats, server
 * addresses, serial-port settings, field colours, measurement units with their defaults, and
 * preference file names. Every open property is computed in a getter on each access, so callers
 * get fresh collections and a subclass can replace any value. Unit lists and unit defaults use the
 * same map keys, 1 for metric units and 2 for imperial ones, and every unit object comes from the
 * injected Units instance.
 */
package lt.bratero.fieldnavigator

import android.graphics.Color
import java.util.Locale
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.utils.UnitNames

open class Configs(
    val units: Units
) {

    companion object {
        const val DEFAULT_IMPLEMENT_WIDTH = 10.0
        const val DEFAULT_WAYLINE_SHIFT_STEP = 0.127
    }

    /**
     * Built once on first access and then reused, unlike the getter-backed properties below.
     */
    val unitNames by lazy { UnitNames(units) }

    /**
     * Wraps three pattern strings into a generated protobuf TimeFormat message; the builder does
     * not check that full combines date and hours, though every entry in timeFormats does.
     */
    private fun generateTimeFormat(full: String, date: String, hour: String) = GeneralUserData.Language
        .TimeFormat.newBuilder()
        .setFull(full)
        .setDate(date)
        .setHours(hour)
        .build()

    /**
     * Sorted by each locale's language name written in that same language, using plain String
     * comparison, which is case-sensitive and code-point ordered: a name starting with a lowercase
     * letter sorts after every name starting with an uppercase one, and non-Latin scripts come
     * after Latin ones. Both Portuguese entries share one display language name, so their order is
     * kept as listed because sortedWith is stable.
     */
    open val language get() = mutableListOf(
        Locale("en", ""),
        Locale("es", ""),
        Locale("el", ""),
        Locale("fr", ""),
        Locale("de", ""),
        Locale("ar", ""),
        Locale("hy", ""),
        Locale("az", ""),
        Locale("bg", ""),
        Locale("zh", ""),
        Locale("hr", ""),
        Locale("cs", ""),
        Locale("da", ""),
        Locale("nl", ""),
        Locale("fi", ""),
        Locale("iw", ""),
        Locale("hi", ""),
        Locale("hu", ""),
        Locale("in", ""),
        Locale("it", ""),
        Locale("ja", ""),
        Locale("ko", ""),
        Locale("lv", ""),
        Locale("lt", ""),
        Locale("mr", ""),
        Locale("no", ""),
        Locale("fa", ""),
        Locale("pl", ""),
        Locale("pt", ""),
        Locale("pt", "BR"),
        Locale("pa", ""),
        Locale("ro", ""),
        Locale("ru", ""),
        Locale("sr", ""),
        Locale("sk", ""),
        Locale("sl", ""),
        Locale("sv", ""),
        Locale("ta", ""),
        Locale("th", ""),
        Locale("tr", ""),
        Locale("uk", ""),
        Locale("ur", ""),
        Locale("af", ""),
    ).sortedWith { o1, o2 -> o1.getDisplayLanguage(o1).compareTo(o2.getDisplayLanguage(o2)) }

    /**
     * HH is a 24-hour clock, hh with a is a 12-hour clock with an AM/PM marker, MMM is a month
     * name and E is a day name; each date layout appears twice, once per clock style.
     */
    open val timeFormats get() = mutableListOf(
        generateTimeFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm"),
        generateTimeFormat("yyyy-MM-dd hh:mm a", "yyyy-MM-dd", "hh:mm a"),
        generateTimeFormat("dd/MM/yyyy HH:mm", "dd/MM/yyyy", "HH:mm"),
        generateTimeFormat("dd/MM/yyyy hh:mm a", "dd/MM/yyyy", "hh:mm a"),
        generateTimeFormat("MM/dd/yyyy HH:mm", "MM/dd/yyyy", "HH:mm"),
        generateTimeFormat("MM/dd/yyyy hh:mm a", "MM/dd/yyyy", "hh:mm a"),
        generateTimeFormat("HH:mm MMM dd yyyy", "MMM dd yyyy", "HH:mm"),
        generateTimeFormat("hh:mm a MMM dd yyyy", "MMM dd yyyy", "hh:mm a"),
        generateTimeFormat("HH:mm E, MMM dd yyyy", "E, MMM dd yyyy", "HH:mm"),
        generateTimeFormat("hh:mm a E, MMM dd yyyy", "E, MMM dd yyyy", "hh:mm a"),
    )

    /**
     * Each server address comes from a JVM system property when it is set, otherwise from the
     * built-in default; the lookup repeats on every read.
     */
    open val feedbackHostLink get() = System.getProperty("server.feedback", "https://support.vendor.example")

    open val fieldsShareHostLink get() = System.getProperty("server.fieldsShare", "https://share.vendor.example")

    open val geoConversionsHostLink get() = System.getProperty("server.geoConversions", "https://geotools.vendor.example")

    open val inHouseSearchServer get() = System.getProperty("server.inHouseSearch", "https://autocomplete.vendor.example")
    open val locationIQServer get() = System.getProperty("server.locationIQ", "https://api.locationiq.com")
    open val locationIQToken get() = "LOCATIONIQ_TOKEN_PLACEHOLDER"

    /**
     * Serial-port defaults: 8 data bits, 1 stop bit and 4800 baud; flow control and parity are
     * plain integer codes.
     */
    open val defaultDataBits get() = 8
    open val defaultFlowControl get() = 0
    open val defaultBaudRate get() = 4800
    open val defaultStopBits get() = 1
    open val defaultParity get() = 0

    /**
     * Color.parseColor returns a packed ARGB int with full alpha for this six-digit form and
     * throws IllegalArgumentException on a malformed string.
     */
    open val defaultFieldColor get() = Color.parseColor("#04de00")

    /**
     * Kept as hex strings, so a caller must parse an entry, for example with Color.parseColor,
     * before drawing with it.
     */
    open val fieldColorOptions get() = arrayOf(
        "#F44336",
        "#E91E63",
        "#9C27B0",
        "#673AB7",
        "#3F51B5",
        "#2196F3",
        "#03A9F4",
        "#00BCD4",
        "#009688",
        "#4CAF50",
        "#8BC34A",
        "#CDDC39",
        "#FFEB3B",
        "#FFC107",
        "#FF9800",
        "#FF5722",
        "#795548",
        "#9E9E9E",
        "#607D8B",
        "#D6CEC3",
    )

    /**
     * Each system's list runs from smallest to largest unit; the map and lists are rebuilt on
     * every access, so a caller may modify them without affecting later reads.
     */
    open val navigationUnits: Map<Int, MutableList<Unit>> get() {
        val map = mutableMapOf<Int, MutableList<Unit>>()
        val metricImperial1 = mutableListOf<Unit>()
        metricImperial1.add(units.CENTIMETER)
        metricImperial1.add(units.METER)
        metricImperial1.add(units.KILOMETER)

        val metricImperial2 = mutableListOf<Unit>()
        metricImperial2.add(units.INCH)
        metricImperial2.add(units.FEET)
        metricImperial2.add(units.YARD)
        metricImperial2.add(units.MILE)

        map[1] = metricImperial1
        map[2] = metricImperial2

        return map
    }

    /**
     * Each default is one of the units listed under the same key in navigationUnits.
     */
    open val defaultNavigationUnit get() =
        mapOf(
            1 to units.CENTIMETER,
            2 to units.INCH,
        )

    /**
     * Same content as navigationUnits but built separately, so a subclass can change either one
     * alone.
     */
    open val distanceUnits: Map<Int, MutableList<Unit>> get() {
        val map = mutableMapOf<Int, MutableList<Unit>>()
        val metricImperial1 = mutableListOf<Unit>()
        metricImperial1.add(units.CENTIMETER)
        metricImperial1.add(units.METER)
        metricImperial1.add(units.KILOMETER)

        val metricImperial2 = mutableListOf<Unit>()
        metricImperial2.add(units.INCH)
        metricImperial2.add(units.FEET)
        metricImperial2.add(units.YARD)
        metricImperial2.add(units.MILE)

        map[1] = metricImperial1
        map[2] = metricImperial2

        return map
    }

    open val defaultDistanceUnit get() =
        mapOf(
            1 to units.METER,
            2 to units.FEET,
        )

    /**
     * Each UnitPerUnit pairs a distance unit with a time unit, for example kilometre with hour
     * under key 1 and mile with hour under key 2.
     */
    open val speedUnits: Map<Int, MutableList<UnitPerUnit>> get() {
        val map = mutableMapOf<Int, MutableList<UnitPerUnit>>()
        val speedMetricImperial1 = mutableListOf<UnitPerUnit>()
        speedMetricImperial1.add(UnitPerUnit(units.METER, units.SECONDS))
        speedMetricImperial1.add(UnitPerUnit(units.KILOMETER, units.HOURS))

        val speedMetricImperial2 = mutableListOf<UnitPerUnit>()
        speedMetricImperial2.add(UnitPerUnit(units.FEET, units.SECONDS))
        speedMetricImperial2.add(UnitPerUnit(units.MILE, units.HOURS))

        map[1] = speedMetricImperial1
        map[2] = speedMetricImperial2

        return map
    }

    open val defaultSpeedUnit get() =
        mapOf(
            1 to UnitPerUnit(units.KILOMETER, units.HOURS),
            2 to UnitPerUnit(units.MILE, units.HOURS),
        )

    /**
     * Ares and hectares appear only under key 1 and acres only under key 2, each list ordered from
     * smallest to largest.
     */
    open val areaUnits: Map<Int, MutableList<Unit>> get() {
        val map = mutableMapOf<Int, MutableList<Unit>>()
        val metricImperial1 = mutableListOf<Unit>()
        metricImperial1.add(units.SQUARE_CENTIMETERS)
        metricImperial1.add(units.SQUARE_METERS)
        metricImperial1.add(units.ARES)
        metricImperial1.add(units.HECTARES)
        metricImperial1.add(units.SQUARE_KILOMETERS)

        val metricImperial2 = mutableListOf<Unit>()
        metricImperial2.add(units.SQUARE_INCH)
        metricImperial2.add(units.SQUARE_FOOT)
        metricImperial2.add(units.SQUARE_YARDS)
        metricImperial2.add(units.ACRE)
        metricImperial2.add(units.SQUARE_MILES)
        map[1] = metricImperial1
        map[2] = metricImperial2
        return map
    }

    open val defaultAreaUnit get() =
        mapOf(
            1 to units.HECTARES,
            2 to units.ACRE,
        )

    /**
     * File names for separately stored groups of preferences.
     */
    open val unitsProtoFileName get() = "user_pref_units.pb"

    open val generalProtoFileName get() = "user_pref_general.pb"

    open val gPSProtoFileName get() = "user_pref_gps.pb"

    open val purchasesProtoFileName get() = "user_pref_purchases.pb"

    open val appRatingProtoFileName get() = "rate_me_proto_schema.pb"
}
