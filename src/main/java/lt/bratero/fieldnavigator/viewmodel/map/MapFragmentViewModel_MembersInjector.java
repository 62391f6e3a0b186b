/*
 * Writes the six dependency fields of an already constructed MapFragmentViewModel. injectMembers
 * pulls one value from each stored provider and routes it through a static setter.
 * MapFragmentViewModel_Factory calls the same setters itself, so both paths assign the fields
 * identically. Each setter writes a view model field directly, which requires those fields to be
 * reachable from this package.
 */
package lt.bratero.fieldnavigator.viewmodel.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class MapFragmentViewModel_MembersInjector implements MembersInjector<MapFragmentViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<ReconnectionManager> mReconnectionManagerProvider;

  /**
   * Keeps the providers only, and none is called here, so every injectMembers call asks each
   * provider again.
   */
  public MapFragmentViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReconnectionManager> mReconnectionManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.mReconnectionManagerProvider = mReconnectionManagerProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface that callers use.
   */
  public static MembersInjector<MapFragmentViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReconnectionManager> mReconnectionManagerProvider) {
    return new MapFragmentViewModel_MembersInjector(fieldsRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, mBillingManagerProvider, remoteConfigManagerProvider, mReconnectionManagerProvider);
  }

  @Override
  public void injectMembers(MapFragmentViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectMReconnectionManager(instance, mReconnectionManagerProvider.get());
  }

  /**
   * Stores the argument as given with no null check, so a second call replaces the earlier
   * repository.
   */
  public static void injectFieldsRepository(MapFragmentViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectPreferencesManager(MapFragmentViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMFeatureManager(MapFragmentViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectMBillingManager(MapFragmentViewModel instance,
      BillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  public static void injectRemoteConfigManager(MapFragmentViewModel instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  /**
   * Like the other five setters, this is a bare assignment. Adding a dependency to the view model
   * means adding a field and provider here, a new setter, a new constructor argument, and a call
   * in both injectMembers and the factory's get().
   */
  public static void injectMReconnectionManager(MapFragmentViewModel instance,
      ReconnectionManager mReconnectionManager) {
    instance.mReconnectionManager = mReconnectionManager;
  }
}
