/*
 * Builds a MainActivityViewModel for Dagger in two stages. It constructs the object with a
 * SavedStateHandle, then sets its reconnection, preferences and remote config manager fields
 * through the members injector's static setters. The four providers are held from construction and
 * asked for values only when get() runs, so each call pulls fresh values from them.
 */
package lt.bratero.fieldnavigator.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<ReconnectionManager> mReconnectionManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider;

  public MainActivityViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<ReconnectionManager> mReconnectionManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.mReconnectionManagerProvider = mReconnectionManagerProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mFirebaseRemoteConfigManagerProvider = mFirebaseRemoteConfigManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // The constructor runs first and sees only the SavedStateHandle. The three managers are
    // assigned afterward, so the constructor must not rely on them.
    MainActivityViewModel instance = newInstance(savedStateProvider.get());
    MainActivityViewModel_MembersInjector.injectMReconnectionManager(instance, mReconnectionManagerProvider.get());
    MainActivityViewModel_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    MainActivityViewModel_MembersInjector.injectMFirebaseRemoteConfigManager(instance, mFirebaseRemoteConfigManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that just wraps the four providers; no provider is called here.
   */
  public static MainActivityViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<ReconnectionManager> mReconnectionManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider) {
    return new MainActivityViewModel_Factory(savedStateProvider, mReconnectionManagerProvider, mPreferencesManagerProvider, mFirebaseRemoteConfigManagerProvider);
  }

  /**
   * Kept separate so a caller can construct the object without triggering any field injection.
   */
  public static MainActivityViewModel newInstance(SavedStateHandle savedState) {
    return new MainActivityViewModel(savedState);
  }
}
