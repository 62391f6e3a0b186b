/*
 * Assigns the four manager fields of an already constructed BillingViewModel. injectMembers takes
 * one value from each stored provider and passes it to the matching static setter. The view
 * model's factory bypasses injectMembers and calls those setters itself right after construction.
 * Each setter writes the field directly, which requires the field to be reachable from this
 * package.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class BillingViewModel_MembersInjector implements MembersInjector<BillingViewModel> {
  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public BillingViewModel_MembersInjector(Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Returns a new injector each time; the providers are stored, not called.
   */
  public static MembersInjector<BillingViewModel> create(
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new BillingViewModel_MembersInjector(mBillingManagerProvider, mFeatureManagerProvider, preferencesManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Each call asks every provider anew and assigns billing, feature, preferences, then remote
   * config. Nothing checks for null, so a null value is stored as given.
   */
  @Override
  public void injectMembers(BillingViewModel instance) {
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Plain field write with no checks; a second call replaces the earlier manager.
   */
  public static void injectMBillingManager(BillingViewModel instance,
      BillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  public static void injectMFeatureManager(BillingViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectPreferencesManager(BillingViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Same plain write as the other setters, called last in both injectMembers and the factory's
   * get().
   */
  public static void injectRemoteConfigManager(BillingViewModel instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
