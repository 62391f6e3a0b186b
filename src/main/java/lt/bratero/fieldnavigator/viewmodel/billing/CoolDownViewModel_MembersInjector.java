/*
 * Assigns the billing, feature and preferences manager fields of an already constructed
 * CoolDownViewModel. injectMembers takes one value from each stored provider and hands it to the
 * matching static setter. CoolDownViewModel_Factory calls those setters directly after
 * construction. The setters write the fields directly, so the fields must be visible within this
 * package.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class CoolDownViewModel_MembersInjector implements MembersInjector<CoolDownViewModel> {
  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CoolDownViewModel_MembersInjector(Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Returns a new injector; the providers are only stored.
   */
  public static MembersInjector<CoolDownViewModel> create(
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CoolDownViewModel_MembersInjector(mBillingManagerProvider, mFeatureManagerProvider, preferencesManagerProvider);
  }

  /**
   * Queries each provider on every call and assigns billing, feature, then preferences. A null
   * value is stored without any check.
   */
  @Override
  public void injectMembers(CoolDownViewModel instance) {
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Plain field write; calling it again replaces the earlier manager.
   */
  public static void injectMBillingManager(CoolDownViewModel instance,
      BillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  public static void injectMFeatureManager(CoolDownViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectPreferencesManager(CoolDownViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
