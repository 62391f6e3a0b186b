/*
 * Builds USBGPSSettingsViewModel instances for Dagger by combining constructor injection with
 * field injection. The SavedStateHandle is passed to the constructor, and five more dependencies
 * are then set through the static methods of USBGPSSettingsViewModel_MembersInjector. Each get()
 * creates a new view model and pulls one value from each of the six providers, so whether anything
 * is shared depends only on how those providers are scoped. Because construction comes before
 * injection, the constructor runs before this factory has set preferences, units, location,
 * external GPS or configs.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class USBGPSSettingsViewModel_Factory implements Factory<USBGPSSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> mUnitsProvider;

  private final Provider<AppLocationProvider> mAppLocationProvider;

  private final Provider<ExternalGPS> mExternalGPSProvider;

  private final Provider<Configs> configsProvider;

  public USBGPSSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider, Provider<Configs> configsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.mAppLocationProvider = mAppLocationProvider;
    this.mExternalGPSProvider = mExternalGPSProvider;
    this.configsProvider = configsProvider;
  }

  /**
   * Order matters: the instance must exist before the injector setters can write to it. For
   * example, the handle provider is read first, then the preferences, units, location, external
   * GPS and configs providers, in that sequence.
   */
  @Override
  public USBGPSSettingsViewModel get() {
    USBGPSSettingsViewModel instance = newInstance(savedStateHandleProvider.get());
    USBGPSSettingsViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    USBGPSSettingsViewModel_MembersInjector.injectMUnits(instance, mUnitsProvider.get());
    USBGPSSettingsViewModel_MembersInjector.injectMAppLocationProvider(instance, mAppLocationProvider.get());
    USBGPSSettingsViewModel_MembersInjector.injectMExternalGPS(instance, mExternalGPSProvider.get());
    USBGPSSettingsViewModel_MembersInjector.injectConfigs(instance, configsProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers and calls none of them, so no dependency is resolved until get()
   * is called.
   */
  public static USBGPSSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider, Provider<Configs> configsProvider) {
    return new USBGPSSettingsViewModel_Factory(savedStateHandleProvider, preferencesManagerProvider, mUnitsProvider, mAppLocationProvider, mExternalGPSProvider, configsProvider);
  }

  /**
   * Takes only the handle and leaves every field-injected dependency for get() to set.
   */
  public static USBGPSSettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new USBGPSSettingsViewModel(savedStateHandle);
  }
}
