/*
 * Assigns the three manager fields of an already built MainActivityViewModel. injectMembers asks
 * each stored provider for a value and passes it to the matching static setter. The view model's
 * factory calls those same setters directly after construction. The setters write the fields
 * directly, so the fields must stay visible to this package.
 */
package lt.bratero.fieldnavigator.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class MainActivityViewModel_MembersInjector implements MembersInjector<MainActivityViewModel> {
  private final Provider<ReconnectionManager> mReconnectionManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider;

  public MainActivityViewModel_MembersInjector(
      Provider<ReconnectionManager> mReconnectionManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider) {
    this.mReconnectionManagerProvider = mReconnectionManagerProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mFirebaseRemoteConfigManagerProvider = mFirebaseRemoteConfigManagerProvider;
  }

  /**
   * Returns a new injector on each call; the providers are stored, not invoked.
   */
  public static MembersInjector<MainActivityViewModel> create(
      Provider<ReconnectionManager> mReconnectionManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider) {
    return new MainActivityViewModel_MembersInjector(mReconnectionManagerProvider, mPreferencesManagerProvider, mFirebaseRemoteConfigManagerProvider);
  }

  /**
   * Pulls one value from each provider at call time and assigns them in a fixed order:
   * reconnection, preferences, then remote config. A null value is stored as is, since the setters
   * do no checks.
   */
  @Override
  public void injectMembers(MainActivityViewModel instance) {
    injectMReconnectionManager(instance, mReconnectionManagerProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectMFirebaseRemoteConfigManager(instance, mFirebaseRemoteConfigManagerProvider.get());
  }

  /**
   * Plain field write; calling it again replaces the earlier manager.
   */
  public static void injectMReconnectionManager(MainActivityViewModel instance,
      ReconnectionManager mReconnectionManager) {
    instance.mReconnectionManager = mReconnectionManager;
  }

  public static void injectMPreferencesManager(MainActivityViewModel instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMFirebaseRemoteConfigManager(MainActivityViewModel instance,
      FirebaseRemoteConfigManager mFirebaseRemoteConfigManager) {
    instance.mFirebaseRemoteConfigManager = mFirebaseRemoteConfigManager;
  }
}
