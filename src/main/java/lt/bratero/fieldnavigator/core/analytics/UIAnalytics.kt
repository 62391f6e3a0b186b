/*
 * Maps each tracked screen interaction to a fixed analytics event name and sends it to Firebase
 * Analytics. Each nested enum groups the events of one screen or map state. Each constant carries
 * its literal name and exposes it through the UiAnalyticsEvent interface. A caller passes a
 * constant and an optional parameter Bundle to logUiEvent, which forwards the name unchanged. The
 * string literal, not the constant's identifier, is what reaches Firebase. The class keeps no
 * state beyond the Firebase instance it is given.
 */
package lt.bratero.fieldnavigator.core.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds no state of its own, so one instance can serve every screen. Every call goes through the
 * FirebaseAnalytics object supplied at construction.
 */
class UIAnalytics(val mFirebaseAnalytics: FirebaseAnalytics) {

    /**
     * Accepts any UiAnalyticsEvent, so the enum type the caller picks decides the screen prefix.
     * For example, MapIdleState.ZOOM_IN_OUT_CLICK logs "Map_ZoomInOut_Click", while
     * MapFieldEditState.ZOOM_IN_OUT_CLICK logs "Map_FieldEdit_ZoomInOut_Click".
     */
    fun logUiEvent(event: UiAnalyticsEvent, arguments: Bundle?) {
        // Passes the name through without checks or changes. A null arguments Bundle logs the
        // event with no parameters.
        mFirebaseAnalytics.logEvent(event.getEvent(), arguments)
    }

    /**
     * Parameter keys for the Bundle handed to logUiEvent. Nothing in this class inserts them, so
     * callers decide which event carries which key.
     */
    companion object {
        /**
         * The key string is plural, "stars", although the constant name is singular. Reports show
         * the parameter under "stars".
         */
        const val ARGUMENT_STAR = "stars"
        const val ARGUMENT_TIMES_SHOWN_BEFORE = "times_shown_before"
        const val ARGUMENT_TYPE = "type"
    }

    /**
     * The only contract between the enums and logUiEvent. An interface here holds no name, so each
     * enum below keeps its own eventName property and returns it from getEvent.
     */
    interface UiAnalyticsEvent {
        fun getEvent(): String
    }

    /**
     * Names in this enum have only the "Map_" prefix, with no state segment between the prefix and
     * the action.
     */
    enum class MapIdleState(val eventName: String) : UiAnalyticsEvent {
        ZOOM_IN_OUT_CLICK("Map_ZoomInOut_Click"),
        ZOOM_MAP_GESTURE("Map_ZoomMap_Gesture"),
        MAP_FOCUS_CLICK("Map_Focus_Click"),
        MAP_GPS_FOCUS_CLICK("Map_GpsFocus_Click"),
        MAP_LAYER_CLICK("Map_Layer_Click"),
        MAP_LAYER_CHANGE("Map_Layer_Change"),
        MAP_FIELD_CLICK("Map_Field_Click"),
        MAP_NAVIGATION_CLICK("Map_Navigation_Click"),
        /**
         * No other map-state enum has a counterpart to this constant.
         */
        MAP_CREATE_FIELD_CLICK("Map_CreateField_Click");

        /**
         * Returns the constructor string. Renaming the constant leaves the logged name untouched,
         * but editing the string changes what Firebase receives, and events already recorded keep
         * the old name.
         */
        override fun getEvent(): String = eventName
    }

    /**
     * Shares MapIdleState's constant names except MAP_CREATE_FIELD_CLICK. Every name adds the
     * "Map_AddressSelectedState_" segment, so the two states stay separate in reports.
     */
    enum class MapAddressSelectedState(val eventName: String) : UiAnalyticsEvent {
        ZOOM_IN_OUT_CLICK("Map_AddressSelectedState_ZoomInOut_Click"),
        ZOOM_MAP_GESTURE("Map_AddressSelectedState_ZoomMap_Gesture"),
        MAP_FOCUS_CLICK("Map_AddressSelectedState_Focus_Click"),
        MAP_GPS_FOCUS_CLICK("Map_AddressSelectedState_GpsFocus_Click"),
        MAP_LAYER_CLICK("Map_AddressSelectedState_Layer_Click"),
        MAP_LAYER_CHANGE("Map_AddressSelectedState_Layer_Change"),
        MAP_FIELD_CLICK("Map_AddressSelectedState_Field_Click"),
        /**
         * Same identifier as in MapIdleState, yet the logged action segment is "ShowInMaps" rather
         * than "Navigation".
         */
        MAP_NAVIGATION_CLICK("Map_AddressSelectedState_ShowInMaps_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Here the constants drop the MAP_ prefix, as in FOCUS_CLICK rather than MAP_FOCUS_CLICK. Code
     * that picks the same action from several map-state enums must use each enum's own identifier.
     */
    enum class MapFieldEditState(val eventName: String) : UiAnalyticsEvent {
        ZOOM_IN_OUT_CLICK("Map_FieldEdit_ZoomInOut_Click"),
        ZOOM_MAP_GESTURE("Map_FieldEdit_ZoomMap_Gesture"),
        FOCUS_CLICK("Map_FieldEdit_Focus_Click"),
        GPS_FOCUS_CLICK("Map_FieldEdit_GpsFocus_Click"),
        HOLE_CLICK("Map_FieldEdit_Hole_Click"),
        /**
         * The identifier says ADD_HOLE, but the logged segment is "CreateHole".
         */
        ADD_HOLE_CLICK("Map_FieldEdit_CreateHole_Click"),
        EDIT_COORDINATE_CLICK("Map_FieldEdit_EditCoordinate_Click"),
        PREVIOUS_POINT_CLICK("Map_FieldEdit_PreviousPoint_Click"),
        NEXT_POINT_CLICK("Map_FieldEdit_NextPoint_Click"),
        REMOVE_POINT_CLICK("Map_FieldEdit_RemovePoint_Click"),
        ADD_POINT_CLICK("Map_FieldEdit_AddPoint_Click"),
        UNDO_CLICK("Map_FieldEdit_Undo_Click"),
        REDO_CLICK("Map_FieldEdit_Redo_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Has GPS_FOCUS_CLICK but no plain focus click or layer events, unlike the idle and
     * address-selected states. Those actions have no name to log in this state.
     */
    enum class MapFieldNavigationState(val eventName: String) : UiAnalyticsEvent {
        ZOOM_MAP_GESTURE("Map_FieldNavigation_ZoomMap_Gesture"),
        ZOOM_IN_OUT_CLICK("Map_FieldNavigation_ZoomInOut_Click"),
        GPS_FOCUS_CLICK("Map_FieldNavigation_GpsFocus_Click"),
        /**
         * A_CLICK and B_CLICK log the single letters "A" and "B" literally as the action segment.
         */
        A_CLICK("Map_FieldNavigation_A_Click"),
        B_CLICK("Map_FieldNavigation_B_Click"),
        PAUSE_CLICK("Map_FieldNavigation_Pause_Click"),
        DONE_CLICK("Map_FieldNavigation_Done_Click"),
        RESUME_CLICK("Map_FieldNavigation_Resume_Click"),
        CHOOSE_WAYLINE_CLICK("Map_FieldNavigation_ChooseWayline_Click"),
        NAVIGATION_CARD_CLICK("Map_FieldNavigation_NaviCard_Click"),
        SET_WIDTH_CLICK("Map_FieldNavigation_SetWidth_Click"),
        /**
         * The identifier starts with GPS_, but the logged name is
         * "Map_FieldNavigation_2d3d_Click".
         */
        GPS_2D3D_CLICK("Map_FieldNavigation_2d3d_Click"),
        SHIFT_LEFT_CLICK("Map_FieldNavigation_ShiftLeft_Click"),
        SHIFT_RIGHT_CLICK("Map_FieldNavigation_ShiftRight_Click"),
        SHIFT_CENTER_CLICK("Map_FieldNavigation_ShiftCenter_Click"),
        SHIFT_SIZE_CHANGE_CLICK("Map_FieldNavigation_ShiftSizeChange_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * NAVIGATION_CLICK, NEW_NAVIGATION_CLICK and CONTINUE_NAVIGATION_CLICK are three distinct
     * names, so each entry into navigation from this state is counted separately.
     */
    enum class MapFieldSelectedState(val eventName: String) : UiAnalyticsEvent {
        ZOOM_IN_OUT_CLICK("Map_FieldSelected_ZoomInOut_Click"),
        ZOOM_MAP_GESTURE("Map_FieldSelected_ZoomMap_Gesture"),
        FOCUS_CLICK("Map_FieldSelected_Focus_Click"),
        GPS_FOCUS_CLICK("Map_FieldSelected_GpsFocus_Click"),
        FIELD_CLICK("Map_FieldSelected_Field_Click"),
        NAVIGATION_CLICK("Map_FieldSelected_Navigation_Click"),
        NEW_NAVIGATION_CLICK("Map_FieldSelected_NewNavigation_Click"),
        CHOOSE_WAYLINE_CLICK("Map_FieldSelected_ChooseWayline_Click"),
        /**
         * The logged segment is shortened to "ContinueNavi".
         */
        CONTINUE_NAVIGATION_CLICK("Map_FieldSelected_ContinueNavi_Click"),
        FIELD_CARD_CLICK("Map_FieldSelected_FieldCard_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Has MAP_CLICK and BACK_CLICK, but no GPS focus event, unlike the map-state enums.
     */
    enum class FieldInfo(val eventName: String) : UiAnalyticsEvent {
        SHARE_CLICK("FieldInfo_Share_Click"),
        EDIT_CLICK("FieldInfo_Edit_Click"),
        BACK_CLICK("FieldInfo_Back_Click"),
        FOCUS_CLICK("FieldInfo_Focus_Click"),
        LAYER_CLICK("FieldInfo_Layer_Click"),
        LAYER_CHANGE("FieldInfo_Layer_Change"),
        NEW_NAVIGATION_CLICK("FieldInfo_NewNavigation_Click"),
        MAP_CLICK("FieldInfo_Map_Click");

        override fun getEvent(): String = eventName
    }

    enum class FieldInfoEdit(val eventName: String) : UiAnalyticsEvent {
        /**
         * Display events such as this one end in "_Shown" instead of "_Click". Every SHOWN
         * constant in this class follows that pattern.
         */
        SHOWN("FieldInfoEdit_Shown"),
        SELECT_GROUP_CLICK("FieldInfoEdit_SelectGroup_Click"),
        SELECT_COLOR_CLICK("FieldInfoEdit_SelectColor_Click"),
        SAVE_CLICK("FieldInfoEdit_Save_Click"),
        REMOVE_GROUP_CLICK("FieldInfoEdit_RemoveGroup_Click"),
        CANCEL_CLICK("FieldInfoEdit_Cancel_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Holds only the display event and two button events; there is no close or back event.
     */
    enum class NavigationMessage(val eventName: String) : UiAnalyticsEvent {
        SHOWN("NavigationMessage_Shown"),
        FIELD_LIST_CLICK("NavigationMessage_FieldList_Click"),
        GOT_IT_CLICK("NavigationMessage_GotIt_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * The enum is spelled NavigationSetup, but every logged name uses the prefix "NavigationSetUp"
     * with a capital U.
     */
    enum class NavigationSetup(val eventName: String) : UiAnalyticsEvent {
        SHOWN("NavigationSetUp_Shown"),
        NEXT_CLICK("NavigationSetUp_Next_Click"),
        VALUE_UP_DOWN_CLICK("NavigationSetUp_ValueUpDown_Click"),
        /**
         * VALUE_UP_DOWN_CLICK and VALUE_CHANGE are separate names. A caller that sends both for
         * one edit produces two events.
         */
        VALUE_CHANGE("NavigationSetUp_Value_Change"),
        BACK_CLICK("NavigationSetUp_Back_Click"),
        GPS_MODE_CLICK("NavigationSetUp_GpsMode_Click"),
        MANUAL_MODE_CLICK("NavigationSetUp_ManualMode_Click"),
        LINE_MODE_CLICK("NavigationSetUp_LineMode_Click"),
        CURVE_MODE_CLICK("NavigationSetUp_CurveMode_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Each creation option logs its own event name rather than sharing one name with a type
     * parameter.
     */
    enum class FieldCreateMode(val eventName: String) : UiAnalyticsEvent {
        SHOWN("FieldCreateMode_Shown"),
        MANUAL_CLICK("FieldCreateMode_Manual_Click"),
        GPS_CLICK("FieldCreateMode_Gps_Click"),
        IMPORT_CLICK("FieldCreateMode_Import_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * WAYLINE_CLICK and NAVIGATE_CLICK are distinct, so selecting a wayline and starting
     * navigation from this screen are separate events.
     */
    enum class FieldWaylines(val eventName: String) : UiAnalyticsEvent {
        IMPORT_CLICK("FieldWaylines_Import_Click"),
        SEARCH_CLICK("FieldWaylines_Search_Click"),
        WAYLINE_CLICK("FieldWaylines_Wayline_Click"),
        NAVIGATE_CLICK("FieldWaylines_Navigate_Click"),
        CREATE_WAYLINE_CLICK("FieldWaylines_CreateWayline_Click"),
        WAYLINE_DELETE_CLICK("FieldWaylines_WaylineDelete_Click"),
        WAYLINE_SHARE_CLICK("FieldWaylines_WaylineShare_Click"),
        WAYLINE_EDIT_CLICK("FieldWaylines_WaylineEdit_Click"),
        FOCUS_CLICK("FieldWaylines_Focus_Click"),
        LAYER_CLICK("FieldWaylines_Layer_Click"),
        LAYER_CHANGE("FieldWaylines_Layer_Change"),
        BACK_CLICK("FieldWaylines_Back_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * EDIT_DETAILS_CLICK and EDIT_SHAPE_CLICK keep the two edit paths apart. Besides SHOWN, only a
     * delete action is recorded.
     */
    enum class FieldEditOption(val eventName: String) : UiAnalyticsEvent {
        SHOWN("FieldEditOption_Shown"),
        EDIT_DETAILS_CLICK("FieldEditOption_EditDetails_Click"),
        EDIT_SHAPE_CLICK("FieldEditOption_EditShape_Click"),
        DELETE_CLICK("FieldEditOption_Delete_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Bulk actions insert "Multiselect_" after the "FieldList_" prefix. For example,
     * MULTISELECT_SET_GROUP_CLICK logs "FieldList_Multiselect_SetGroup_Click".
     */
    enum class FieldList(val eventName: String) : UiAnalyticsEvent {
        IMPORT_CLICK("FieldList_Import_Click"),
        MULTISELECT_CLICK("FieldList_Multiselect_Click"),
        SORT_CLICK("FieldList_Sort_Click"),
        GROUP_CLICK("FieldList_Group_Click"),
        GROUP_CHANGE("FieldList_Group_Change"),
        SEARCH_CLICK("FieldList_Search_Click"),
        FIELD_CLICK("FieldList_Field_Click"),
        /**
         * A long press logs "LongClick", so it is never counted together with FIELD_CLICK.
         */
        FIELD_LONG_CLICK("FieldList_Field_LongClick"),
        MULTISELECT_SET_GROUP_CLICK("FieldList_Multiselect_SetGroup_Click"),
        MULTISELECT_SET_COLOR_CLICK("FieldList_Multiselect_SetColor_Click"),
        MULTISELECT_DELETE_CLICK("FieldList_Multiselect_Delete_Click"),
        MULTISELECT_SHARE_CLICK("FieldList_Multiselect_Share_Click"),
        MULTISELECT_ALL_CLICK("FieldList_Multiselect_All_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Holds just two events; nothing here records the list being shown.
     */
    enum class FieldTracks(val eventName: String) : UiAnalyticsEvent {
        TRACK_CLICK("FieldTracks_Track_Click"),
        BACK_CLICK("FieldTracks_Back_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Unlike FieldList, there are no multiselect, long-click or import events.
     */
    enum class GroupList(val eventName: String) : UiAnalyticsEvent {
        CREATE_GROUP_CLICK("GroupList_CreateGroup_Click"),
        SEARCH_CLICK("GroupList_Search_Click"),
        GROUP_DELETE_CLICK("GroupList_GroupDelete_Click"),
        GROUP_EDIT_CLICK("GroupList_GroupEdit_Click"),
        GROUP_CLICK("GroupList_Group_Click");

        override fun getEvent(): String = eventName
    }

    enum class TrackInfo(val eventName: String) : UiAnalyticsEvent {
        /**
         * Logs "TrackInfo_Opened" rather than the "_Shown" suffix the other enums use for a screen
         * appearing.
         */
        TRACK_INFO_OPENED("TrackInfo_Opened"),
        SHARE_CLICK("TrackInfo_Share_Click"),
        DELETE_CLICK("TrackInfo_Delete_Click"),
        EDIT_CLICK("TrackInfo_Edit_Click"),
        LAYER_CLICK("TrackInfo_Layer_Click"),
        LAYER_CHANGE("TrackInfo_Layer_Change"),
        FOCUS_CLICK("TrackInfo_Focus_Click"),
        BACK_CLICK("TrackInfo_Back_Click"),
        CONTINUE_CLICK("TrackInfo_Continue_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Matches FieldList's search, multiselect, long-click, delete, share and select-all events. It
     * has no import, sort, group or colour events.
     */
    enum class TrackList(val eventName: String) : UiAnalyticsEvent {
        SEARCH_CLICK("TrackList_Search_Click"),
        MULTISELECT_CLICK("TrackList_Multiselect_Click"),
        TRACK_CLICK("TrackList_Track_Click"),
        TRACK_LONG_CLICK("TrackList_Track_LongClick"),
        MULTISELECT_DELETE_CLICK("TrackList_Multiselect_Delete_Click"),
        MULTISELECT_SHARE_CLICK("TrackList_Multiselect_Share_Click"),
        MULTISELECT_ALL_CLICK("TrackList_Multiselect_All_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Every entry shares the "Drawer_" prefix, so the screen the drawer was opened from is not
     * part of the name.
     */
    enum class Drawer(val eventName: String) : UiAnalyticsEvent {
        MAP_CLICK("Drawer_Map_Click"),
        FIELD_LIST_CLICK("Drawer_FieldList_Click"),
        TRACK_LIST_CLICK("Drawer_TrackList_Click"),
        GROUP_LIST_CLICK("Drawer_GroupList_Click"),
        CONTACT_CLICK("Drawer_Contact_Click"),
        SETTINGS_CLICK("Drawer_Settings_Click"),
        PURCHASE_CLICK("Drawer_Purchase_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Each setting logs only the click. The chosen value can reach Firebase only through the
     * Bundle.
     */
    enum class Settings(val eventName: String) : UiAnalyticsEvent {
        SHOWN("Settings_Shown"),
        DISPLAY_LANGUAGE_CLICK("Settings_DisplayLanguage_Click"),
        TIME_FORMAT_CLICK("Settings_TimeFormat_Click"),
        UNITS_CLICK("Settings_Units_Click"),
        GPS_RECEIVER_CLICK("Settings_GpsReceiver_Click"),
        REFRESH_RATE_CLICK("Settings_RefreshRate_Click"),
        ANTENNA_LOCATION_CLICK("Settings_AntennaLocation_Click"),
        IMPLEMENT_DISTANCE_CLICK("Settings_ImplementDistance_Click"),
        WAYLINE_SHIFT_SIZE_CLICK("Settings_WaylineShiftSize_Click"),
        CREATE_BACKUP_CLICK("Settings_CreateBackup_Click"),
        RESTORE_BACKUP_CLICK("Settings_RestoreBackup_Click"),
        PRIVACY_POLICY_CLICK("Settings_PrivacyPolicy_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Shares SHOWN, UNLOCK_CLICK, MORE_PLANS_CLICK and CLOSE_CLICK with LimitReached. The prefix
     * is the only difference between their logged names.
     */
    enum class LimitCurve(val eventName: String) : UiAnalyticsEvent {
        SHOWN("LimitCurve_Shown"),
        UNLOCK_CLICK("LimitCurve_Unlock_Click"),
        MORE_PLANS_CLICK("LimitCurve_MorePlans_Click"),
        CLOSE_CLICK("LimitCurve_Close_Click"),
        /**
         * Records a failure rather than a user action. The identifier says LANDING, but the logged
         * name is "LimitCurve_PriceLoad_Failure".
         */
        LANDING_PRICE_LOAD_FAILURE("LimitCurve_PriceLoad_Failure");

        override fun getEvent(): String = eventName
    }

    enum class LimitReached(val eventName: String) : UiAnalyticsEvent {
        SHOWN("LimitReached_Shown"),
        UNLOCK_CLICK("LimitReached_Unlock_Click"),
        MORE_PLANS_CLICK("LimitReached_MorePlans_Click"),
        CLOSE_CLICK("LimitReached_Close_Click"),
        /**
         * The identifier ends in CLICKED, yet the logged name ends in "_Click", as in
         * FreeRidesPromo.
         */
        GET_FREE_RIDES_CLICKED("LimitReached_GetFreeRides_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Uses the same identifier GET_FREE_RIDES_CLICKED as LimitReached. Only the enum type keeps
     * the two logged names apart.
     */
    enum class FreeTrail(val eventName: String) : UiAnalyticsEvent {
        SHOWN("FreeTrail_Shown"),
        NAVIGATE_CLICK("FreeTrail_Navigate_Click"),
        GET_PREMIUM_CLICK("FreeTrail_GetPremium_Click"),
        CLOSE_CLICK("FreeTrail_Close_Click"),
        GET_FREE_RIDES_CLICKED("FreeTrail_GetFreeRides_Click");

        override fun getEvent(): String = eventName
    }

    enum class Purchase(val eventName: String) : UiAnalyticsEvent {
        SHOWN("Purchase_Shown"),
        /**
         * MO1_CLICK and MO12_CLICK log "1mo" and "12mo" as the action segment.
         */
        MO1_CLICK("Purchase_1mo_Click"),
        MO12_CLICK("Purchase_12mo_Click"),
        LIFETIME_CLICK("Purchase_LifeTime_Click");

        /**
         * The return type is inferred from eventName, so it is String, as in the enums that
         * declare it.
         */
        override fun getEvent() = eventName
    }

    /**
     * Optional and forced update prompts share this enum but log different prefixes, "Update_" and
     * "ForceUpdate_".
     */
    enum class AppUpdate(val eventName: String) : UiAnalyticsEvent {
        UPDATE_SHOWN("Update_Shown"),
        CLOSE_CLICK("Update_Close_Click"),
        UPDATE_CLICK("Update_Update_Click"),
        FORCE_UPDATE_SHOWN("ForceUpdate_Shown"),
        FORCE_UPDATE_CLICK("ForceUpdate_Update_Click");

        override fun getEvent() = eventName
    }

    /**
     * Splits into an unhappy and a happy group, each with its own shown event and buttons. Every
     * name uses the "Rateme" prefix.
     */
    enum class RateApp(val eventName: String) : UiAnalyticsEvent {
        SHOWN("Rateme_Shown"),
        CLOSE_CLICK("Rateme_Close_Click"),
        /**
         * The star count is not part of the name. It can travel only in the Bundle, and
         * ARGUMENT_STAR is the only star-related key defined here.
         */
        STAR_CHOOSE("Rateme_Star_Choose"),
        UNHAPPY_SHOWN("Rateme_Unhappy_Shown"),
        UNHAPPY_CANCEL_CLICK("Rateme_Unhapy_Cancel_Click"),
        UNHAPPY_SEND_CLICK("Rateme_Unhapy_Send_Click"),
        HAPPY_SHOWN("Rateme_Happy_Shown"),
        HAPPY_RATE_US_CLICK("Rateme_Happy_RateUs_Click"),
        HAPPY_CANCEL_CLICK("Rateme_Happy_Cancel_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * Each sharing channel has its own event, so the chosen channel is part of the name rather
     * than a parameter.
     */
    enum class FreeRidesPromo(val eventName: String) : UiAnalyticsEvent {
        FREE_RIDE_SHOWN("FreeRidePromo_Shown"),
        SHARE_FRIEND_CLICKED("FreeRidePromo_ShareFriend_Click"),
        TWEET_CLICKED("FreeRidePromo_Tweet_Click"),
        POST_FACEBOOK_CLICKED("FreeRidePromo_FacebookPost_Click"),
        POST_COMMUNITY_FORUM_CLICKED("FreeRidePromo_CommunityPost_Click"),
        BUY_CLICKED("FreeRidePromo_Buy_Click"),
        CLOSE_CLICK("FreeRidePromo_Close_Click");

        override fun getEvent(): String = eventName
    }

    /**
     * An error condition logged through logUiEvent like any UI event.
     */
    enum class ErrorLogs(val eventName: String) : UiAnalyticsEvent {
        /**
         * Unlike every other constant, this one is written in camel case; that affects only Kotlin
         * references, not the logged name.
         */
        MapStateTransitionNull("Error_MapStateTransitionNPE");

        override fun getEvent(): String = eventName
    }
}
