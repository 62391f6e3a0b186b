/*
 * Produces UnitsSettingsViewModel objects: the SavedStateHandle goes into the constructor, then
 * the preferences manager is set into a field with UnitsSettingsViewModel_MembersInjector's static
 * setter. Both providers are kept from construction and asked again on each get(), giving a new
 * view model per call.
 */
package lt.bratero.fieldnavigator.viewmodel.settings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class UnitsSettingsViewModel_Factory implements Factory<UnitsSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public UnitsSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * The preferences manager is assigned only after the constructor returns, so the constructor
   * body cannot use it; a throwing provider stops the call before an instance is returned.
   */
  @Override
  public UnitsSettingsViewModel get() {
    UnitsSettingsViewModel instance = newInstance(savedStateHandleProvider.get());
    UnitsSettingsViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  public static UnitsSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new UnitsSettingsViewModel_Factory(savedStateHandleProvider, preferencesManagerProvider);
  }

  /**
   * Skips field injection; a caller using it alone gets a view model whose preferencesManager is
   * not set by this method.
   */
  public static UnitsSettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new UnitsSettingsViewModel(savedStateHandle);
  }
}
