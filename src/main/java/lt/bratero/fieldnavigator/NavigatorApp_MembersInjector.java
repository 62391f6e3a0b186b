/*
 * Fills a NavigatorApp's preference, USB, remote config and database fields from Dagger providers.
 * The constructor or create keeps the four providers. injectMembers calls get() on each provider
 * in turn and passes the value to a matching static setter, which writes the field directly. The
 * setters are public and static, so code that already holds a value can set one field without
 * building an injector.
 */
package lt.bratero.fieldnavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.peripherals.AppUsbManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.gpsfarmguide.database.DB;

public final class NavigatorApp_MembersInjector implements MembersInjector<NavigatorApp> {
  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<AppUsbManager> appUsbManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider;

  private final Provider<DB> dbProvider;

  public NavigatorApp_MembersInjector(Provider<PreferencesManager> preferenceManagerProvider,
      Provider<AppUsbManager> appUsbManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider,
      Provider<DB> dbProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.appUsbManagerProvider = appUsbManagerProvider;
    this.mFirebaseRemoteConfigManagerProvider = mFirebaseRemoteConfigManagerProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * Builds the same injector as the constructor; no provider is asked for a value until
   * injectMembers runs.
   */
  public static MembersInjector<NavigatorApp> create(
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<AppUsbManager> appUsbManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider,
      Provider<DB> dbProvider) {
    return new NavigatorApp_MembersInjector(preferenceManagerProvider, appUsbManagerProvider, mFirebaseRemoteConfigManagerProvider, dbProvider);
  }

  @Override
  public void injectMembers(NavigatorApp instance) {
    // get() is called on every injection, so whether instances are shared between calls depends on
    // how each provider is bound, not on this class.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectAppUsbManager(instance, appUsbManagerProvider.get());
    injectMFirebaseRemoteConfigManager(instance, mFirebaseRemoteConfigManagerProvider.get());
    injectDb(instance, dbProvider.get());
  }

  /**
   * Writes the field directly, so NavigatorApp must keep these fields non-private and reachable
   * from this package; no null check is made on the value.
   */
  public static void injectPreferenceManager(NavigatorApp instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectAppUsbManager(NavigatorApp instance, AppUsbManager appUsbManager) {
    instance.appUsbManager = appUsbManager;
  }

  public static void injectMFirebaseRemoteConfigManager(NavigatorApp instance,
      FirebaseRemoteConfigManager mFirebaseRemoteConfigManager) {
    instance.mFirebaseRemoteConfigManager = mFirebaseRemoteConfigManager;
  }

  public static void injectDb(NavigatorApp instance, DB db) {
    instance.db = db;
  }
}
