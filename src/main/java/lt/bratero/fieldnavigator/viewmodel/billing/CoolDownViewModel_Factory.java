/*
 * Builds a CoolDownViewModel for Dagger. It passes a SavedStateHandle from its provider to the
 * constructor, then sets the billing, feature and preferences manager fields through
 * CoolDownViewModel_MembersInjector's static setters. All four providers are stored at
 * construction and queried only inside get(), once each per call.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class CoolDownViewModel_Factory implements Factory<CoolDownViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CoolDownViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CoolDownViewModel get() {
    // The constructor sees only the SavedStateHandle. The three managers are written after it
    // returns, so code in the constructor cannot use them.
    CoolDownViewModel instance = newInstance(savedStateHandleProvider.get());
    CoolDownViewModel_MembersInjector.injectMBillingManager(instance, mBillingManagerProvider.get());
    CoolDownViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    CoolDownViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the providers in a new factory without querying them.
   */
  public static CoolDownViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CoolDownViewModel_Factory(savedStateHandleProvider, mBillingManagerProvider, mFeatureManagerProvider, preferencesManagerProvider);
  }

  /**
   * Builds the view model without setting any injected fields, for callers that inject separately.
   */
  public static CoolDownViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CoolDownViewModel(savedStateHandle);
  }
}
