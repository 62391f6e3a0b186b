/*
 * Fills four fields of an already constructed BluetoothGPSSettingsViewModel: preferences manager,
 * units, external GPS and Bluetooth manager. injectMembers takes one value from each stored
 * provider and routes it to a matching static setter. BluetoothGPSSettingsViewModel_Factory calls
 * those same setters directly after construction, so both paths perform identical field writes.
 * The setters assign fields directly, which requires them to be visible from this package.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class BluetoothGPSSettingsViewModel_MembersInjector implements MembersInjector<BluetoothGPSSettingsViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> mUnitsProvider;

  private final Provider<ExternalGPS> mExternalGPSProvider;

  private final Provider<AppBluetoothManger> mAppBluetoothMangerProvider;

  public BluetoothGPSSettingsViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<ExternalGPS> mExternalGPSProvider,
      Provider<AppBluetoothManger> mAppBluetoothMangerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.mExternalGPSProvider = mExternalGPSProvider;
    this.mAppBluetoothMangerProvider = mAppBluetoothMangerProvider;
  }

  /**
   * Returns the interface type, so callers only see injectMembers; provider order must match the
   * constructor's.
   */
  public static MembersInjector<BluetoothGPSSettingsViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<ExternalGPS> mExternalGPSProvider,
      Provider<AppBluetoothManger> mAppBluetoothMangerProvider) {
    return new BluetoothGPSSettingsViewModel_MembersInjector(preferencesManagerProvider, mUnitsProvider, mExternalGPSProvider, mAppBluetoothMangerProvider);
  }

  /**
   * Each provider is queried once per call, in the same order the factory uses. If one throws,
   * fields set before it keep their new values and later ones keep whatever they held.
   */
  @Override
  public void injectMembers(BluetoothGPSSettingsViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMUnits(instance, mUnitsProvider.get());
    injectMExternalGPS(instance, mExternalGPSProvider.get());
    injectMAppBluetoothManger(instance, mAppBluetoothMangerProvider.get());
  }

  /**
   * Plain field assignment with no null check; the three setters below follow the same pattern and
   * are shared with the factory.
   */
  public static void injectPreferencesManager(BluetoothGPSSettingsViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMUnits(BluetoothGPSSettingsViewModel instance, Units mUnits) {
    instance.mUnits = mUnits;
  }

  public static void injectMExternalGPS(BluetoothGPSSettingsViewModel instance,
      ExternalGPS mExternalGPS) {
    instance.mExternalGPS = mExternalGPS;
  }

  public static void injectMAppBluetoothManger(BluetoothGPSSettingsViewModel instance,
      AppBluetoothManger mAppBluetoothManger) {
    instance.mAppBluetoothManger = mAppBluetoothManger;
  }
}
