/*
 * Fills eight fields of a MainActivity from Dagger providers, covering map thumbnail generation,
 * billing, features, remote config, the map view manager, Firebase analytics, data analytics and
 * app review. The constructor and create keep one Provider per dependency. injectMembers then asks
 * each provider for a value and writes it with the matching static inject method. Those methods
 * assign the activity's fields directly from another class, so the fields must not be private.
 * This class does not set them until injectMembers runs.
 */
package lt.bratero.fieldnavigator.ui.main;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.rate_app.AppReviewManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.GoogleMapViewManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MapThumbGenerationManager> mMapThumbGenerationManagerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider;

  /**
   * Supplies a GoogleMapViewManager, which is stored in the activity's googleMapHolder field.
   */
  private final Provider<GoogleMapViewManager> googleMapHolderProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<DataAnalytics> mDataAnalyticsProvider;

  private final Provider<AppReviewManager> mReviewManagerProvider;

  public MainActivity_MembersInjector(
      Provider<MapThumbGenerationManager> mMapThumbGenerationManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider,
      Provider<GoogleMapViewManager> googleMapHolderProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DataAnalytics> mDataAnalyticsProvider,
      Provider<AppReviewManager> mReviewManagerProvider) {
    this.mMapThumbGenerationManagerProvider = mMapThumbGenerationManagerProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mFirebaseRemoteConfigManagerProvider = mFirebaseRemoteConfigManagerProvider;
    this.googleMapHolderProvider = googleMapHolderProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.mDataAnalyticsProvider = mDataAnalyticsProvider;
    this.mReviewManagerProvider = mReviewManagerProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as MembersInjector so that callers
   * depend only on that interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MapThumbGenerationManager> mMapThumbGenerationManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider,
      Provider<GoogleMapViewManager> googleMapHolderProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DataAnalytics> mDataAnalyticsProvider,
      Provider<AppReviewManager> mReviewManagerProvider) {
    return new MainActivity_MembersInjector(mMapThumbGenerationManagerProvider, mBillingManagerProvider, mFeatureManagerProvider, mFirebaseRemoteConfigManagerProvider, googleMapHolderProvider, firebaseAnalyticsProvider, mDataAnalyticsProvider, mReviewManagerProvider);
  }

  /**
   * Calls get() on every provider for each injection. An unscoped provider therefore gives this
   * activity a new object every time, while a scoped one may return a shared instance. Fields are
   * written in the declared order, so an exception from any provider leaves the fields after it
   * unassigned by this call.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMMapThumbGenerationManager(instance, mMapThumbGenerationManagerProvider.get());
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectMFirebaseRemoteConfigManager(instance, mFirebaseRemoteConfigManagerProvider.get());
    injectGoogleMapHolder(instance, googleMapHolderProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectMDataAnalytics(instance, mDataAnalyticsProvider.get());
    // This is the last of the eight assignments. Once it returns, each field above holds the value
    // its provider gave.
    injectMReviewManager(instance, mReviewManagerProvider.get());
  }

  /**
   * Each static inject method writes a single field without using any provider, so other code or
   * tests can set one dependency by hand. A null argument is stored as given.
   */
  public static void injectMMapThumbGenerationManager(MainActivity instance,
      MapThumbGenerationManager mMapThumbGenerationManager) {
    instance.mMapThumbGenerationManager = mMapThumbGenerationManager;
  }

  public static void injectMBillingManager(MainActivity instance,
      BillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  public static void injectMFeatureManager(MainActivity instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectMFirebaseRemoteConfigManager(MainActivity instance,
      FirebaseRemoteConfigManager mFirebaseRemoteConfigManager) {
    instance.mFirebaseRemoteConfigManager = mFirebaseRemoteConfigManager;
  }

  public static void injectGoogleMapHolder(MainActivity instance,
      GoogleMapViewManager googleMapHolder) {
    instance.googleMapHolder = googleMapHolder;
  }

  /**
   * FirebaseAnalytics comes from the Firebase SDK. This method only assigns the instance it
   * receives and does not configure it.
   */
  public static void injectFirebaseAnalytics(MainActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectMDataAnalytics(MainActivity instance, DataAnalytics mDataAnalytics) {
    instance.mDataAnalytics = mDataAnalytics;
  }

  public static void injectMReviewManager(MainActivity instance,
      AppReviewManager mReviewManager) {
    instance.mReviewManager = mReviewManager;
  }
}
