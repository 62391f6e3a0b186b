/*
 * Fills three fields of an existing SettingsGPSUSBFragment from providers. injectMembers asks each
 * provider for one value and hands it to the matching static inject method. Callers can also use
 * those static methods on their own to set a single field. The fields are assigned directly, so in
 * SettingsGPSUSBFragment they must be visible within this package.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.OkDialog;

public final class SettingsGPSUSBFragment_MembersInjector implements MembersInjector<SettingsGPSUSBFragment> {
  private final Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider;

  private final Provider<Units> mUnitsProvider;

  private final Provider<OkDialog> dialogProvider;

  public SettingsGPSUSBFragment_MembersInjector(
      Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider,
      Provider<Units> mUnitsProvider, Provider<OkDialog> dialogProvider) {
    this.mUnitsRenderersFactoryProvider = mUnitsRenderersFactoryProvider;
    this.mUnitsProvider = mUnitsProvider;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<SettingsGPSUSBFragment> create(
      Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider,
      Provider<Units> mUnitsProvider, Provider<OkDialog> dialogProvider) {
    return new SettingsGPSUSBFragment_MembersInjector(mUnitsRenderersFactoryProvider, mUnitsProvider, dialogProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same fragment twice may assign different
   * objects, depending on how each provider hands out instances.
   */
  @Override
  public void injectMembers(SettingsGPSUSBFragment instance) {
    injectMUnitsRenderersFactory(instance, mUnitsRenderersFactoryProvider.get());
    injectMUnits(instance, mUnitsProvider.get());
    injectDialog(instance, dialogProvider.get());
  }

  /**
   * Overwrites the field without any null check, and the same holds for the other two static
   * inject methods.
   */
  public static void injectMUnitsRenderersFactory(SettingsGPSUSBFragment instance,
      UnitsRenderersFactory mUnitsRenderersFactory) {
    instance.mUnitsRenderersFactory = mUnitsRenderersFactory;
  }

  public static void injectMUnits(SettingsGPSUSBFragment instance, Units mUnits) {
    instance.mUnits = mUnits;
  }

  public static void injectDialog(SettingsGPSUSBFragment instance, OkDialog dialog) {
    instance.dialog = dialog;
  }
}
