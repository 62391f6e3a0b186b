/*
 * Supplies a SpeedUnitSelectionDialog by passing a Context and Configs, resolved from providers,
 * to SettingsDialogsProvider.provideSpeedUnitPerUnitSelectionDialog. The providers stay unresolved
 * until get() runs. Each get() calls the module again and rejects a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SpeedUnitSelectionDialog;

public final class SettingsDialogsProvider_ProvideSpeedUnitPerUnitSelectionDialogFactory implements Factory<SpeedUnitSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideSpeedUnitPerUnitSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public SpeedUnitSelectionDialog get() {
    // Context is resolved before Configs. An exception from either provider stops the call before
    // any dialog is built.
    return provideSpeedUnitPerUnitSelectionDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideSpeedUnitPerUnitSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideSpeedUnitPerUnitSelectionDialogFactory(contextProvider, configsProvider);
  }

  public static SpeedUnitSelectionDialog provideSpeedUnitPerUnitSelectionDialog(Context context,
      Configs configs) {
    // Static route that needs no providers; a null dialog from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideSpeedUnitPerUnitSelectionDialog(context, configs));
  }
}
