/*
 * Supplies a SingleUnitSelectionDialog for equipment width by passing a Context and Configs, taken
 * from providers, to SettingsDialogsProvider.provideEquipmentWidthUnitSelectionDialog. The
 * providers are kept unresolved until get() runs. Every get() asks the module again and rejects a
 * null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SingleUnitSelectionDialog;

public final class SettingsDialogsProvider_ProvideEquipmentWidthUnitSelectionDialogFactory implements Factory<SingleUnitSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideEquipmentWidthUnitSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public SingleUnitSelectionDialog get() {
    // Context is resolved before Configs. If either provider throws, no dialog is created.
    return provideEquipmentWidthUnitSelectionDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideEquipmentWidthUnitSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideEquipmentWidthUnitSelectionDialogFactory(contextProvider, configsProvider);
  }

  public static SingleUnitSelectionDialog provideEquipmentWidthUnitSelectionDialog(Context context,
      Configs configs) {
    // Static route for callers that already hold both inputs; a null dialog throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideEquipmentWidthUnitSelectionDialog(context, configs));
  }
}
