/*
 * Assigns the four manager dependencies of an InitialScreenViewModel after it has been
 * constructed. injectMembers pulls one value from each stored provider and passes it to a static
 * setter. InitialScreenViewModel_Factory calls the same setters directly, so the fields are
 * written the same way on both paths. The setters assign the view model's fields directly, which
 * compiles only while those fields stay visible from this package.
 */
package lt.bratero.fieldnavigator.viewmodel.landing;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class InitialScreenViewModel_MembersInjector implements MembersInjector<InitialScreenViewModel> {
  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public InitialScreenViewModel_MembersInjector(Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; like the constructor, it only
   * stores the providers.
   */
  public static MembersInjector<InitialScreenViewModel> create(
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new InitialScreenViewModel_MembersInjector(mBillingManagerProvider, mFeatureManagerProvider, mPreferencesManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * The instance must already exist. Fields are assigned in a fixed order (billing, feature,
   * preferences, remote config), each from one provider call, and a provider that throws leaves
   * the later fields untouched.
   */
  @Override
  public void injectMembers(InitialScreenViewModel instance) {
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null argument is stored as null and a second call
   * overwrites the earlier value.
   */
  public static void injectMBillingManager(InitialScreenViewModel instance,
      BillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  public static void injectMFeatureManager(InitialScreenViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectMPreferencesManager(InitialScreenViewModel instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectRemoteConfigManager(InitialScreenViewModel instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
