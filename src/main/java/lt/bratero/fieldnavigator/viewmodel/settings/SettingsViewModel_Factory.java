/*
 * Builds SettingsViewModel instances for Dagger. Only the SavedStateHandle goes into the
 * constructor. The preferences manager and feature manager are then assigned into fields through
 * the static setters of SettingsViewModel_MembersInjector. The three providers are kept from
 * construction and asked again on every get(), so each call yields a fresh view model.
 */
package lt.bratero.fieldnavigator.viewmodel.settings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Construction must come before both injections because the setters write fields on an existing
   * object, so anything the SettingsViewModel constructor does runs before either field is
   * assigned. If a provider throws, the exception propagates and the partly filled instance is
   * never returned.
   */
  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance(savedStateHandleProvider.get());
    SettingsViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    SettingsViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new SettingsViewModel_Factory(savedStateHandleProvider, preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Takes only the constructor argument, so a caller that uses it on its own must set
   * preferencesManager and featureManager itself.
   */
  public static SettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SettingsViewModel(savedStateHandle);
  }
}
