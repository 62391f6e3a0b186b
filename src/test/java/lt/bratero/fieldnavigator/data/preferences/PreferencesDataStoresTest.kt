/*
 * Shows that settings changed through the preferences manager reach their proto files on disk. The
 * manager is built from ProtoDataStoreModule's five data-store providers, each with its serializer
 * and the file name taken from Configs. After one change to each store, the files are decoded
 * directly with the same serializers, as the next start would read them.
 */
package lt.bratero.fieldnavigator.data.preferences

import android.app.Application
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import kotlinx.coroutines.runBlocking
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree
import lt.bratero.fieldnavigator.di.application.ProtoDataStoreModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesDataStoresTest {

    @Test
    fun settingsSurviveARestartInTheirFiles() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val configs = Configs(Units.getInstance())
        // The module's provider functions are called directly instead of through dependency
        // injection.
        val module = ProtoDataStoreModule
        // Kept in a variable so the same serializer instance decodes the general file afterwards.
        val general = GeneralUserDataSerializer(context)
        val manager = module.providePreferencesManager(
            module.provideUnitSettingsDataStore(context, UnitSettingsSerializer(), configs),
            module.provideUserPurchasedStateDataStore(context, UserPurchasedStateSerializer(), configs),
            module.provideGPSSettingsDataStore(context, GPSSettingsSerializer(configs), configs),
            module.provideGeneralUserDataDataStore(context, general, configs),
            module.provideAppRatingDataStore(context, AppRatingSerializer(), configs))

        // The area-unit setting is measure system 2 with ACRE as its only unit, the list the check
        // below expects.
        manager.setNewAreaUnits(UnitSettings.AreaUnits.newBuilder().setMeasureSystem(2).addUnits(Units.getInstance().ACRE.id).build())
        manager.setNewLocale(Locale("lt", "LT"))
        manager.onLastConnectedBluetooth("00:11", "RaceBox", GPSSettings.BTSettings.BTDeviceType.LOW_ENERGY)
        // The purchase state has no setter on the manager, so it is written through the purchase
        // data store's updateData.
        manager.purchaseData.updateData { it.toBuilder().setOneTimePurchaseAdDisable(UserPurchasedAdFree.PurchaseState.PURCHASED).build() }
        manager.appRatingSetState(AppRating.RatingState.RATED_GOOD)

        // what the next start reads back from the files
        fun <T> read(serializer: androidx.datastore.core.Serializer<T>, file: String) =
            runBlocking { context.dataStoreFile(file).inputStream().use { serializer.readFrom(it) } }
        // Locale("lt", "LT") is checked by its country, and the Bluetooth device by the name given
        // to onLastConnectedBluetooth.
        assertEquals(listOf(Units.getInstance().ACRE.id), read(UnitSettingsSerializer(), configs.unitsProtoFileName).areaUnits.unitsList)
        assertEquals("LT", read(general, configs.generalProtoFileName).language.country)
        assertEquals("RaceBox", read(GPSSettingsSerializer(configs), configs.gPSProtoFileName).bluetoothSettings.deviceName)
        assertEquals(UserPurchasedAdFree.PurchaseState.PURCHASED, read(UserPurchasedStateSerializer(), configs.purchasesProtoFileName).oneTimePurchaseAdDisable)
        assertEquals(AppRating.RatingState.RATED_GOOD, read(AppRatingSerializer(), configs.appRatingProtoFileName).state)
    }
}
