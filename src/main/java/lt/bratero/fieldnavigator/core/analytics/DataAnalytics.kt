/*
 * Wraps a FirebaseAnalytics instance so callers log events and user properties through enums
 * instead of raw strings. logDataEvent joins an object name and an action into a single event
 * name, and logUserProperty forwards a key and a value. The companion constants name bundle
 * parameters and the values of the day/night property.
 */
package lt.bratero.fieldnavigator.core.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class DataAnalytics(val mFirebaseAnalytics: FirebaseAnalytics) {
    enum class DataObject(val objectName: String) {
        GROUP("group"),
        FIELD("field"),
        TRACK("track"),
        WAYLINE("wayline"),
        EQUIPMENT("equipment"),
        SEARCH("searchItem"),
        FREE_RIDE_PROMO("freeRidePromo")
    }

    enum class Event(val action: String) {
        CREATE("create"),
        EDIT("edit"),
        DELETE("delete"),
        SHARE("share"),
        IMPORT("import"),
        SET_GROUP("setGroup"),
        SET_COLOR("setColor")
    }

    enum class UserProperty(val property: String) {
        FIELD_AREA("field_area"),
        FIELD_COUNT("field_count"),
        TRACK_COUNT("track_count"),
        WAYLINE_COUNT("wayline_count"),
        GROUPS_COUNT("groups_count"),
        DAY_NIGHT_MODE("ui_day_night_mode")
    }

    /**
     * FIELD with SET_COLOR logs the event "field_setColor"; a null bundle logs it without
     * parameters.
     */
    fun logDataEvent(target: DataObject, event: Event, bundle: Bundle? = null) {
        mFirebaseAnalytics.logEvent(target.objectName + "_" + event.action, bundle)
    }

    /**
     * The value is passed unchanged; Firebase clears the property when it is null.
     */
    fun logUserProperty(property: UserProperty, value: String?) {
        mFirebaseAnalytics.setUserProperty(property.property, value)
    }

    companion object {
        const val PARAM_EQUIPMENT_WIDTH_METERS = "equipment_width_meters"
        const val PARAM_AREA_SQ_METERS = "area_sq_meters"
        const val PARAM_PERIMETER_METERS = "perimeter_meters"
        const val PARAM_COLOR = "color"
        const val UI_MODE_LIGHT = "light"
        const val UI_MODE_DARK = "dark"
    }


}
