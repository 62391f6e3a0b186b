/*
 * Persists and exposes user preferences across five typed DataStores: unit choices, the ad-free
 * purchase, external GPS receiver settings, general user data, and app-rating counters. Every
 * suspend setter goes through DataStore.updateData, which reads the current message, applies a
 * transform that returns a new one, and persists it, so writes to the same store run one after
 * another rather than overwriting each other. Reads return Flows built on a store's data, either
 * mapped inline or handed to helper flow classes. Only getLocaleBlockingUi reads synchronously,
 * and purchaseData is exposed as a property but used by no method here.
 */
package lt.bratero.fieldnavigator.data.preferences

import androidx.datastore.core.DataStore
import com.google.android.gms.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

/**
 * Each constructor store is independent, so an update to one never touches the others; callers
 * must pick the setter matching the store that owns the field.
 */
class PreferencesManager(val unitSettings: DataStore<UnitSettings>,
                         val purchaseData: DataStore<UserPurchasedAdFree>,
                         val gpsSettings: DataStore<GPSSettings>,
                         val generalUserData: DataStore<GeneralUserData>,
                         val appRating: DataStore<AppRating>){

    //--------------------------UNITS-------------------------
    suspend fun setNewDistanceUnits(distanceUnits: UnitSettings.DistanceUnits){
        // The builder copies the current settings, changes one field and builds a new message,
        // leaving the other unit choices as stored.
        unitSettings.updateData { settings ->
            settings.toBuilder().setDistanceUnits(distanceUnits).build()
        }

    }

    suspend fun setNewAreaUnits(areaUnits: UnitSettings.AreaUnits){
        unitSettings.updateData { settings ->
            settings.toBuilder().setAreaUnits(areaUnits).build()
        }

    }

    suspend fun setNewSpeedUnits(speedUnits: UnitSettings.SpeedUnits){
        unitSettings.updateData { settings ->
            settings.toBuilder().setSpeedUnits(speedUnits).build()
        }

    }

    suspend fun setNewEquipmentWidthUnits(distanceUnits: UnitSettings.EquipmentWidth){
        // Unlike the sibling setters, the new message comes from a setNewEquipmentWidthUnits
        // function called on the settings rather than from an inline builder.
        unitSettings.updateData { settings ->
            settings.setNewEquipmentWidthUnits(distanceUnits)
        }
    }

    suspend fun setNewNavigationUnits(navigationUnits: UnitSettings.NavigationUnits){
        unitSettings.updateData { settings ->
            settings.toBuilder().setNavigationUnits(navigationUnits).build()
        }

    }

    /**
     * Each unit getter emits the stored measurement system with the units resolved from their
     * stored ids, in stored order, on every change of the unit settings.
     */
    fun getAreaUnits(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = AreaUnitsFlow(unitSettings.data, this)

    /**
     * Each unit flow also receives this manager.
     */
    fun getDistanceUnits(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = DistanceUnitsFlow(unitSettings.data, this)

    fun getEquipmentUnit(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = EquipmentUnitFlow(unitSettings.data, this)

    fun getNavigationUnits(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = NavigationUnitsFlow(unitSettings.data, this)

    /**
     * Same as the other unit getters, but each entry is a pair of units (unit1 per unit2).
     */
    fun getSpeedUnits(): Flow<UnitsPreference<UnitPerUnit>> = SpeedUnitsFlow(unitSettings.data, this)

    /**
     * Emits the raw settings message, with unit ids not resolved to units.
     */
    fun getUnitsData(): Flow<UnitSettings> = unitSettings.data


    //------------------EXTERNAL GPS PART--------------------------------------

    suspend fun updateUSBGPSSettings(settings: GPSSettings.USBSettings){
        // The whole USB block is replaced, so any USB field the given settings leave unset is
        // overwritten too.
        gpsSettings.updateData { it.toBuilder().setUsbSettings(settings).build() }
    }

    /**
     * map emits once per change of the whole GPS message, even when the USB block itself did not
     * change.
     */
    fun getUSBGpsSettings(): Flow<GPSSettings.USBSettings> = gpsSettings.data.map { it.usbSettings }

    suspend fun setNewAntennaOffset(offset: Double) {
        gpsSettings.updateData { it.setNewAntennaOffset(offset) }
    }

    suspend fun setNewDistanceToImplement(distance: Double){
        gpsSettings.updateData { it.setNewDistanceToImplement(distance) }
    }

    suspend fun setNewRefreshRate(refreshRate: Double){
        // A new RefreshRateUpdate is built for each call and applied to the current settings
        // inside the transaction.
        gpsSettings.updateData { RefreshRateUpdate(refreshRate).update(it) }
    }

    suspend fun updateLastConnectedUsbDevice(mac: String) {
        gpsSettings.updateData { LastConnectedUsbDeviceUpdate(mac).update(it) }
    }

    suspend fun onLastConnectedBluetooth(mac: String, name: String, type: GPSSettings.BTSettings.BTDeviceType) {
        // The helper takes name before mac, the reverse of this method's parameters, so keep the
        // swap when editing either side.
        gpsSettings.updateData { it.onLastConnectedBluetooth(name, mac, type) }
    }

    suspend fun onLastConnectedUSB(name: String){
        gpsSettings.updateData { it.onLastConnectedUsb(name) }
    }

    /**
     * A new Flow is built on every property access. Bluetooth wins over USB: a non-NONE Bluetooth
     * type gives (true, its name) even if a USB name is also stored.
     */
    val lastConnectedExternalGPS: Flow<Pair<Boolean, String>>
        get() = gpsSettings.data.map {
            when{
                it.bluetoothSettings.type != GPSSettings.BTSettings.BTDeviceType.NONE
                -> Pair(true, it.bluetoothSettings.deviceName)

                // With Bluetooth NONE and a stored USB name "Rx" the result is (false, "Rx"); with
                // neither, the name is empty, so callers tell USB from nothing only by the name.
                it.usbSettings.lastConnectedDeviceName.isNotEmpty()
                -> Pair(false, it.usbSettings.lastConnectedDeviceName)
                else ->
                    Pair(false, "")
            }
        }

    suspend fun forgetExternalGPSReceiver() {
        // The reset runs as one transform, so a reader never sees the receiver half forgotten.
        gpsSettings.updateData { forgetExternalGpsReceiver(it) }
    }

    //-----------------GENERAL OPTIONS PART------------------------------------
    suspend fun setNewEquipmentWidth(width: Double){
        generalUserData.updateData { setNewEquipmentWidth(it, width) }
    }

    suspend fun setNewWaylineShiftStep(distance: Double){
        generalUserData.updateData { WaylineShiftStepUpdate(distance).update(it) }
    }

    suspend fun setMapType(type: Int) {
        // Only the Google map type constants 1..4 are accepted
        if (type != 1 && type != 2 && type != 3 && type != 4) {
            // The exception is thrown before updateData, so an invalid type leaves the stored map
            // type unchanged.
            throw IllegalArgumentException("$type is not one of the Google map types.")
        }
        generalUserData.updateData { it.setMapType(type) }
    }

    fun getMapType(): Flow<Int> = MapTypeFlow(generalUserData.data)

    suspend fun setLocationPermissionAskedTrue() {
        generalUserData.updateData { setLocationPermissionAskedTrue(it) }
    }

    suspend fun setLastCameraLocation(location: LatLng, tilt:Float, bearing:Float, zoom:Float) {
        // The helper takes zoom before tilt and bearing, unlike this method's parameter order, so
        // arguments are reordered here.
        generalUserData.updateData { setLastCameraLocation(it, location, zoom, tilt, bearing) }
    }

    fun getLastEquipmentWidth(): Flow<Double> = LastEquipmentWidthFlow(generalUserData.data)

    /**
     * Formats with the full pattern of the stored time format, in the stored language.
     */
    fun geFullDateFormatter(): Flow<SimpleDateFormat> = FullDateFormatFlow(generalUserData.data)

    fun getLanguage(): Flow<GeneralUserData.Language> = generalUserData.data.map { it.language }

    /**
     * Emits the same value as getLanguage.
     */
    fun getUserLanguage(): Flow<GeneralUserData.Language> = generalUserData.data.map { it.language }

    /**
     * Pure mapping with no DataStore access: 1 gives 1, 2 gives 2, and any other value, such as 0
     * or 5, falls back to 1.
     */
    fun toMeasurementSystem(units: Int): Int{
        when (units){
            1 -> { return 1}
            2 -> { return 2}
            else -> {
                return 1}
        }
    }


    //-----------------APP FEEDBACK PART------------------------------------------------

    suspend fun incrementFieldCreationCount(step: Int = 1){
        appRating.updateData { incrementFieldCreationCount(it, step) }
    }

    suspend fun incrementNavigationCount(step: Int = 1){
        // step is added without checks, so a negative step lowers the count and Int addition wraps
        // past Int.MAX_VALUE.
        appRating.updateData { it.toBuilder()
                .setNavigationCount(it.navigationCount + step)
                .build() }
    }

    /**
     * Stamps the time of the dialog, counts it, and records the navigation and field-creation
     * counts at that moment, all in one update.
     */
    suspend fun appRatingDialogTriggered(){
        appRating.updateData { markAppRatingDialogTriggered(it) }
    }

    suspend fun appFeedbackPending(comment: String, email: String?){
            appRating.updateData {
                // A null email is stored as an empty string, so a reader cannot tell a missing
                // email from an empty one.
                it.toBuilder().setPendingReview(comment).setPendingReviewEmail(email ?: "").build()
            }
    }

    suspend fun appRatingSetState(state: AppRating.RatingState){
        appRating.updateData { withAppRatingState(it, state) }
    }

    fun getAppRating(): Flow<AppRating> = appRating.data

    suspend fun initialLaunchDone(){
        // Although grouped with feedback, this writes to generalUserData, not appRating.
        generalUserData.updateData { initialLaunchDone(it) }
    }

    suspend fun setFirstLaunchDialogShown(){
        generalUserData.updateData { setFirstLaunchDialogShown(it) }
    }

    /**
     * Each collection runs the flow block afresh and hands its collector to
     * collectLaunchDialogShown, which decides what to emit.
     */
    val isLaunchDialogShown: Flow<Boolean>
        get() = flow { generalUserData.data.collectLaunchDialogShown(this) }


    /**
     * Stores language, country and variant of the locale.
     */
    suspend fun setNewLocale(locale: Locale){
        generalUserData.updateData { setNewLocale(it, locale) }
    }

    suspend fun setNewTimeFormat(timeFormat: GeneralUserData.Language.TimeFormat){
        generalUserData.updateData { TimeFormatUpdate(timeFormat).update(it) }
    }

    /**
     * The Locale is rebuilt from the stored language, country and variant.
     */
    fun getLocale(): Flow<Locale> = LocaleFlow(generalUserData.data)

    /**
     * runBlocking holds the calling thread until the first Locale arrives, including any disk read
     * DataStore needs; first() then cancels the flow.
     */
    fun getLocaleBlockingUi(): Locale = runBlocking {
        LocaleBlockingUiFlow(generalUserData.data).first()
    }

    /**
     * The toggle reads the map labels flag inside the update. Two quick calls therefore always restore
     * the original value instead of both writing the same result.
     */
    suspend fun switchFieldLabelEnabled(){
        generalUserData.updateData { FieldLabelEnabledSwitch().update(it) }
    }

    /**
     * Reads from generalUserData, the same store as the equipment width and wayline shift step
     * setters.
     */
    fun getShiftSize(): Flow<Double> = ShiftSizeFlow(generalUserData.data)
}
