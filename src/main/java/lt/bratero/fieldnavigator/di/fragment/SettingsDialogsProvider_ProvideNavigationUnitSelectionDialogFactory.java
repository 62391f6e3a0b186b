/*
 * Supplies a UnitSelectionDialog for navigation units by passing a Context and Configs, resolved
 * from providers, to SettingsDialogsProvider.provideNavigationUnitSelectionDialog. It produces the
 * same type as the area and distance unit factories but calls a different module method. Each
 * get() repeats that call.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.UnitSelectionDialog;

public final class SettingsDialogsProvider_ProvideNavigationUnitSelectionDialogFactory implements Factory<UnitSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideNavigationUnitSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public UnitSelectionDialog get() {
    // Context is read first, then Configs. A failure in either provider leaves the module
    // uncalled.
    return provideNavigationUnitSelectionDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideNavigationUnitSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideNavigationUnitSelectionDialogFactory(contextProvider, configsProvider);
  }

  public static UnitSelectionDialog provideNavigationUnitSelectionDialog(Context context,
      Configs configs) {
    // checkNotNullFromProvides turns a null dialog into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideNavigationUnitSelectionDialog(context, configs));
  }
}
