/*
 * Sets the three dependency fields of a SettingsGPSInternalFragment through Dagger's
 * MembersInjector contract. The Providers are stored when the injector is built. injectMembers
 * then takes one value from each and hands it to a static setter that writes the field directly.
 * The setters can also be called alone to supply a single field.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

import androidx.activity.result.contract.ActivityResultContracts;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;

public final class SettingsGPSInternalFragment_MembersInjector implements MembersInjector<SettingsGPSInternalFragment> {
  /**
   * Supplies the RequestMultiplePermissions contract, whose input is an array of permission names
   * and whose result maps each name to a grant flag.
   */
  private final Provider<ActivityResultContracts.RequestMultiplePermissions> mMultiplePermissionsActivityResultContractProvider;

  /**
   * Supplies the AppCustomLocationSource nested in AppLocationProvider; it is injected into
   * mLocationSource.
   */
  private final Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider;

  /**
   * Stores the Providers without calling get(), so nothing is created until injection.
   */
  public SettingsGPSInternalFragment_MembersInjector(
      Provider<ActivityResultContracts.RequestMultiplePermissions> mMultiplePermissionsActivityResultContractProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider) {
    this.mMultiplePermissionsActivityResultContractProvider = mMultiplePermissionsActivityResultContractProvider;
    this.mLocationSourceProvider = mLocationSourceProvider;
    this.mUnitsRenderersFactoryProvider = mUnitsRenderersFactoryProvider;
  }

  public static MembersInjector<SettingsGPSInternalFragment> create(
      Provider<ActivityResultContracts.RequestMultiplePermissions> mMultiplePermissionsActivityResultContractProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider) {
    return new SettingsGPSInternalFragment_MembersInjector(mMultiplePermissionsActivityResultContractProvider, mLocationSourceProvider, mUnitsRenderersFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsGPSInternalFragment instance) {
    // Values are fetched in declaration order, one get() per Provider. If a get() throws, fields
    // assigned before it keep their new values.
    injectMMultiplePermissionsActivityResultContract(instance, mMultiplePermissionsActivityResultContractProvider.get());
    injectMLocationSource(instance, mLocationSourceProvider.get());
    injectMUnitsRenderersFactory(instance, mUnitsRenderersFactoryProvider.get());
  }

  public static void injectMMultiplePermissionsActivityResultContract(
      SettingsGPSInternalFragment instance,
      ActivityResultContracts.RequestMultiplePermissions mMultiplePermissionsActivityResultContract) {
    instance.mMultiplePermissionsActivityResultContract = mMultiplePermissionsActivityResultContract;
  }

  /**
   * Writes the location source into the fragment as given, with no null check.
   */
  public static void injectMLocationSource(SettingsGPSInternalFragment instance,
      AppLocationProvider.AppCustomLocationSource mLocationSource) {
    instance.mLocationSource = mLocationSource;
  }

  public static void injectMUnitsRenderersFactory(SettingsGPSInternalFragment instance,
      UnitsRenderersFactory mUnitsRenderersFactory) {
    instance.mUnitsRenderersFactory = mUnitsRenderersFactory;
  }
}
