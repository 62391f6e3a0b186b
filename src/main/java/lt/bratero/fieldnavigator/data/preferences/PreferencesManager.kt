package lt.bratero.fieldnavigator.data.preferences

import androidx.datastore.core.DataStore
import com.google.android.gms.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

/**
 * Wraps five DataStores, one per settings message. Every setter goes through updateData, which
 * applies its transform atomically and one at a time per store, so concurrent setters on the same
 * store do not overwrite each other's fields.
 */
class PreferencesManager(val unitSettings: DataStore<UnitSettings>,
                         val purchaseData: DataStore<UserPurchasedAdFree>,
                         val gpsSettings: DataStore<GPSSettings>,
                         val generalUserData: DataStore<GeneralUserData>,
                         val appRating: DataStore<AppRating>){

    //--------------------------UNITS-------------------------
    suspend fun setNewDistanceUnits(distanceUnits: UnitSettings.DistanceUnits){
        // toBuilder keeps every other field of the stored message, so only the distance units
        // change.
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
        unitSettings.updateData { settings ->
            settings.toBuilder().setEquipmentWidthUnits(distanceUnits).build()
        }
    }

    suspend fun setNewNavigationUnits(navigationUnits: UnitSettings.NavigationUnits){
        unitSettings.updateData { settings ->
            settings.toBuilder().setNavigationUnits(navigationUnits).build()
        }

    }

    /**
     * Maps the stored proto enum to a unit object and keeps the raw enum alongside it. A null or
     * UNRECOGNIZED value throws inside map, which ends collection of this flow for every
     * collector. UNRECOGNIZED is what protobuf returns for a stored number the enum does not
     * define.
     */
    fun getAreaUnits(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = unitSettings.data.map {
        when (it.areaUnits){
            UnitSettings.AreaUnits.acre -> UnitsPreference(Acre, it.areaUnits)
            UnitSettings.AreaUnits.hectare -> UnitsPreference(Hectare, it.areaUnits)
            UnitSettings.AreaUnits.are -> UnitsPreference(Are, it.areaUnits)
            UnitSettings.AreaUnits.square_km -> UnitsPreference(SquareKilometer, it.areaUnits)
            UnitSettings.AreaUnits.square_foot -> UnitsPreference(SquareFeet, it.areaUnits)
            null, UnitSettings.AreaUnits.UNRECOGNIZED -> throw IllegalArgumentException("AreaUnit is not recognised")
        }

    }

    fun getDistanceUnits(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = unitSettings.data.map {
        when (it.distanceUnits){
            UnitSettings.DistanceUnits.meter -> UnitsPreference(Meter, it.distanceUnits)
            UnitSettings.DistanceUnits.inch -> UnitsPreference(Inch, it.distanceUnits)
            UnitSettings.DistanceUnits.foot -> UnitsPreference(Feet, it.distanceUnits)
            UnitSettings.DistanceUnits.mile -> UnitsPreference(StatuteMile, it.distanceUnits)
            UnitSettings.DistanceUnits.yard -> UnitsPreference(Yard, it.distanceUnits)
            UnitSettings.DistanceUnits.kilometer -> UnitsPreference(Kilometer, it.distanceUnits)
            null, UnitSettings.DistanceUnits.UNRECOGNIZED -> throw IllegalArgumentException("DistanceUnit is not recognised")
        }
    }

    fun getEquipmentUnit(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = unitSettings.data.map {
        when (it.equipmentWidthUnits){
            UnitSettings.EquipmentWidth.meter -> UnitsPreference(Meter, it.equipmentWidthUnits)
            UnitSettings.EquipmentWidth.inch -> UnitsPreference(Inch, it.equipmentWidthUnits)
            UnitSettings.EquipmentWidth.foot -> UnitsPreference(Feet, it.equipmentWidthUnits)
            UnitSettings.EquipmentWidth.mile -> UnitsPreference(StatuteMile, it.equipmentWidthUnits)
            UnitSettings.EquipmentWidth.yard -> UnitsPreference(Yard, it.equipmentWidthUnits)
            UnitSettings.EquipmentWidth.kilometer -> UnitsPreference(Kilometer, it.equipmentWidthUnits)
            UnitSettings.EquipmentWidth.centimeter -> UnitsPreference(Centimeter, it.equipmentWidthUnits)
            null, UnitSettings.EquipmentWidth.UNRECOGNIZED -> throw IllegalArgumentException("EquipmentWidth is not recognised")
        }
    }

    fun getNavigationUnits(): Flow<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> = unitSettings.data.map {
        when (it.navigationUnits){
            UnitSettings.NavigationUnits.degree_minutes -> UnitsPreference(DegreeMinutes, it.navigationUnits)
            UnitSettings.NavigationUnits.degree_decimal -> UnitsPreference(DegreeDecimal, it.navigationUnits)
            UnitSettings.NavigationUnits.degree -> UnitsPreference(Degree, it.navigationUnits)
            null, UnitSettings.NavigationUnits.UNRECOGNIZED -> throw IllegalArgumentException("NavigationUnit is not recognised")
        }
    }

    /**
     * Same mapping as the other unit getters, but the result type is UnitPerUnit. An unknown value
     * throws here too.
     */
    fun getSpeedUnits(): Flow<UnitsPreference<UnitPerUnit>> = unitSettings.data.map {
        when (it.speedUnits){
            UnitSettings.SpeedUnits.centimeter_second -> UnitsPreference(CentimeterPerSecond, it.speedUnits)
            UnitSettings.SpeedUnits.meter_second -> UnitsPreference(MeterPerSecond, it.speedUnits)
            UnitSettings.SpeedUnits.kilometer_hour -> UnitsPreference(KilometerPerHour, it.speedUnits)
            UnitSettings.SpeedUnits.mph -> UnitsPreference(MilePerHour, it.speedUnits)
            null, UnitSettings.SpeedUnits.UNRECOGNIZED -> throw IllegalArgumentException("duplicate")
        }
    }

    fun getUnitsData(): Flow<UnitSettings> = unitSettings.data


    //------------------EXTERNAL GPS PART--------------------------------------

    suspend fun updateUSBGPSSettings(settings: GPSSettings.USBSettings){
        gpsSettings.updateData { it.toBuilder().setUsbSettings(settings).build() }
    }

    fun getUSBGpsSettings(): Flow<GPSSettings.USBSettings> = gpsSettings.data.map { it.usbSettings }

    suspend fun setNewAntennaOffset(offset: Double) {
        gpsSettings.updateData { it.toBuilder().setAntennaOffset(offset).build() }
    }

    suspend fun setNewDistanceToImplement(distance: Double){
        gpsSettings.updateData { it.toBuilder().setDistanceToImplement(distance).build() }
    }

    suspend fun setNewRefreshRate(refreshRate: Double){
        gpsSettings.updateData { it.toBuilder().setRefreshRate(refreshRate).build() }
    }

    suspend fun updateLastConnectedUsbDevice(mac: String) {
        gpsSettings.updateData { it.toBuilder().setNewPairedUsbDevice(mac).build() }
    }

    suspend fun onLastConnectedBluetooth(mac: String, name: String, type: GPSSettings.BTSettings.BTDeviceType) {
        gpsSettings.updateData {
            it.toBuilder().setNewPairedBluetoothDevice(
                    GPSSettings.BTSettings.newBuilder().setBTDeviceMac(mac)
                            .setBTDeviceName(name)
                            .setBTDeviceType(type).build()
            ).build()
        }
    }

    suspend fun onLastConnectedUSB(name: String){
        gpsSettings.updateData { it.toBuilder().setNewPairedUsbDevice(name).build() }
    }

    /**
     * The first value is true only for a Bluetooth receiver. Bluetooth is checked before USB, so
     * if both are stored the Bluetooth name wins. If neither is stored, the pair is (false, "").
     */
    val lastConnectedExternalGPS: Flow<Pair<Boolean, String>>
        get() = gpsSettings.data.map {
            when{
                it.bluetoothSettings!=null &&
                        it.bluetoothSettings.bTDeviceType!=null
                -> Pair(true, it.bluetoothSettings.bTDeviceName)

                it.usbSettings!=null &&
                        it.usbSettings.btDeviceName!=null
                -> Pair(false, it.usbSettings.btDeviceName)
                else ->
                    Pair(false, "")
            }
        }

    /**
     * Clears both paired devices in one update, so readers never see only one of them removed.
     */
    suspend fun forgetExternalGPSReceiver() {
        gpsSettings.updateData {
            it.toBuilder().clearNewPairedBluetoothDevice()
                    .clearNewPairedUsbDevice()
                    .build()
        }
    }

    //-----------------GENERAL OPTIONS PART------------------------------------
    suspend fun setNewEquipmentWidth(width: Double){
        generalUserData.updateData { it.toBuilder().setEquipmentWidth(width).build() }
    }

    suspend fun setNewWaylineShiftStep(distance: Double){
        generalUserData.updateData { it.toBuilder().setWaylineShiftStep(distance).build() }
    }

    suspend fun setMapType(type: Int) {
        // Only the Google map type constants 1..4 are accepted
        if (type != 1 && type != 2 && type != 3 && type != 4) {
            throw IllegalArgumentException("$type is not one of the Google map types.")
        }
        generalUserData.updateData {
            it.toBuilder().setMapType(type)
                    .build()
        }
    }

    fun getMapType(): Flow<Int> = generalUserData.data.map {it.mapType}

    suspend fun setLocationPermissionAskedTrue() {
        generalUserData.updateData { it.toBuilder().setIsLocationPermissionAsked(true).build() }
    }

    /**
     * Writes all five camera values in a single update, so a reader never sees a position from one
     * call with a zoom from another.
     */
    suspend fun setLastCameraLocation(location: LatLng, tilt:Float, bearing:Float, zoom:Float) {
        generalUserData.updateData {
            it.toBuilder().setLastCameraLatitude(location.latitude)
                    .setLastCameraLongitude(location.longitude)
                    .setLastCameraZoom(zoom)
                    .setLastCameraTilt(tilt)
                    .setLastCameraBearing(bearing)
                    .build()
        }
    }

    fun getLastEquipmentWidth(): Flow<Double> = generalUserData.data.map{it.equipmentWidth}

    /**
     * The default entry uses the no-argument SimpleDateFormat, which takes its pattern from the
     * default locale. Any other value, including UNRECOGNIZED, falls back to an empty pattern
     * instead of throwing as the unit getters do.
     */
    fun geFullDateFormatter(): Flow<SimpleDateFormat> = generalUserData.data.map {
        when (it.language.timeFormat){
            GeneralUserData.Language.TimeFormat.default -> SimpleDateFormat()
            GeneralUserData.Language.TimeFormat.EEE_dd_MMM_HH_mm -> SimpleDateFormat("EEE, dd/MMM HH:mm")
            GeneralUserData.Language.TimeFormat.MMM_dd_HH_mm -> SimpleDateFormat("MMM/dd HH:mm")
            else -> SimpleDateFormat("")
        }
    }

    fun getLanguage(): Flow<GeneralUserData.Language> = generalUserData.data.map { it.language }

    fun getUserLanguage(): Flow<GeneralUserData.Language> = generalUserData.data.map { it.language }

    /**
     * Values 1 and 2 pass through unchanged and anything else maps to 1. For example, 2 gives 2,
     * while 0 or 7 give 1.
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
        // The new count is computed from the stored value inside the update, so parallel
        // increments are not lost. For example, 3 fields with step 2 gives 5. A negative step
        // decrements, and Int addition wraps on overflow.
        appRating.updateData { it.toBuilder().setCreatedFields(
                it.createdFields
                        +step )
                .build() }
    }

    suspend fun incrementNavigationCount(step: Int = 1){
        appRating.updateData { it.toBuilder()
                .setNavigationCount(it.navigationCount + step)
                .build() }
    }

    /**
     * Clears rateNow, marks the dialog as triggered and sets SHOWN_ONCE together, so these three
     * fields always change as one.
     */
    suspend fun appRatingDialogTriggered(){
        appRating.updateData {
            it.toBuilder().setRateNow(false).setDialogTriggeredOnce(true)
                    .setRatingState(AppRating.RatingState.SHOWN_ONCE)
                    .build() }
    }

    suspend fun appFeedbackPending(comment: String, email: String?){
            appRating.updateData {
                it.toBuilder().setPendingReview(comment).setPendingReviewEmail(email).build()
            }
    }

    suspend fun appRatingSetState(state: AppRating.RatingState){
        appRating.updateData { it.toBuilder().setRatingState(state).build() }
    }

    fun getAppRating(): Flow<AppRating> = appRating.data

    suspend fun initialLaunchDone(){
        generalUserData.updateData { it.toBuilder().setInitialLaunchDone(true).build() }
    }

    suspend fun setFirstLaunchDialogShown(){
        generalUserData.updateData { it.toBuilder().setLaunchDialogShown(true).build() }
    }

    val isLaunchDialogShown: Flow<Boolean>
        get() = generalUserData.data.map { it.launchDialogShown }


    /**
     * Only the language code is stored, so the country is dropped. For example, en-GB is saved as
     * "en".
     */
    suspend fun setNewLocale(locale: Locale){
        generalUserData.updateData { it.toBuilder().setNewLocale(locale.language).build() }
    }

    suspend fun setNewTimeFormat(timeFormat: GeneralUserData.Language.TimeFormat){
        generalUserData.updateData { it.toBuilder().setTimeFormat(timeFormat).build() }
    }

    /**
     * The Locale is rebuilt from the language code alone, so it never carries a country.
     */
    fun getLocale(): Flow<Locale> = generalUserData.data.map {
        Locale(it.newLocale)
    }

    /**
     * runBlocking suspends the calling thread until the first stored value is read. first() takes
     * that single value and stops collecting.
     */
    fun getLocaleBlockingUi(): Locale = runBlocking {
        generalUserData.data.map { Locale(it.newLocale) }.first()
    }

    /**
     * The toggle reads labelEnabled inside the update. Two quick calls therefore always restore
     * the original value instead of both writing the same result.
     */
    suspend fun switchFieldLabelEnabled(){
        generalUserData.updateData { it.toBuilder().setLabelEnabled(!it.labelEnabled).build() }
    }

    fun getShiftSize(): Flow<Double> = generalUserData.data.map { it.waylineShiftStep }
}
