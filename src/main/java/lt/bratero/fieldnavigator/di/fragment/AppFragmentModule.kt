/*
 * Binds the map fragment's navigation, spray-tile and ruler helpers together with its promo, input
 * and progress dialogs. The navigation managers get their line generators from the generator
 * providers in this module, and both track display managers get a SprayTilePathProvider. Several
 * providers rely on inferred return types, so the binding key is the concrete class the
 * constructor returns. Changing a constructor call therefore changes what injection sites must
 * request.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.scopes.FragmentScoped
import android.content.Context

import androidx.activity.result.contract.ActivityResultContracts

import dagger.Module
import dagger.Provides

import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.PromoShareManager
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.navigation.NavLinesGenerator
import lt.bratero.fieldnavigator.core.navigation.NavLinesTramGenerator
import lt.bratero.fieldnavigator.core.spray.SprayTilePathProvider
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog
import lt.bratero.fieldnavigator.ui.dialog.RaceBoxPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.SupportedDevicesDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackDisplayManager
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.IntInputDialog
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager
import lt.bratero.gpsfarmguide.sprayer.spray.TilePathProvider

/**
 * Unscoped providers: each dialog and manager is rebuilt per injection and holds the Context it
 * was given. The tram navigation manager and the JTS track display are fragment scoped: the map
 * fragment attaches them to its map, and its map states draw through those same instances.
 */
@Module
@InstallIn(FragmentComponent::class)
object AppFragmentModule {

    @Provides
    fun providePTilePathProvider(): TilePathProvider = TilePathProvider()
    /**
     * No explicit return type, so this binds SprayTilePathProvider; it is unscoped, so the two
     * track display managers below each get their own instance.
     */
    @Provides
    fun provideSprayTilePathProvider() = SprayTilePathProvider()

    @Provides
    fun providesRulerRenderer(
        unitsRenderersFactory: UnitsRenderersFactory,
        preferencesManager: PreferencesManager,
        units: Units
    ): RulerRenderer = RulerRenderer(
        unitsRenderersFactory,
        preferencesManager,
        units
    )

    @Provides
    fun provideFreeRidesPromoDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics,
        freeRidesRepository: FreeRidesPromoRepository,
        mFeatureManager: FeatureManager,
        promoShareManager: PromoShareManager,
    ) = FreeRidesPromoDialog(
        context,
        analytics,
        freeRidesRepository,
        mFeatureManager,
        promoShareManager
    )

    @Provides
    fun provideRaceBoxPromoDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics,
        mFeatureManager: FeatureManager,
    ) = RaceBoxPromoDialog(
        context,
        analytics,
        mFeatureManager,
    )

    /**
     * Binds the permission-request contract, whose input is an array of permission names and whose
     * result maps each name to whether it was granted; a fresh contract is built for each
     * injection.
     */
    @Provides
    fun providesActivityResultContracts() = ActivityResultContracts.RequestMultiplePermissions()

    @Provides
    fun provideIntInputDialog(@ActivityContext context: Context) = IntInputDialog(context)

    /**
     * Scoped, so its NavLinesTramGenerator is created once, on the first request in this fragment,
     * and kept for the fragment's lifetime.
     */
    @Provides
    @FragmentScoped
    fun provideTiledCurvedTramNavigationManager(
        abCurveNavLineGenerator: NavLinesTramGenerator
    ) = TiledCurvedTramNavigationManager(
        abCurveNavLineGenerator
    )

    @Provides
    fun provideProgressDialog(@ActivityContext context: Context) = ProgressDialog(context)

    /**
     * Unscoped counterpart of the tram manager: each injection builds a new manager around a new
     * NavLinesGenerator.
     */
    @Provides
    fun provideTiledCurvedNavigationManager(
        abCurveNavLineGenerator: NavLinesGenerator
    ) = TiledCurvedNavigationManager(
        abCurveNavLineGenerator
    )

    @Provides
    fun providesABCurveNavLineExtendedGenerator() = NavLinesGenerator()

    @Provides
    fun providesNavLinesTramGenerator() = NavLinesTramGenerator()

    /**
     * Only the field colour options are passed on, so the dialog sees that list and nothing else
     * from Configs.
     */
    @Provides
    fun provideColorSelectionDialog(
        @ActivityContext context: Context,
        config: Configs
    ): ColorSelectionDialog = ColorSelectionDialog(context, config.fieldColorOptions)

    @Provides
    fun provideSupportedDevicesDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics,
        mFeatureManager: FeatureManager,
    ) = SupportedDevicesDialog(
        context, analytics, mFeatureManager
    )

    /**
     * Unscoped, unlike the JTS display manager below, so each injection site gets its own manager
     * and its own tile path provider.
     */
    @Provides
    fun providePathTilesTrackDisplayManager(
        tilePathProvider: SprayTilePathProvider,
    ) = PathTilesTrackDisplayManager(
        tilePathProvider,
    )

    @Provides
    @FragmentScoped
    fun providesJTSTilesTrackDisplayManager(
        tilePathProvider: SprayTilePathProvider,
    ) = PathTilesTrackJTSDisplayManager(
        tilePathProvider,
    )
}
