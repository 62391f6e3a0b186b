/*
 * Creates InternalGPSSettingsViewModel instances. The SavedStateHandle goes to the constructor.
 * The preferences manager, units, app location provider and external GPS fields are then set
 * through InternalGPSSettingsViewModel_MembersInjector's static setters. The five providers are
 * kept from construction and asked again on every get(), so each call yields a separate view
 * model.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class InternalGPSSettingsViewModel_Factory implements Factory<InternalGPSSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> mUnitsProvider;

  /**
   * Holds a Provider of AppLocationProvider; calling get() on it returns the AppLocationProvider
   * object that is injected, not another Provider.
   */
  private final Provider<AppLocationProvider> mAppLocationProvider;

  private final Provider<ExternalGPS> mExternalGPSProvider;

  public InternalGPSSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.mAppLocationProvider = mAppLocationProvider;
    this.mExternalGPSProvider = mExternalGPSProvider;
  }

  /**
   * The constructor runs first, then four setters in this order: preferences, units, location
   * provider, external GPS. None of these fields is set while the constructor body runs. An
   * exception from any provider propagates before the instance is returned.
   */
  @Override
  public InternalGPSSettingsViewModel get() {
    InternalGPSSettingsViewModel instance = newInstance(savedStateHandleProvider.get());
    InternalGPSSettingsViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    InternalGPSSettingsViewModel_MembersInjector.injectMUnits(instance, mUnitsProvider.get());
    InternalGPSSettingsViewModel_MembersInjector.injectMAppLocationProvider(instance, mAppLocationProvider.get());
    InternalGPSSettingsViewModel_MembersInjector.injectMExternalGPS(instance, mExternalGPSProvider.get());
    return instance;
  }

  /**
   * Parameter order mirrors the constructor, with the SavedStateHandle first.
   */
  public static InternalGPSSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider) {
    return new InternalGPSSettingsViewModel_Factory(savedStateHandleProvider, preferencesManagerProvider, mUnitsProvider, mAppLocationProvider, mExternalGPSProvider);
  }

  /**
   * Yields a view model with none of the four injected fields set by this method.
   */
  public static InternalGPSSettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new InternalGPSSettingsViewModel(savedStateHandle);
  }
}
