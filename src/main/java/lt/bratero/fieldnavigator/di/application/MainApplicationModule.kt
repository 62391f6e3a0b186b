/*
 * Wires the app's shared services into Hilt's application-wide component, so Dagger builds each
 * one from the other bindings it needs. Android system services and Firebase Analytics come from
 * the application context. The remote config manager feeds billing, billing and remote config feed
 * the feature manager, and all three feed the place search factory. One coordinate adapter
 * converts points for the share manager. Providers marked @Singleton are built once per app; the
 * rest build a new object, or recreate their cache folder, on every injection.
 */
package lt.bratero.fieldnavigator.di.application

import android.bluetooth.BluetoothManager
import android.content.Context
import android.hardware.usb.UsbManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.serialize.ShareManager
import lt.aldeto.libraries.shape_import_android.serialize.models.GeometryTypeAdapter
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareTypeAdapterFactory
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.api.AppShareApiRetrofitProvider
import lt.bratero.fieldnavigator.core.ConnectionManager
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider.AppCustomLocationSource
import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger
import lt.bratero.fieldnavigator.core.peripherals.AppUsbManager
import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderFactory
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchApiInterface
import lt.bratero.fieldnavigator.core.search.locationiq.LQApiInterface
import lt.bratero.fieldnavigator.core.spray.TrackLineThumbGenerator
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.main.map.manager.FAMMapMeasuresFactory
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.utils.DateRenderer
import lt.bratero.fieldnavigator.utils.DurationRenderer
import lt.bratero.fieldnavigator.utils.coordinates.CoordinatesRecordingHelper
import lt.bratero.fieldnavigator.utils.coordinates.TileCalculations

@Module
@InstallIn(SingletonComponent::class)
object MainApplicationModule {

    const val IMAGES_CACHE_DIR = "glide_cache"
    const val IMPORT_CACHE_DIR = "import_cache"
    const val TRACK_THUMBS_FILES_DIR = "track_thumbs"

    /*
     * ---- Application scope classes providers ----
     */
    @Provides
    @Singleton
    fun providesFirebaseAnalytics(@ApplicationContext context: Context) = FirebaseAnalytics.getInstance(context)

    /**
     * UI and data analytics wrap the same singleton FirebaseAnalytics instance, so both log
     * through one Firebase client.
     */
    @Provides
    @Singleton
    fun provideUIAnalytics(firebaseAnalytics: FirebaseAnalytics): UIAnalytics {
        return UIAnalytics(firebaseAnalytics)
    }

    @Provides
    @Singleton
    fun provideDataAnalytics(firebaseAnalytics: FirebaseAnalytics): DataAnalytics {
        return DataAnalytics(firebaseAnalytics)
    }

    /**
     * Units keeps its own process-wide instance; the scope here only means Dagger caches that
     * reference.
     */
    @Provides
    @Singleton
    fun provideUnits(): Units{
        return Units.getInstance();
    }

    /**
     * Configs gets the same Units instance that every other consumer of Units receives.
     */
    @Provides
    @Singleton
    fun provideConfig(units: Units): Configs {
        return Configs(units)
    }

    /**
     * The one ExternalGPS instance is shared by AppLocationProvider and AppUsbManager, so USB-fed
     * positions reach the location provider through it.
     */
    @Provides
    @Singleton
    fun provideExternalGPS(): ExternalGPS {
        return ExternalGPS.instance
    }

    @Provides
    @Singleton
    fun provideUSBManger(@ApplicationContext context: Context): UsbManager {
        // If getSystemService returns null, the cast to a non-null type throws the first time this
        // binding is resolved.
        return context.getSystemService(Context.USB_SERVICE) as UsbManager
    }



    @Provides
    @Singleton
    fun provideBluetoothManger(@ApplicationContext context: Context): BluetoothManager {
        return context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    @Provides
    @Singleton
    fun provideRemoteConfigManager(@ApplicationContext context: Context,
                                   connectionManager: ConnectionManager,
                                   mFreeRidesPromoRepository: FreeRidesPromoRepository): FirebaseRemoteConfigManager{
        // Builds its own plain Gson rather than taking the unscoped Gson binding below, so it
        // shares no Gson settings with other consumers.
        return FirebaseRemoteConfigManager(context, connectionManager, Gson(), mFreeRidesPromoRepository)
    }

    @Singleton
    @Provides
    fun providesShareManager(
        @ApplicationContext context: Context,
        appShareApiRetrofitProvider: AppShareApiRetrofitProvider,
        adapter: CoordinatesAdapter<LatLng>,
    ): ShareManager<LatLng> {

        // The same coordinate adapter is wrapped twice: first in a geometry adapter, then in the
        // factory that ShareManager registers for serialization, so geometry and plain coordinates
        // convert the same way.
        val geometryTypeAdapter = GeometryTypeAdapter(adapter)
        val shareTypeAdapterFactory = ShareTypeAdapterFactory(geometryTypeAdapter)

        // ShareManager writes to the root of the app cache directory, not to one of the named
        // subfolders below.
        return ShareManager(
            context.cacheDir,
            appShareApiRetrofitProvider,
            adapter,
            shareTypeAdapterFactory
        )
    }

    @Singleton
    @Provides
    fun providesShareImportCoordinatesAdapter(): CoordinatesAdapter<LatLng> {
        // Converts between the shape library's point type and the map's LatLng.
        return object : CoordinatesAdapter<LatLng> {

            override fun parseCoordinate(coordinate: LatLngAlt): LatLng {
                return LatLng(coordinate.latitude, coordinate.longitude)
            }

            override fun convertCoordinate(coordinate: LatLng): LatLngAlt {
                // Altitude is dropped going to LatLng and set to 0.0 coming back, so
                // LatLngAlt(54.7, 25.3, 120.0) becomes LatLng(54.7, 25.3) and then LatLngAlt(54.7,
                // 25.3, 0.0).
                return LatLngAlt(coordinate.latitude, coordinate.longitude, 0.0)
            }
        }
    }

    @Provides
    @Singleton
    fun provideAppLocationProvider(@ApplicationContext context: Context, externalGPS: ExternalGPS, preferencesManager: PreferencesManager): AppLocationProvider {
        return AppLocationProvider(context, externalGPS, preferencesManager)
    }

    @Provides
    @Singleton
    fun provideAppBluetoothManger(@ApplicationContext context: Context,
                                  btManager: BluetoothManager): AppBluetoothManger {
        return AppBluetoothManger(context, btManager)
    }

    @Provides
    @Singleton
    fun provideAppUsbManager(
        @ApplicationContext context: Context,
        usbManager: UsbManager,
        externalGPS: ExternalGPS,
        preferencesManager: PreferencesManager
    ): AppUsbManager {
        return AppUsbManager(context, usbManager, externalGPS, preferencesManager)
    }

    @Provides
    @Singleton
    fun provideFeatureManager(remoteConfigManager: FirebaseRemoteConfigManager,
                              billingManager: BillingManager,
                              tracksRepository: TracksRepository,
                              preferenceManager: PreferencesManager,
                              mFreeRidesPromoRepository: FreeRidesPromoRepository
    ): FeatureManager {
        // The argument order differs from the parameter order: the promo repository goes before
        // the preferences manager.
        return FeatureManager(remoteConfigManager, billingManager, tracksRepository, mFreeRidesPromoRepository, preferenceManager)
    }

    @Provides
    @Singleton
    fun provideBillingManager(@ApplicationContext context: Context,
                              firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
                              firebaseAnalytics: FirebaseAnalytics): BillingManager{
        // Analytics is passed before remote config, the reverse of this function's parameter
        // order.
        return BillingManager(context,firebaseAnalytics,firebaseRemoteConfigManager)
    }

    @Provides
    @Singleton
    fun provideReconnectionManager(@ApplicationContext context: Context,
                                   mPreferencesManager: PreferencesManager,
                                   mAppBluetoothManger: AppBluetoothManger,
                                   mAppUsbManager: AppUsbManager): ReconnectionManager {
        // Gets the same singleton Bluetooth and USB managers as the rest of the app, so
        // reconnections act on the live connection objects.
        return ReconnectionManager(context,mPreferencesManager,mAppBluetoothManger,mAppUsbManager)
    }

    /** -------- Classes -------- **/

    @Provides
    fun providesAppCustomLocationSource(): AppCustomLocationSource {
        // Unscoped, so each injection creates a new source; the singleton CameraManager keeps only
        // the instance it got when it was first built.
        return AppCustomLocationSource()
    }

    @Provides
    @Singleton
    fun provideCameraManager(appLocationProvider: AppLocationProvider, provider: AppCustomLocationSource): CameraManager {
        // As a singleton, the camera manager keeps one location provider and one custom source for
        // the app's lifetime.
        return CameraManager(appLocationProvider, provider)
    }

    @Provides
    fun provideDurationRenderer(): DurationRenderer {
        // A new renderer is built for each injection, so no renderer state is shared between
        // screens.
        return DurationRenderer()
    }

    @Provides
    fun provideTimeRenderer(): DateRenderer {
        return DateRenderer()
    }


    /**-----Glide section -------**/

    @Provides
    @Named(IMAGES_CACHE_DIR)
    fun provideFieldsImagesCache(@ApplicationContext context: Context): File {
        // The path is the cache directory plus a fixed folder name. This provider is unscoped, so
        // it runs on every injection. mkdirs only returns false once the folder exists, and its
        // result is not checked, so the File is returned whether or not creation succeeded.
        var fldFileDir = File(context.getCacheDir().getPath() + File.separator + "fields_images")
        fldFileDir.mkdirs()
        return fldFileDir
    }

    @Provides
    @Named(IMPORT_CACHE_DIR)
    fun provideImportCache(@ApplicationContext context: Context): File {
        // Same pattern as above: the folder is created under the cache directory on each
        // injection, and the result of mkdirs is not checked.
        var fldFileDir = File(context.getCacheDir().getPath() + File.separator + "import_cache")
        fldFileDir.mkdirs()
        return fldFileDir
    }

    @Provides
    fun provideGlide(@ApplicationContext context: Context): RequestManager {
        // Built from the application context, so the request manager follows the application
        // lifecycle rather than any activity's.
        return (Glide.with(context))
    }

    @Provides
    fun provideGson(): Gson {
        // A fresh Gson with default settings on each injection.
        return Gson()
    }

    @Provides
    fun provideCoordinatesRecordingHelper(): CoordinatesRecordingHelper {
        return CoordinatesRecordingHelper()
    }

    @Provides
    fun provideZoomHoldManager(camera: CameraManager): ZoomHoldManager {
        // Each ZoomHoldManager is new, but all of them drive the one singleton CameraManager.
        return ZoomHoldManager(camera)
    }

    @Provides
    @Named(TRACK_THUMBS_FILES_DIR)
    fun provideTrackThumbsLocation(@ApplicationContext context: Context): File {
        // Lives under the cache directory, so the system may delete thumbnails; TrackThumbManager
        // receives this folder.
        var trackThumbsFileDir = File(context.getCacheDir().getPath() + File.separator + "track_thumb_images")
        trackThumbsFileDir.mkdirs()
        return trackThumbsFileDir
    }

    @Provides
    @Singleton
    fun providesTrackThumbManager(
        glide: RequestManager,
        trackLineThumbGenerator: TrackLineThumbGenerator,
        @Named(TRACK_THUMBS_FILES_DIR) cacheDir: File,
        tracksRepository: TracksRepository,
    ): TrackThumbManager {
        // The cache folder is the second constructor argument, although it is the third parameter
        // here.
        return TrackThumbManager(glide, cacheDir, trackLineThumbGenerator, tracksRepository);
    }

    @Provides
    fun provideUnitRenderer(): UnitsRenderersFactory {
        return UnitsRenderersFactory()
    }

    @Provides
    @Singleton
    fun providesMetricsCalculation(): MetricsCalculation {
        // One calculation object is shared app-wide, so any state it keeps is seen by every
        // caller.
        return MetricsCalculation()
    }

    @Provides
    fun provideFAMMapMeasuresFactory(): FAMMapMeasuresFactory{
        return FAMMapMeasuresFactory()
    }

    @Provides
    @Singleton
    fun provideReviewManagerFactory(@ApplicationContext context: Context): ReviewManager{
        // One ReviewManager, built from the application context, serves all in-app review
        // requests.
        return ReviewManagerFactory.create(context)
    }

    @Provides
    @Singleton
    fun providesTrackLineThumbGenerator(): TrackLineThumbGenerator{
        // The generator owns a single TileCalculations created with 512 and is shared by every
        // thumbnail request.
        return TrackLineThumbGenerator(TileCalculations(512))
    }

    @Provides
    @Singleton
    fun providesPlaceSearchProviderFactory(
        configs: Configs,
        mFeatureManager: FeatureManager,
        remoteConfigManager: FirebaseRemoteConfigManager,
        inHouseApiProvider: Provider<InHouseSearchApiInterface>,
        locationIQApiProvider: Provider<LQApiInterface>,
    ): PlaceSearchProviderFactory{
        // Passes Provider wrappers instead of API instances, so the factory only resolves an
        // in-house or LocationIQ interface when it calls get(); each call follows that binding's
        // own scope.
        return PlaceSearchProviderFactory(
            configs,
            mFeatureManager,
            remoteConfigManager,
            inHouseApiProvider,
            locationIQApiProvider
        )
    }
}
