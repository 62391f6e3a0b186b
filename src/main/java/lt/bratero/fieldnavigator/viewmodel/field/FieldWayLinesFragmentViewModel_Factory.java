/*
 * Creates FieldWayLinesFragmentViewModel for the Dagger graph in two stages. The SavedStateHandle
 * is passed to the constructor. Five dependencies are then assigned through
 * FieldWayLinesFragmentViewModel_MembersInjector's static setters: the fields and way-lines
 * repositories, the preferences manager, the feature manager and the remote config manager. Each
 * one is held as a Provider and resolved only inside get(), so creating the factory builds none of
 * them.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class FieldWayLinesFragmentViewModel_Factory implements Factory<FieldWayLinesFragmentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public FieldWayLinesFragmentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public FieldWayLinesFragmentViewModel get() {
    // Providers are resolved in a fixed order: the constructor argument first, then each field in
    // declaration order. If any provider throws, the partly built instance is dropped and nothing
    // is returned.
    FieldWayLinesFragmentViewModel instance = newInstance(savedStateHandleProvider.get());
    FieldWayLinesFragmentViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldWayLinesFragmentViewModel_MembersInjector.injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    FieldWayLinesFragmentViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    FieldWayLinesFragmentViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    // The remote config manager is the last dependency written. Any constructor logic that reads
    // these five fields runs before they are assigned.
    FieldWayLinesFragmentViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same six providers as the constructor, in the same order. Each has a distinct
   * generic type, so two of them cannot be swapped without a compile error.
   */
  public static FieldWayLinesFragmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new FieldWayLinesFragmentViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, wayLinesRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Builds the bare object from the saved-state handle alone. Callers using this directly must set
   * the five field dependencies themselves, for example through the members injector.
   */
  public static FieldWayLinesFragmentViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FieldWayLinesFragmentViewModel(savedStateHandle);
  }
}
