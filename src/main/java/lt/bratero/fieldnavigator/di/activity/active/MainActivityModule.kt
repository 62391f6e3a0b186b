/*
 * Tells Hilt how to build objects bound to one activity, most of them made from the activity
 * context that Hilt passes in as @ActivityContext. Several providers cast that context to Activity
 * or AppCompatActivity, so injection fails with a ClassCastException in a host that is not an
 * AppCompatActivity. Only the map thumbnail manager is activity scoped, and every other provider
 * runs anew for each injection point. Some providers feed others: the AppCompatActivity binding
 * feeds the map view manager, the thumb generator feeds the thumb loader, which in turn feeds the
 * thumbnail manager, and the three rate app dialogs feed the review manager.
 */
package lt.bratero.fieldnavigator.di.activity.active

import lt.bratero.fieldnavigator.di.application.MainApplicationModule
import javax.inject.Named
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import android.app.Activity
import android.content.Context
import android.os.PowerManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.play.core.review.ReviewManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
import lt.aldeto.libraries.shape_import_android.serialize.ShareManager
import lt.bratero.fieldnavigator.api.FeedbackApi
import lt.bratero.fieldnavigator.core.PromoShareManager
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.rate_app.AppReviewManager
import lt.bratero.fieldnavigator.core.resources.ActivityResourceProvider
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.ui.dialog.FirstLaunchDialog
import lt.bratero.fieldnavigator.ui.dialog.rate_app.BadReviewRateAppDialog
import lt.bratero.fieldnavigator.ui.dialog.rate_app.GoodReviewRateAppDialog
import lt.bratero.fieldnavigator.ui.dialog.rate_app.InitialRateAppDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.GoogleMapViewManager
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager
import lt.bratero.fieldnavigator.ui.main.share.GeometryShareManager
import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbsGenerator
import java.io.File

@Module
@InstallIn(ActivityComponent::class)
object MainActivityModule {

    /**
     * Exposes the activity under its AppCompatActivity type so that providers such as the map view
     * manager can depend on it without a qualifier.
     */
    @Provides
    fun provideAppCompatActivity(
            @ActivityContext activity: Context
    ): AppCompatActivity {
        return activity as AppCompatActivity
    }

    /**
     * Scoped to the activity, so every injection within one activity shares a single manager and
     * the ThumbLoader built for it, even though the loader binding itself is unscoped.
     */
    @Provides
    @ActivityScoped
    fun provideMapThumbGenerationManager(
            thumbLoader: ThumbLoader
    ): MapThumbGenerationManager {
        return MapThumbGenerationManager(thumbLoader)
    }

    /**
     * Glide is tied to the activity context here, and thumbnails are cached in the directory bound
     * under the IMAGES_CACHE_DIR name.
     */
    @Provides
    fun providesThumbsLoader(
            @ActivityContext context: Context,
            generator: ThumbsGenerator,
            @Named(MainApplicationModule.IMAGES_CACHE_DIR) dir: File
    ): ThumbLoader {
        return ThumbLoader(Glide.with(context), generator, dir)
    }

    @Provides
    fun providesThumbsGenerator(): ThumbsGenerator {
        return ThumbsGenerator()
    }

    /**
     * Builds the manager around this activity's Window, which only an Activity has, hence the
     * cast.
     */
    @Provides
    fun provideDeviceWakeManager(
            @ActivityContext activity: Context
    ): DeviceWakeManager {
        return DeviceWakeManager((activity as Activity).window)
    }

    @Provides
    fun providesPowerManager(
            @ActivityContext activity: Context
    ): PowerManager {
        // Fetched from the activity on each injection; the cast is needed because getSystemService
        // returns an untyped object.
        return activity.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    @Provides
    fun providesAskUserHelpDialog(
            @ActivityContext context: Context,
            analytics: UIAnalytics
    ): FirstLaunchDialog {
        return FirstLaunchDialog(context, analytics)
    }

    @Provides
    fun provideGoogleMapViewManager(
            activity: AppCompatActivity
    ): GoogleMapViewManager {
        return GoogleMapViewManager(activity)
    }

    @Provides
    fun provideActivityResourceProvider(
            @ActivityContext activity: Context
    ): ActivityResourceProvider {
        return ActivityResourceProvider(activity)
    }

    @Provides
    fun providePromoShareManager(
            @ActivityContext context: Context
    ): PromoShareManager {
        return PromoShareManager(context as Activity)
    }

    @Provides
    fun provideFieldsShareManager(
            manager: ShareManager<LatLng>,
            preferencesManager: PreferencesManager
    ): GeometryShareManager {
        return GeometryShareManager(
                manager,
                preferencesManager
        )
    }

    /**
     * Each dialog provider is unscoped, so every review manager receives its own fresh set of
     * three dialogs.
     */
    @Provides
    fun provideInitialRateAppDialog(
            @ActivityContext activity: Context
    ): InitialRateAppDialog {
        return InitialRateAppDialog(activity)
    }

    @Provides
    fun provideGoodReviewRateAppDialog(
            @ActivityContext activity: Context
    ): GoodReviewRateAppDialog {
        return GoodReviewRateAppDialog(activity)
    }

    @Provides
    fun provideBadReviewRateAppDialog(
            @ActivityContext activity: Context
    ): BadReviewRateAppDialog {
        return BadReviewRateAppDialog(activity)
    }

    /**
     * Only assembles the review manager; the Play ReviewManager, FeedbackApi, remote config and
     * preferences come from bindings that Hilt resolves from the wider graph.
     */
    @Provides
    fun provideReviewManager(
            @ActivityContext activity: Context,
            preferencesManager: PreferencesManager,
            remoteConfigManager: FirebaseRemoteConfigManager,
            initialRateAppDialog: InitialRateAppDialog,
            goodReviewRateAppDialog: GoodReviewRateAppDialog,
            badReviewRateAppDialog: BadReviewRateAppDialog,
            feedbackApi: FeedbackApi,
            reviewManager: ReviewManager,
            uIAnalytics: UIAnalytics
    ): AppReviewManager {
        return AppReviewManager(
            preferencesManager,
            activity as Activity,
            remoteConfigManager,
            initialRateAppDialog,
            goodReviewRateAppDialog,
            badReviewRateAppDialog,
            feedbackApi,
            reviewManager,
                uIAnalytics
        )
    }

    /**
     * Places.createClient expects the Places SDK to be initialized before this provider first
     * runs, and a new client is created on each injection.
     */
    @Provides
    fun providePlacesClient(
            @ActivityContext activity: Context
    ): PlacesClient {
        return Places.createClient(activity)
    }

}
