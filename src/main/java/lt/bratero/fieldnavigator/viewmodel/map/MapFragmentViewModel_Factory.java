/*
 * Builds MapFragmentViewModel instances for Dagger. get() constructs one from a SavedStateHandle,
 * then fills six dependency fields through the static setters of
 * MapFragmentViewModel_MembersInjector: the fields repository, preferences, feature, billing,
 * remote config and reconnection managers. The seven providers are stored once and shared by every
 * get() call. Because construction precedes injection, the view model's constructor runs before
 * any of the six fields is assigned here.
 */
package lt.bratero.fieldnavigator.viewmodel.map;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class MapFragmentViewModel_Factory implements Factory<MapFragmentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<ReconnectionManager> mReconnectionManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get() runs.
   */
  public MapFragmentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReconnectionManager> mReconnectionManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.mReconnectionManagerProvider = mReconnectionManagerProvider;
  }

  @Override
  public MapFragmentViewModel get() {
    // Each get() calls every provider exactly once, so seven lookups per view model, and whether
    // the results are new or shared objects depends on how each provider was bound. Only the
    // handle reaches the constructor.
    MapFragmentViewModel instance = newInstance(savedStateHandleProvider.get());
    // The setters run in the same order as MapFragmentViewModel_MembersInjector.injectMembers, so
    // both paths leave the object in the same state. If a provider throws partway, the fields
    // after it keep their prior values and the half-filled instance is not returned.
    MapFragmentViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    MapFragmentViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MapFragmentViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    MapFragmentViewModel_MembersInjector.injectMBillingManager(instance, mBillingManagerProvider.get());
    MapFragmentViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    MapFragmentViewModel_MembersInjector.injectMReconnectionManager(instance, mReconnectionManagerProvider.get());
    return instance;
  }

  public static MapFragmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReconnectionManager> mReconnectionManagerProvider) {
    return new MapFragmentViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, mBillingManagerProvider, remoteConfigManagerProvider, mReconnectionManagerProvider);
  }

  /**
   * Returns a view model built from the handle alone; this method assigns none of the six fields.
   */
  public static MapFragmentViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MapFragmentViewModel(savedStateHandle);
  }
}
