/*
 * Builds BluetoothGPSSettingsViewModel instances. Only the SavedStateHandle is passed to the
 * constructor. The preferences manager, units, external GPS and Bluetooth manager are then written
 * into fields through BluetoothGPSSettingsViewModel_MembersInjector's static setters. All five
 * providers are captured at construction and asked again on every get(), so each call returns a
 * new view model; create() and the public constructor wire the factory the same way.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class BluetoothGPSSettingsViewModel_Factory implements Factory<BluetoothGPSSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> mUnitsProvider;

  private final Provider<ExternalGPS> mExternalGPSProvider;

  private final Provider<AppBluetoothManger> mAppBluetoothMangerProvider;

  public BluetoothGPSSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<ExternalGPS> mExternalGPSProvider,
      Provider<AppBluetoothManger> mAppBluetoothMangerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.mExternalGPSProvider = mExternalGPSProvider;
    this.mAppBluetoothMangerProvider = mAppBluetoothMangerProvider;
  }

  /**
   * Setters run after the constructor in a fixed order: preferences, units, external GPS, then
   * Bluetooth manager. Nothing the constructor does can use these four fields. If any provider
   * throws, the exception propagates and the partly filled instance is not returned.
   */
  @Override
  public BluetoothGPSSettingsViewModel get() {
    BluetoothGPSSettingsViewModel instance = newInstance(savedStateHandleProvider.get());
    BluetoothGPSSettingsViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    BluetoothGPSSettingsViewModel_MembersInjector.injectMUnits(instance, mUnitsProvider.get());
    BluetoothGPSSettingsViewModel_MembersInjector.injectMExternalGPS(instance, mExternalGPSProvider.get());
    BluetoothGPSSettingsViewModel_MembersInjector.injectMAppBluetoothManger(instance, mAppBluetoothMangerProvider.get());
    return instance;
  }

  /**
   * Arguments must keep the constructor's order: the SavedStateHandle first, then the four field
   * dependencies in the order they are injected.
   */
  public static BluetoothGPSSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<ExternalGPS> mExternalGPSProvider,
      Provider<AppBluetoothManger> mAppBluetoothMangerProvider) {
    return new BluetoothGPSSettingsViewModel_Factory(savedStateHandleProvider, preferencesManagerProvider, mUnitsProvider, mExternalGPSProvider, mAppBluetoothMangerProvider);
  }

  /**
   * Callers using this directly receive a view model whose four injected fields are not set by
   * this method.
   */
  public static BluetoothGPSSettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new BluetoothGPSSettingsViewModel(savedStateHandle);
  }
}
