package lt.bratero.gpsfarmguide.utils

import android.content.Context
import lt.aldeto.libraries.externalgps.providers.usb.USBDeviceManagerConfigs
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.gpsfarmguide.App
import lt.bratero.gpsfarmguide.utils.units.UnitPerUnit
import lt.bratero.gpsfarmguide.utils.units.Units
import lt.taltavo.magicpreferences.MagicBooleanPreference
import lt.taltavo.magicpreferences.MagicFloatPreference
import lt.taltavo.magicpreferences.MagicIntegerPreference
import lt.taltavo.magicpreferences.MagicLongPreference
import lt.taltavo.magicpreferences.MagicStringPreference

@Deprecated("This is historical documentation. Do not use this for anything.")
class Preferences(val context: Context) {

    companion object {
        /**
         * Kept as a constant so the same key string backs LAST_SHOWN_ON_APP_OPEN_AD.
         */
        const val LAST_SHOWN_ON_APP_OPEN_AD_NAME = "last_shown_on_app_open_ad"

        /**
         * The settings screen finds its check boxes by these keys, so the check box and the
         * preference below read and write the same value.
         */
        const val DISPLAY_SPRAYED_NAME = "display_sprayed"
        const val AREA_SHOWN_AS_POLYLINE_NAME = "area_shown_as_polyline"

        private val instance: Preferences by lazy { Preferences(App.getContext().applicationContext) }

        /**
         * One shared instance on the application context.
         */
        fun getPreferences(): Preferences {
            return instance
        }

        /**
         * Name of the chosen unit, as the unit conversions in Mathematics take it (for example
         * "km" or "ha").
         */
        @JvmStatic
        fun getDistanceUnit(context: Context): String {
            return Preferences(context).getDistanceUnit().name
        }

        @JvmStatic
        fun getAreaUnit(context: Context): String {
            return Preferences(context).getAreaUnit().name
        }

        /**
         * The composite name, for example "km/h".
         */
        @JvmStatic
        fun getSpeedUnit(context: Context): String {
            return Preferences(context).getSpeedUnit().getCompositeUnitName()
        }

        @JvmStatic
        fun getDeflectionUnit(context: Context): String {
            return Preferences(context).getDeflectionUnit().name
        }

        @JvmStatic
        fun getGpsAccuracyUnit(context: Context): String {
            return Preferences(context).getAccuracyUnit().name
        }
    }

    @Deprecated("not used at this moment")
    val ADS_REMOVED = MagicBooleanPreference(null, "ads_removed", false)

    val ADS_REMOVED_SELECTED_SKU = MagicStringPreference(null, "ads_remove_selected_sku", "remove_ads")

    /**
     * Default 0L is returned until a time has been stored.
     */
    val LAST_SHOWN_ON_APP_OPEN_AD = MagicLongPreference(null, LAST_SHOWN_ON_APP_OPEN_AD_NAME, 0L)

    /**
     * How many times the spray screen has counted towards its next ad.
     */
    val AD_SHOW_COUNTER = MagicIntegerPreference(null, "ad_show_counter", 0)

    /**
     * GPS fixes per second; one until the user picks another rate.
     */
    val GPS_REFRESH_RATE = MagicFloatPreference(null, "gps_refresh_rate", 1f)

    val DISPLAY_SPRAYED = MagicBooleanPreference(null, DISPLAY_SPRAYED_NAME, true)
    val AREA_SHOWN_AS_POLYLINE = MagicBooleanPreference(null, AREA_SHOWN_AS_POLYLINE_NAME, false)
    val KEEP_SCREEN_ON = MagicBooleanPreference(null, "keep_screen_on", true)
    val RUN_TUTORIALS_DIALOG_SKIP = MagicBooleanPreference(null, "run_tutorials_dialog_skip", false)

    /**
     * Offsets in metres, stored as floats like the equipment width in LastPickPrefrences.
     */
    val GPS_LOCATION_IN_TRACTOR = MagicFloatPreference(null, "gps_location_in_tractor", 0f)
    val IMPLEMENT_LOCATION = MagicFloatPreference(null, "implement_location", 0f)

    /**
     * Accuracy in metres above which a fix is flagged as poor.
     */
    val MINIMAL_GPS_ACCURACY = MagicFloatPreference(null, "minimal_gps_accuracy", 10f)

    /**
     * Serial settings of a USB GPS receiver, as UsbSerialInterface constants. The defaults are
     * those of USBDeviceManagerConfigs.
     */
    val GPS_USB_BAUD_RATE = MagicIntegerPreference(null, "gps_usb_baud_rate", USBDeviceManagerConfigs.createDefault().baudRate)
    val GPS_USB_DATA_BITS = MagicIntegerPreference(null, "gps_usb_data_bits", USBDeviceManagerConfigs.createDefault().dataBits)
    val GPS_USB_STOP_BITS = MagicIntegerPreference(null, "gps_usb_stop_bits", USBDeviceManagerConfigs.createDefault().stopBits)
    val GPS_USB_PARITY = MagicIntegerPreference(null, "gps_usb_parity", USBDeviceManagerConfigs.createDefault().parity)
    val GPS_USB_FLOW_CONTROL = MagicIntegerPreference(null, "gps_usb_flow_control", USBDeviceManagerConfigs.createDefault().flowControl)

    /**
     * Unit ids under the keys the settings screen listens to. A speed unit is stored as
     * "<distance id>/<time id>", for example "km/h".
     */
    val SELECTED_DISTANCE_UNIT = MagicStringPreference(null, "selected_distance_unit", "m")
    val SELECTED_AREA_UNIT = MagicStringPreference(null, "selected_area_unit", "ha")
    val SELECTED_SPEED_UNIT = MagicStringPreference(null, "selected_speed_unit", "km/h")
    val SELECTED_DEFLECTION_UNIT = MagicStringPreference(null, "selected_deflection_unit", "cm")
    val SELECTED_ACCURACY_UNIT = MagicStringPreference(null, "selected_accuracy_unit", "m")

    /**
     * The Context is passed on every call instead of using the constructor's context.
     */
    fun getLastOnAppOpenAdShown(context: Context): Long {
        return LAST_SHOWN_ON_APP_OPEN_AD.get(context)
    }

    fun setLastOnAppOpenAdShown(context: Context, lastShown: Long) {
        LAST_SHOWN_ON_APP_OPEN_AD.set(context, lastShown)
    }

    fun getDistanceUnit(): Unit {
        return findUnit(SELECTED_DISTANCE_UNIT.get(context), Units.getInstance(context).METER)
    }

    fun setDistanceUnit(unit: Unit) {
        SELECTED_DISTANCE_UNIT.set(context, unit.id)
    }

    fun getAreaUnit(): Unit {
        return findUnit(SELECTED_AREA_UNIT.get(context), Units.getInstance(context).HECTARES)
    }

    fun setAreaUnit(unit: Unit) {
        SELECTED_AREA_UNIT.set(context, unit.id)
    }

    fun getSpeedUnit(): UnitPerUnit {
        val ids = SELECTED_SPEED_UNIT.get(context).split("/")
        return UnitPerUnit(
            findUnit(ids[0], Units.getInstance(context).KILOMETER),
            findUnit(ids.getOrNull(1), Units.getInstance(context).HOURS)
        )
    }

    fun setSpeedUnit(unit: UnitPerUnit) {
        SELECTED_SPEED_UNIT.set(context, unit.unitOne.id + "/" + unit.unitTwo.id)
    }

    fun getDeflectionUnit(): Unit {
        return findUnit(SELECTED_DEFLECTION_UNIT.get(context), Units.getInstance(context).CENTIMETER)
    }

    fun setDeflectionUnit(unit: Unit) {
        SELECTED_DEFLECTION_UNIT.set(context, unit.id)
    }

    fun getAccuracyUnit(): Unit {
        return findUnit(SELECTED_ACCURACY_UNIT.get(context), Units.getInstance(context).METER)
    }

    fun setAccuracyUnit(unit: Unit) {
        SELECTED_ACCURACY_UNIT.set(context, unit.id)
    }

    fun getGPSLocationInTractor(): Double {
        return GPS_LOCATION_IN_TRACTOR.get(context).toDouble()
    }

    fun setGpsLocationInTractor(meters: Double) {
        GPS_LOCATION_IN_TRACTOR.set(context, meters.toFloat())
    }

    fun getImplementLocation(): Double {
        return IMPLEMENT_LOCATION.get(context).toDouble()
    }

    fun setImplementLocation(meters: Double) {
        IMPLEMENT_LOCATION.set(context, meters.toFloat())
    }

    fun getMinimalGPSAccuracy(): Double {
        return MINIMAL_GPS_ACCURACY.get(context).toDouble()
    }

    fun isKeepScreenOn(): Boolean {
        return KEEP_SCREEN_ON.get(context)
    }

    fun isDisplaySprayedArea(): Boolean {
        return DISPLAY_SPRAYED.get(context)
    }

    /**
     * The units lookup map holds no time units, so those are matched here; an unknown id gives
     * the fallback.
     */
    private fun findUnit(id: String?, fallback: Unit): Unit {
        val units = Units.getInstance(context)
        return units.hashMap[id]
            ?: listOf(units.MILISECONDS, units.SECONDS, units.MINUTES, units.HOURS).firstOrNull { it.id == id }
            ?: fallback
    }
}
