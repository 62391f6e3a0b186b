/*
 * Assembles the FeatureManager from five collaborators: the remote config manager, the billing
 * manager, the tracks repository, the preferences manager and the free rides promo repository.
 * Each sits behind its own Provider, stored by the constructor and resolved only when get() runs,
 * so building this factory builds none of them. get() resolves all five and passes them, in that
 * same order, to the static provideFeatureManager, which calls the module singleton. A null return
 * from the module throws NullPointerException.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

public final class MainApplicationModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<FreeRidesPromoRepository> mFreeRidesPromoRepositoryProvider;

  public MainApplicationModule_ProvideFeatureManagerFactory(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<FreeRidesPromoRepository> mFreeRidesPromoRepositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mFreeRidesPromoRepositoryProvider = mFreeRidesPromoRepositoryProvider;
  }

  @Override
  public FeatureManager get() {
    // Providers are resolved left to right, remote config manager first and promo repository last,
    // and every call resolves them afresh.
    return provideFeatureManager(remoteConfigManagerProvider.get(), billingManagerProvider.get(), tracksRepositoryProvider.get(), preferenceManagerProvider.get(), mFreeRidesPromoRepositoryProvider.get());
  }

  /**
   * Same as the constructor; the five providers must be given in the order remote config, billing,
   * tracks, preferences, promo.
   */
  public static MainApplicationModule_ProvideFeatureManagerFactory create(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<FreeRidesPromoRepository> mFreeRidesPromoRepositoryProvider) {
    return new MainApplicationModule_ProvideFeatureManagerFactory(remoteConfigManagerProvider, billingManagerProvider, tracksRepositoryProvider, preferenceManagerProvider, mFreeRidesPromoRepositoryProvider);
  }

  /**
   * Lets a caller build a FeatureManager from already resolved objects without creating this
   * factory.
   */
  public static FeatureManager provideFeatureManager(FirebaseRemoteConfigManager remoteConfigManager,
      BillingManager billingManager, TracksRepository tracksRepository,
      PreferencesManager preferenceManager, FreeRidesPromoRepository mFreeRidesPromoRepository) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideFeatureManager(remoteConfigManager, billingManager, tracksRepository, preferenceManager, mFreeRidesPromoRepository));
  }
}
