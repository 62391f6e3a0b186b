/*
 * Assembles the PlaceSearchProviderFactory from five injected providers and hands them to the
 * module's providesPlaceSearchProviderFactory. Configs, FeatureManager and
 * FirebaseRemoteConfigManager are resolved into objects at each get(). The in-house search API and
 * the LQApiInterface are passed on as providers, so the module's result decides when, or whether,
 * those two are ever created. The constructor and create() only store the providers.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderFactory;
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchApiInterface;
import lt.bratero.fieldnavigator.core.search.locationiq.LQApiInterface;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;

public final class MainApplicationModule_ProvidesPlaceSearchProviderFactoryFactory implements Factory<PlaceSearchProviderFactory> {
  private final Provider<Configs> configsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Kept as a Provider and forwarded unresolved, unlike the three fields above; the same holds for
   * locationIQApiProvider.
   */
  private final Provider<InHouseSearchApiInterface> inHouseApiProvider;

  private final Provider<LQApiInterface> locationIQApiProvider;

  public MainApplicationModule_ProvidesPlaceSearchProviderFactoryFactory(
      Provider<Configs> configsProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<InHouseSearchApiInterface> inHouseApiProvider,
      Provider<LQApiInterface> locationIQApiProvider) {
    this.configsProvider = configsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.inHouseApiProvider = inHouseApiProvider;
    this.locationIQApiProvider = locationIQApiProvider;
  }

  @Override
  public PlaceSearchProviderFactory get() {
    // Java evaluates arguments left to right, so configs, the feature manager and the remote
    // config are fetched in that order before the module runs. The last two arguments are the
    // provider fields themselves.
    return providesPlaceSearchProviderFactory(configsProvider.get(), featureManagerProvider.get(), remoteConfigManagerProvider.get(), inHouseApiProvider, locationIQApiProvider);
  }

  public static MainApplicationModule_ProvidesPlaceSearchProviderFactoryFactory create(
      Provider<Configs> configsProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<InHouseSearchApiInterface> inHouseApiProvider,
      Provider<LQApiInterface> locationIQApiProvider) {
    return new MainApplicationModule_ProvidesPlaceSearchProviderFactoryFactory(configsProvider, featureManagerProvider, remoteConfigManagerProvider, inHouseApiProvider, locationIQApiProvider);
  }

  /**
   * This static entry point lets callers that already hold the three resolved objects build the
   * factory without this class's providers. The two API dependencies must still be supplied as
   * Providers.
   */
  public static PlaceSearchProviderFactory providesPlaceSearchProviderFactory(
      Configs configs, FeatureManager featureManager,
      FirebaseRemoteConfigManager remoteConfigManager,
      Provider<InHouseSearchApiInterface> inHouseApiProvider,
      Provider<LQApiInterface> locationIQApiProvider) {
    // A null factory from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesPlaceSearchProviderFactory(configs, featureManager, remoteConfigManager, inHouseApiProvider, locationIQApiProvider));
  }
}
