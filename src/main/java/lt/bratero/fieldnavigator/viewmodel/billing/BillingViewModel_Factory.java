/*
 * Builds a BillingViewModel for Dagger by calling the no-argument constructor, then setting the
 * billing, feature, preferences and remote config manager fields through
 * BillingViewModel_MembersInjector's static setters. The four providers are kept from construction
 * and only asked for values inside get(), so every get() call asks each provider again.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public BillingViewModel_Factory(Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public BillingViewModel get() {
    // Construction takes no dependencies, so none are available to the constructor. All four
    // managers are assigned only after it returns, in the order billing, feature, preferences,
    // remote config.
    BillingViewModel instance = newInstance();
    BillingViewModel_MembersInjector.injectMBillingManager(instance, mBillingManagerProvider.get());
    BillingViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    BillingViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BillingViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers into a new factory without calling any of them.
   */
  public static BillingViewModel_Factory create(
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new BillingViewModel_Factory(mBillingManagerProvider, mFeatureManagerProvider, preferencesManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Constructs the view model with none of its injected fields set.
   */
  public static BillingViewModel newInstance() {
    return new BillingViewModel();
  }
}
