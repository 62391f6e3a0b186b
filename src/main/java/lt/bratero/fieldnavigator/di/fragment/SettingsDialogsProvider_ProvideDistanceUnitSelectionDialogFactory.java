/*
 * Supplies a UnitSelectionDialog for distance units by passing a Context and Configs, resolved
 * from providers, to SettingsDialogsProvider.provideDistanceUnitSelectionDialog. The area and
 * navigation dialogs are bound to the same UnitSelectionDialog type through other provider
 * methods. Each get() repeats the module call.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.UnitSelectionDialog;

public final class SettingsDialogsProvider_ProvideDistanceUnitSelectionDialogFactory implements Factory<UnitSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideDistanceUnitSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public UnitSelectionDialog get() {
    // Both providers are read on every call, Context first. The dialog uses whatever Configs
    // instance the binding yields at that moment.
    return provideDistanceUnitSelectionDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideDistanceUnitSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideDistanceUnitSelectionDialogFactory(contextProvider, configsProvider);
  }

  public static UnitSelectionDialog provideDistanceUnitSelectionDialog(Context context,
      Configs configs) {
    // Rejects a null dialog with NullPointerException.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideDistanceUnitSelectionDialog(context, configs));
  }
}
