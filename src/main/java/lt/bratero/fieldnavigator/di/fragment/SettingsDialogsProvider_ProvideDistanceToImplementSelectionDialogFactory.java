/*
 * Supplies a DistanceToImplementSelectionDialog by resolving a Context, a DecimalFormat and Units
 * from stored providers and passing them to
 * SettingsDialogsProvider.provideDistanceToImplementSelectionDialog. Nothing is resolved at
 * construction. Each get() pulls all three values in that order and calls the module again, so
 * every dialog uses the values current at that moment.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.DistanceToImplementSelectionDialog;

public final class SettingsDialogsProvider_ProvideDistanceToImplementSelectionDialogFactory implements Factory<DistanceToImplementSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  public SettingsDialogsProvider_ProvideDistanceToImplementSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public DistanceToImplementSelectionDialog get() {
    // The argument order here must match the static method and the module method, because all
    // three values are passed by position.
    return provideDistanceToImplementSelectionDialog(contextProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideDistanceToImplementSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    return new SettingsDialogsProvider_ProvideDistanceToImplementSelectionDialogFactory(contextProvider, decimalFormatProvider, unitsProvider);
  }

  public static DistanceToImplementSelectionDialog provideDistanceToImplementSelectionDialog(
      Context context, DecimalFormat decimalFormat, Units units) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. A caller
    // that already has the context, format and units can use this method without the providers.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideDistanceToImplementSelectionDialog(context, decimalFormat, units));
  }
}
