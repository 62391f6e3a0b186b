/*
 * Supplies an AntennaOffsetSelectionDialog by reading a Context, a DecimalFormat and Units from
 * providers and passing them to SettingsDialogsProvider.provideAntennaOffsetSelectionDialog. The
 * providers are stored at construction and resolved only in get(), in that fixed order. The dialog
 * therefore receives whatever the bindings yield at the moment of the call. Each get() calls the
 * provider method again, and a null dialog throws NullPointerException.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.AntennaOffsetSelectionDialog;

public final class SettingsDialogsProvider_ProvideAntennaOffsetSelectionDialogFactory implements Factory<AntennaOffsetSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  public SettingsDialogsProvider_ProvideAntennaOffsetSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public AntennaOffsetSelectionDialog get() {
    // All three values are fetched afresh on every call. The context, number format and units
    // given to one dialog may differ from those given to an earlier one if the bindings are
    // unscoped.
    return provideAntennaOffsetSelectionDialog(contextProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideAntennaOffsetSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    return new SettingsDialogsProvider_ProvideAntennaOffsetSelectionDialogFactory(contextProvider, decimalFormatProvider, unitsProvider);
  }

  public static AntennaOffsetSelectionDialog provideAntennaOffsetSelectionDialog(
      Context context, DecimalFormat decimalFormat, Units units) {
    // Static path for callers that already hold the three inputs; it still rejects a null dialog.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideAntennaOffsetSelectionDialog(context, decimalFormat, units));
  }
}
