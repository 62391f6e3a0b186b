/*
 * Wraps Firebase Analytics so screens report a user action by calling one named method instead of
 * building the event themselves. Each send method picks a fixed event name from the companion
 * object. It may also pack one typed value into a Bundle under a fixed key, and hands both to
 * sendFirebaseEvent, which logs through FirebaseAnalytics for the stored context. The two setUser
 * methods turn a raw field area or field count into a coarse range label and store it as a user
 * property through setUserProperties. No call order is needed, since each method builds its own
 * Bundle and shares nothing with the others except the context.
 */
package lt.bratero.gpsfarmguide.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The context is used on every logging call to look up the FirebaseAnalytics instance, so it must
 * stay usable for as long as this object sends events.
 */
class FireAnalytics(val context: Context) {
    private val firebase = FirebaseAnalytics.getInstance(context)

    // DRAWER
    fun sendDrawerMap() {
        // Drawer events carry no parameters, so the null default Bundle reaches logEvent and the
        // event is logged with its name alone.
        sendFirebaseEvent(DRAWER_MAP_PRESSED)
    }

    fun sendDrawerFieldList() {
        sendFirebaseEvent(DRAWER_FIELD_LIST_PRESSED)
    }

    fun sendDrawerTrack() {
        sendFirebaseEvent(DRAWER_TRACKS_PRESSED)
    }

    fun sendDrawerContactUs() {
        sendFirebaseEvent(DRAWER_CONTACT_US_PRESSED)
    }

    fun sendDrawerSettings() {
        sendFirebaseEvent(DRAWER_SETTINGS_PRESSED)
    }

    // SETTINGS
    fun sendSettingSpeedUnit(speedType: String) {
        // Speed, distance, area, GPS accuracy and navigation choices all use the same key "unit",
        // so in reports they can be told apart only by their event name.
        val bundle = Bundle()
        bundle.putString("unit", speedType)
        sendFirebaseEvent(SETTING_SPEED_SELECTED, bundle)
    }

    fun sendSettingDistanceUnit(unitType: String) {
        val bundle = Bundle()
        bundle.putString("unit", unitType)
        sendFirebaseEvent(SETTING_DISTANCE_SELECTED, bundle)
    }

    fun sendSettingAreaUnit(unitType: String) {
        val bundle = Bundle()
        bundle.putString("unit", unitType)
        sendFirebaseEvent(SETTING_AREA_SELECTED, bundle)
    }

    fun sendSettingGpsAccuracyUnit(unitType: String) {
        val bundle = Bundle()
        bundle.putString("unit", unitType)
        sendFirebaseEvent(SETTING_GPS_ACCURACY_UNITS_SELECTED, bundle)
    }

    /**
     * Language is the one string setting stored under "lang" rather than "unit".
     */
    fun sendSettingsLanguage(lang: String) {
        val bundle = Bundle()
        bundle.putString("lang", lang)
        sendFirebaseEvent(SETTING_LANG_SELECTED, bundle)
    }

    fun sendSettingShowTutorialBtnClcick() {
        sendFirebaseEvent(SETTING_TUTORIALS_AGAIN_PRESSED)
    }

    fun sendSettingExternalGpsBtnClick() {
        sendFirebaseEvent(SETTING_EXTARNAL_GPS_SELECTED)
    }

    fun sendSettingDisplaySprayArea() {
        sendFirebaseEvent(SETTING_DISPLAY_SPRAY_AREA_SELECTED)
    }

    fun sendSettingNavigationUnit(unitType: String) {
        val bundle = Bundle()
        bundle.putString("unit", unitType)
        sendFirebaseEvent(SETTING_NAVIGATION_UNITS_SELECTED, bundle)
    }

    /**
     * Numeric settings go in with putDouble, so a width passed as 12.0 arrives as the
     * floating-point parameter "width" = 12.0.
     */
    fun sendSettingImplementWidth(width: Double) {
        val bundle = Bundle()
        bundle.putDouble("width", width)
        sendFirebaseEvent(SETTING_IMPLEMENT_WIDTH_CHANGED, bundle)
    }

    fun sendSettingGpsAntennaDistance(distance: Double) {
        val bundle = Bundle()
        bundle.putDouble("distance", distance)
        sendFirebaseEvent(SETTING_ANTENNA_DISTANCE_SELECTED, bundle)
    }

    fun sendSettingGpsAntennaLocation(location: Double) {
        val bundle = Bundle()
        bundle.putDouble("location", location)
        sendFirebaseEvent(SETTING_ANTENA_LOCATION_CHANGED, bundle)
    }

    /**
     * Stored as a true boolean parameter under "is_on", not as a string.
     */
    fun sendSettingKeepScreenOn(isOn: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("is_on", isOn)
        sendFirebaseEvent(SETTING_KEEP_SCREEN_ON_CHANGED, bundle)
    }

    /**
     * Uses the drawer event name, and the SKU string goes in unchanged under the upper-case key
     * "SKU", unlike the lower-case keys used elsewhere.
     */
    fun sendBuyAdFreeClicked(sku: String) {
        val bundle = Bundle()
        bundle.putString("SKU", sku)
        sendFirebaseEvent(DRAWER_BUY_AD_FREE_PRESSED, bundle)
    }

    /**
     * The pressed event has no parameters; the count of imported items is reported only by the
     * separate _RES event through its "import_count" integer.
     */
    fun sendImportAldeto() {
        sendFirebaseEvent(IMPORT_ALDETO_PRESSED)
    }

    /**
     * For example, sendImportAldetoRes(5) logs "import_aldeto_res" with import_count = 5.
     */
    fun sendImportAldetoRes(importCount: Int) {
        val bundle = Bundle()
        bundle.putInt("import_count", importCount)
        sendFirebaseEvent(IMPORT_ALDETO_RES, bundle)
    }

    /**
     * Same split as the Aldeto pair: a bare pressed event, then a result event with an
     * "import_count" integer.
     */
    fun sendImportShp() {
        sendFirebaseEvent(IMPORT_SHP_PRESSED)
    }

    fun sendShpRes(importCount: Int) {
        val bundle = Bundle()
        bundle.putInt("import_count", importCount)
        sendFirebaseEvent(IMPORT_SHP_RES, bundle)
    }
    //FIELDS LIST

    fun sendFieldOnClick() {
        sendFirebaseEvent(FIELD_ON_PRESSED)
    }

    fun sendFieldOnLongClick() {
        sendFirebaseEvent(FIELD_ON_LONG_PRESSED)
    }

    fun sendFieldSelect() {
        sendFirebaseEvent(FIELD_SELECT_PRESSED)
    }

    /**
     * The number of fields selected goes under "select_count", the same key the track select-all
     * event uses.
     */
    fun sendFieldSelectAll(count: Int) {
        val bundle = Bundle()
        bundle.putInt("select_count", count)
        sendFirebaseEvent(FIELD_SELECT_ALL_PRESSED, bundle)
    }

    fun sendFieldFilteredByGroup() {
        sendFirebaseEvent(FIELD_FILTER_BY_GROUP_SELECTED)
    }

    fun sendFieldInfomationEdit() {
        sendFirebaseEvent(FIELD_INFORMATION_EDIT_PRESSED)
    }

    fun sendFieldShareBtnClick() {
        sendFirebaseEvent(FIELD_SHARE_PRESSED)
    }

    fun sendFieldDelete() {
        sendFirebaseEvent(FIELD_DELETE_PRESSED)
    }

    /**
     * Shares the key "delete_count" with sendTrackMultiDelete, so field and track deletions differ
     * only by event name.
     */
    fun sendFieldMultiDelete(deleteCount: Int) {
        val bundle = Bundle()
        bundle.putInt("delete_count", deleteCount)
        sendFirebaseEvent(FIELD_MULTI_DELETE_PRESSED, bundle)
    }

    //TRACK LIST
    fun sendTrackClick() {
        // Logs "track_selected", a different event from the "track_select_pressed" sent by
        // sendTrackSelect.
        sendFirebaseEvent(TRACK_SELECTED)
    }

    fun sendTrackTitleEdit() {
        sendFirebaseEvent(TRACK_TITLE_EDIT_PRESSED)
    }

    fun sendTrackShowOnMap() {
        sendFirebaseEvent(TRACK_SHOW_ON_MAP_PRESSED)
    }

    fun sendTrackShareBtnClick() {
        sendFirebaseEvent(TRACK_SHARE_PRESSED)
    }

    fun sendTrackDelete() {
        sendFirebaseEvent(TRACK_DELETE_PRESSED)
    }

    fun sendTrackMultiDelete(count: Int) {
        val bundle = Bundle()
        bundle.putInt("delete_count", count)
        sendFirebaseEvent(TRACK_MULTI_DELETE_PRESSED, bundle)
    }

    fun sendTrackFilterByFields() {
        sendFirebaseEvent(TRACK_FILTER_BY_FIELDS_SELECTED)
    }

    fun sendTrackSelect() {
        sendFirebaseEvent(TRACK_SELECT_PRESSED)
    }

    fun sendTrackSelectAll(count: Int) {
        val bundle = Bundle()
        bundle.putInt("select_count", count)
        sendFirebaseEvent(TRACK_SELECT_ALL_PRESSED, bundle)
    }

    /**
     * The draw type integer goes under the key "layer_type", the same key sendMapLayerChange fills
     * with a string, but under a different event name.
     */
    fun sendMapFieldDraw(draw_type: Int) {
        val bundle = Bundle()
        bundle.putInt("layer_type", draw_type)
        sendFirebaseEvent(MAP_FIELD_DRAW_PRESSED, bundle)
    }

    // MAP ACTIVITY
    fun sendMapNavResume() {
        sendFirebaseEvent(MAP_NAV_RESUME_PRESSED)
    }

    fun sendMapNavDone() {
        sendFirebaseEvent(MAP_NAV_DONE_PRESSED)
    }

    fun sendMapNavStop() {
        sendFirebaseEvent(MAP_NAV_STOP_PRESSED)
    }

    fun sendMapNavStart() {
        sendFirebaseEvent(MAP_NAV_START_PRESSED)
    }

    fun sendMapLayerBtnClick() {
        sendFirebaseEvent(MAP_LAYER_PRESSED)
    }

    /**
     * The layer type is sent as the string it is given, with no check against a fixed set.
     */
    fun sendMapLayerChange(layerType: String) {
        val bundle = Bundle()
        bundle.putString("layer_type", layerType)
        sendFirebaseEvent(MAP_LAYER_CHANGED, bundle)
    }

    fun sendMapShareBtnClick() {
        sendFirebaseEvent(MAP_SHARE_PRESSED)
    }

    fun sendMapItemZoom() {
        sendFirebaseEvent(MAP_ITEM_ZOOM_PRESSED)
    }

    fun sendMapFieldCreateBtnClick() {
        sendFirebaseEvent(MAP_FIELD_CREATE_PRESSED)
    }

    fun sendMapFieldEditBtnClick() {
        sendFirebaseEvent(MAP_FIELD_EDIT_PRESSED)
    }

    fun sendMapFieldSelect() {
        sendFirebaseEvent(MAP_FIELD_SELECTED)
    }

    fun sendMapFieldDelete() {
        sendFirebaseEvent(MAP_FIELD_DELETE_PRESSED)
    }

    fun sendMapFieldTracks() {
        sendFirebaseEvent(MAP_FIELD_TRACKS_PRESSED)
    }

    fun sendMapImpWidth() {
        sendFirebaseEvent(MAP_IMP_WIDTH_PRESSED)
    }

    /**
     * The change is sent as a double under "change", with its sign kept as passed.
     */
    fun sendMapImpWidthChange(change: Double) {
        val bundle = Bundle()
        bundle.putDouble("change", change)
        sendFirebaseEvent(MAP_IMP_WIDTH_CHANGED, bundle)
    }

    fun sendMapSaveBtnClick() {
        sendFirebaseEvent(MAP_DRAW_SAVE_PRESSED)
    }

    fun sendMapCloseBtnClick() {
        sendFirebaseEvent(MAP_DRAW_CLOSE_PRESSED)
    }

    /**
     * One event name covers every share path, and the kind of share is set apart only by the
     * "share_type" string.
     */
    fun sendShareDialog(shareType: String) {
        val bundle = Bundle()
        bundle.putString("share_type", shareType)
        sendFirebaseEvent(SHARE_DIALOG, bundle)
    }

    fun sendMapFieldEditDialog(editType: String) {
        val bundle = Bundle()
        bundle.putString("edit_type", editType)
        sendFirebaseEvent(MAP_AB_POINT_CHANGED, bundle)
    }

    /**
     * Sends the AB-point event with no parameters.
     */
    fun sendABPointChange() {
        sendFirebaseEvent(MAP_AB_POINT_CHANGED)
    }

    //UPDATE
    fun sendUpdateDialogPresented() {
        // The three update-dialog events carry no parameters, so presented, update and cancel
        // counts can be compared directly by event name.
        sendFirebaseEvent(UPDATE_DIALOG_PRESENTED)
    }

    fun sendUpdateUpdatePressed() {
        sendFirebaseEvent(UPDATE_DIALOG_UPDATE_PRESSED)
    }

    fun sendUpdateCancel() {
        sendFirebaseEvent(UPDATE_DIALOG_CANCEL_PRESSED)
    }

    // -- PRIVATE --
    private fun sendFirebaseEvent(
        event: String,
        params: Bundle? = null
    ) {
        // Looks up the FirebaseAnalytics instance for the context on each call and passes params
        // through unchanged, so a null Bundle logs the event with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }

    private fun setUserProperties(
        property: String,
        value: String? = null
    ) {
        // Both callers in this class always pass a non-null range label, so the null default is
        // not used here.
        FirebaseAnalytics.getInstance(context).setUserProperty(property, value)
    }

    /**
     * Sorts the area into a range label, so the user property takes only a few distinct values;
     * each upper bound is inclusive, so 10.0 gives "1-10" and 10.5 gives "11-30".
     */
    fun setUserFieldArea(area: Double) {
        // Stays "0" only when the area is exactly 0.0; any other value goes through the when
        // below.
        var areaString = "0"

        if (area != 0.0) {
            // Branches are checked from the top and the first bound that holds wins. For example,
            // 250.0 fails 10, 30, 60, 100 and 150 and stops at 300, giving "151-300". A negative
            // area passes the first test and gets "1-10", and NaN fails every comparison and
            // reaches "501+".
            when {
                area <= 10 -> {
                    areaString = "1-10"
                }
                area <= 30 -> {
                    areaString = "11-30"
                }
                area <= 60 -> {
                    areaString = "31-60"
                }
                area <= 100 -> {
                    areaString = "61-100"
                }
                area <= 150 -> {
                    areaString = "101-150"
                }
                area <= 300 -> {
                    areaString = "151-300"
                }
                area <= 400 -> {
                    areaString = "301-400"
                }
                area <= 500 -> {
                    areaString = "401-500"
                }
                else -> {
                    // Any area above 500 lands here, for example 500.01 or 10000.0.
                    areaString = "501+"
                }
            }
        }

        // The label is stored under the user property name "field_area" and replaces the value set
        // by the previous call.
        setUserProperties(USER_FIELD_AREA, areaString)
    }

    fun setUserFieldCount(fieldCount: Int) {
        // Uses the same scheme as setUserFieldArea; the count is an Int, so each bound is an exact
        // whole number.
        var countString = "0"

        if (fieldCount != 0) {
            // The first bound that holds wins. For example, 35 passes 3, 7, 12, 20 and 30 and
            // matches 40, giving "31-40". A count of 1 gives "1-3", and a negative count also gets
            // "1-3".
            when {
                fieldCount <= 3 -> {
                    countString = "1-3"
                }
                fieldCount <= 7 -> {
                    countString = "4-7"
                }
                fieldCount <= 12 -> {
                    countString = "8-12"
                }
                fieldCount <= 20 -> {
                    countString = "13-20"
                }
                fieldCount <= 30 -> {
                    countString = "20-30"
                }
                fieldCount <= 40 -> {
                    countString = "31-40"
                }
                fieldCount <= 60 -> {
                    countString = "41-60"
                }
                fieldCount <= 100 -> {
                    countString = "61-100"
                }
                else -> {
                    // Any count of 101 or more gets this label.
                    countString = "101+"
                }
            }
        }

        // Stored under the user property name "field_count", which replaces the label from the
        // previous call.
        setUserProperties(USER_FIELD_COUNT, countString)
    }

    /**
     * These strings are the names that appear in Firebase. Changing a value changes what gets
     * logged, while renaming a constant does not.
     */
    companion object {
        private const val DRAWER_MAP_PRESSED = "drawer_map_pressed"
        private const val DRAWER_FIELD_LIST_PRESSED = "drawer_field_list_pressed"
        private const val DRAWER_TRACKS_PRESSED = "drawer_tracks_pressed"
        private const val DRAWER_SETTINGS_PRESSED = "drawer_settings_pressed"
        private const val DRAWER_CONTACT_US_PRESSED = "drawer_contact_us_pressed"
        private const val DRAWER_BUY_AD_FREE_PRESSED = "drawer_buy_ad_free_pressed"

        //SETTINGS
        private const val SETTING_LANG_SELECTED = "setting_lang_selected"
        private const val SETTING_TUTORIALS_AGAIN_PRESSED =
            "setting_tutorials_again_pressed"
        private const val SETTING_EXTARNAL_GPS_SELECTED = "setting_extarnal_gps_selected"
        private const val SETTING_DISPLAY_SPRAY_AREA_SELECTED =
            "setting_display_spray_area_selected"
        private const val SETTING_SPEED_SELECTED = "setting_speed_selected"
        private const val SETTING_DISTANCE_SELECTED = "setting_distance_selected"
        private const val SETTING_AREA_SELECTED = "setting_area_selected"
        private const val SETTING_NAVIGATION_UNITS_SELECTED =
            "setting_navigation_units_selected"
        private const val SETTING_GPS_ACCURACY_UNITS_SELECTED =
            "setting_gps_accuracy_units_selected"
        private const val SETTING_IMPLEMENT_WIDTH_CHANGED =
            "setting_implement_width_changed"
        private const val SETTING_ANTENNA_DISTANCE_SELECTED =
            "setting_antenna_distance_selected"
        private const val SETTING_ANTENA_LOCATION_CHANGED =
            "setting_antena_location_changed"
        private const val SETTING_KEEP_SCREEN_ON_CHANGED =
            "setting_keep_screen_on_changed"

        private const val IMPORT_ALDETO_PRESSED = "import_aldeto_pressed"
        private const val IMPORT_ALDETO_RES = "import_aldeto_res"
        private const val IMPORT_SHP_PRESSED = "import_shp_pressed"
        private const val IMPORT_SHP_RES = "import_shp_res"

        //FIELD LIST
        private const val FIELD_ON_PRESSED = "field_on_pressed"
        private const val FIELD_ON_LONG_PRESSED = "field_on_long_pressed"
        private const val FIELD_INFORMATION_EDIT_PRESSED =
            "field_information_edit_pressed"
        private const val FIELD_SHARE_PRESSED = "field_share_pressed"
        private const val FIELD_DELETE_PRESSED = "field_delete_pressed"
        private const val FIELD_MULTI_DELETE_PRESSED = "field_multi_delete_pressed"
        private const val FIELD_SELECT_ALL_PRESSED = "field_select_all_pressed"
        private const val FIELD_FILTER_BY_GROUP_SELECTED =
            "field_filter_by_group_selected"
        private const val FIELD_SELECT_PRESSED = "field_select_pressed"

        private const val TRACK_SHARE_PRESSED = "track_share_pressed"
        private const val TRACK_TITLE_EDIT_PRESSED = "track_title_edit_pressed"
        private const val TRACK_DELETE_PRESSED = "track_delete_pressed"
        private const val TRACK_MULTI_DELETE_PRESSED = "track_multi_delete_pressed"
        private const val TRACK_SHOW_ON_MAP_PRESSED = "track_show_on_map_pressed"
        private const val TRACK_FILTER_BY_FIELDS_SELECTED =
            "track_filter_by_fields_selected"
        private const val TRACK_SELECT_ALL_PRESSED = "track_select_all_pressed"
        private const val TRACK_SELECT_PRESSED = "track_select_pressed"
        private const val TRACK_SELECTED = "track_selected"

        // MAP ACTIVITY
        private const val MAP_NAV_RESUME_PRESSED = "map_nav_resume_pressed"
        private const val MAP_NAV_DONE_PRESSED = "map_nav_done_pressed"
        private const val MAP_NAV_STOP_PRESSED = "map_nav_stop_pressed"
        private const val MAP_NAV_START_PRESSED = "map_nav_start_pressed"
        private const val MAP_LAYER_PRESSED = "map_layer_pressed"
        private const val MAP_LAYER_CHANGED = "map_layer_changed"
        private const val MAP_IMP_WIDTH_PRESSED = "map_imp_width_pressed"
        private const val MAP_IMP_WIDTH_CHANGED = "map_imp_width_changed"
        private const val MAP_DRAW_CLOSE_PRESSED = "map_draw_close_pressed"
        private const val MAP_DRAW_SAVE_PRESSED = "map_draw_save_pressed"
        private const val MAP_SHARE_PRESSED = "map_share_pressed"
        private const val SHARE_DIALOG = "share_dialog"
        private const val MAP_ITEM_ZOOM_PRESSED = "map_item_zoom_pressed"
        private const val MAP_FIELD_CREATE_PRESSED = "map_field_create_pressed"
        private const val MAP_FIELD_SELECTED = "map_field_selected"
        private const val MAP_FIELD_DELETE_PRESSED = "map_field_delete_pressed"
        private const val MAP_FIELD_EDIT_PRESSED = "map_field_edit_pressed"
        private const val MAP_FIELD_TRACKS_PRESSED = "map_field_tracks_pressed"
        private const val MAP_FIELD_DRAW_PRESSED = "map_field_draw"
        private const val MAP_AB_POINT_CHANGED = "map_ab_point_changed"

        /**
         * These two are user property names, not event names, and only the setUser methods pass
         * them to setUserProperties.
         */
        private const val USER_FIELD_AREA = "field_area"
        private const val USER_FIELD_COUNT = "field_count"

        //UPDATE
        private const val UPDATE_DIALOG_PRESENTED = "update_dialog_presented"
        private const val UPDATE_DIALOG_UPDATE_PRESSED = "update_dialog_update_pressed"
        private const val UPDATE_DIALOG_CANCEL_PRESSED = "update_dialog_cancel_pressed"
    }
}
