/*
 * Sets the four field dependencies of an InternalGPSSettingsViewModel that already exists,
 * following Dagger's MembersInjector contract. The constructor only stores the Providers; no
 * dependency is looked up until injectMembers runs, so each injection gets whatever the providers
 * return at that moment. The static inject methods assign the view model's fields directly from
 * another class, so those fields must be visible within the package and cannot be private.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class InternalGPSSettingsViewModel_MembersInjector implements MembersInjector<InternalGPSSettingsViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> mUnitsProvider;

  private final Provider<AppLocationProvider> mAppLocationProvider;

  private final Provider<ExternalGPS> mExternalGPSProvider;

  public InternalGPSSettingsViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.mAppLocationProvider = mAppLocationProvider;
    this.mExternalGPSProvider = mExternalGPSProvider;
  }

  public static MembersInjector<InternalGPSSettingsViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> mUnitsProvider,
      Provider<AppLocationProvider> mAppLocationProvider,
      Provider<ExternalGPS> mExternalGPSProvider) {
    return new InternalGPSSettingsViewModel_MembersInjector(preferencesManagerProvider, mUnitsProvider, mAppLocationProvider, mExternalGPSProvider);
  }

  /**
   * Calls get() once on each of the four providers, in declaration order, on every call. Injecting
   * the same view model twice therefore replaces all four fields with fresh provider results. No
   * null check is made, so a null from a provider is stored as-is.
   */
  @Override
  public void injectMembers(InternalGPSSettingsViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMUnits(instance, mUnitsProvider.get());
    injectMAppLocationProvider(instance, mAppLocationProvider.get());
    injectMExternalGPS(instance, mExternalGPSProvider.get());
  }

  /**
   * The static setters let a caller set one field without building an injector, and they are the
   * only place where the view model's fields are written here.
   */
  public static void injectPreferencesManager(InternalGPSSettingsViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMUnits(InternalGPSSettingsViewModel instance, Units mUnits) {
    instance.mUnits = mUnits;
  }

  public static void injectMAppLocationProvider(InternalGPSSettingsViewModel instance,
      AppLocationProvider mAppLocationProvider) {
    instance.mAppLocationProvider = mAppLocationProvider;
  }

  public static void injectMExternalGPS(InternalGPSSettingsViewModel instance,
      ExternalGPS mExternalGPS) {
    instance.mExternalGPS = mExternalGPS;
  }
}
