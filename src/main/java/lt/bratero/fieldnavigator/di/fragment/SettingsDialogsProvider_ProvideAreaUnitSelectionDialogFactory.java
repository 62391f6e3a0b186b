/*
 * Supplies a UnitSelectionDialog for area units by passing a Context and Configs, both taken from
 * providers, to SettingsDialogsProvider.provideAreaUnitSelectionDialog. Providers are resolved
 * only when get() runs, and every call asks the module again. The factory itself keeps nothing
 * between calls.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.UnitSelectionDialog;

public final class SettingsDialogsProvider_ProvideAreaUnitSelectionDialogFactory implements Factory<UnitSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideAreaUnitSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public UnitSelectionDialog get() {
    // The Context is resolved before Configs. A failure in either provider stops the call before
    // the dialog is built.
    return provideAreaUnitSelectionDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideAreaUnitSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideAreaUnitSelectionDialogFactory(contextProvider, configsProvider);
  }

  public static UnitSelectionDialog provideAreaUnitSelectionDialog(Context context, Configs configs) {
    // A null dialog from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideAreaUnitSelectionDialog(context, configs));
  }
}
