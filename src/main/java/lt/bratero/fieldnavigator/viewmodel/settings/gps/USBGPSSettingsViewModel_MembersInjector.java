/*
 * Sets five field dependencies on an existing USBGPSSettingsViewModel: preferences, units, app
 * location, external GPS and configs. It keeps one Provider per field and only reads from them
 * when injectMembers runs. Its static setters are also called directly by
 * USBGPSSettingsViewModel_Factory.get after construction, so the same field writes serve both a
 * full injection pass and a factory-built instance. The fields are assigned from this class, so
 * they must be accessible within the package.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class USBGPSSettingsViewModel_MembersInjector implements MembersInjector<USBGPSSettingsViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> mUnitsProvider;

  private final Provider<AppLocationProvider> mAppLocationProvider;

  private final Provider<ExternalGPS> mExternalGPSProvider;

  private final Provider<Configs> configsProvider;

  public USBGPSSettingsViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider, Provider<Configs> configsProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.mAppLocationProvider = mAppLocationProvider;
    this.mExternalGPSProvider = mExternalGPSProvider;
    this.configsProvider = configsProvider;
  }

  public static MembersInjector<USBGPSSettingsViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider, Provider<Configs> configsProvider) {
    return new USBGPSSettingsViewModel_MembersInjector(preferencesManagerProvider, mUnitsProvider, mAppLocationProvider, mExternalGPSProvider, configsProvider);
  }

  /**
   * Reads each provider once per call, in field order, and overwrites any value set earlier. A
   * second call on the same view model replaces all five fields.
   */
  @Override
  public void injectMembers(USBGPSSettingsViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMUnits(instance, mUnitsProvider.get());
    injectMAppLocationProvider(instance, mAppLocationProvider.get());
    injectMExternalGPS(instance, mExternalGPSProvider.get());
    injectConfigs(instance, configsProvider.get());
  }

  /**
   * Public and static so the factory can inject one field at a time without holding an injector
   * instance.
   */
  public static void injectPreferencesManager(USBGPSSettingsViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMUnits(USBGPSSettingsViewModel instance, Units mUnits) {
    instance.mUnits = mUnits;
  }

  public static void injectMAppLocationProvider(USBGPSSettingsViewModel instance,
      AppLocationProvider mAppLocationProvider) {
    instance.mAppLocationProvider = mAppLocationProvider;
  }

  public static void injectMExternalGPS(USBGPSSettingsViewModel instance,
      ExternalGPS mExternalGPS) {
    instance.mExternalGPS = mExternalGPS;
  }

  /**
   * The configs dependency is what sets this injector apart from the internal GPS one, which sets
   * only the first four fields.
   */
  public static void injectConfigs(USBGPSSettingsViewModel instance, Configs configs) {
    instance.configs = configs;
  }
}
