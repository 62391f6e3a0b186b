/*
 * Builds InitialScreenViewModel instances for Dagger. get() constructs one with a SavedStateHandle
 * taken from its provider, then fills four manager fields through the static setters of
 * InitialScreenViewModel_MembersInjector. The five providers are set once in the constructor and
 * shared by every get() call. Construction comes first and field assignment second, so the view
 * model's constructor runs before any of the four managers is set.
 */
package lt.bratero.fieldnavigator.viewmodel.landing;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class InitialScreenViewModel_Factory implements Factory<InitialScreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public InitialScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public InitialScreenViewModel get() {
    // Each get() asks every provider once, and whether those calls return fresh or shared objects
    // depends on how each provider was bound. Only the SavedStateHandle reaches the constructor,
    // so the constructor cannot rely on the four fields set below.
    InitialScreenViewModel instance = newInstance(savedStateHandleProvider.get());
    InitialScreenViewModel_MembersInjector.injectMBillingManager(instance, mBillingManagerProvider.get());
    InitialScreenViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    InitialScreenViewModel_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    InitialScreenViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that only wraps the providers without calling any of
   * them, so nothing is resolved until get() runs.
   */
  public static InitialScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new InitialScreenViewModel_Factory(savedStateHandleProvider, mBillingManagerProvider, mFeatureManagerProvider, mPreferencesManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Builds a bare view model from the handle alone; this method assigns none of the four manager
   * fields.
   */
  public static InitialScreenViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new InitialScreenViewModel(savedStateHandle);
  }
}
