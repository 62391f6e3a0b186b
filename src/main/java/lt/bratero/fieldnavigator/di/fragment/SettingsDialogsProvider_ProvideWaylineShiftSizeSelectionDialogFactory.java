/*
 * Builds a WaylineShiftSizeSelectionDialog through Dagger from a Context, a DecimalFormat and a
 * Units value, the same inputs the track-width dialog factory uses. Each get() takes fresh values
 * from the three stored providers and forwards them to
 * SettingsDialogsProvider.INSTANCE.provideWaylineShiftSizeSelectionDialog. The static helper does
 * the same for callers that already hold the three values.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.WaylineShiftSizeSelectionDialog;

public final class SettingsDialogsProvider_ProvideWaylineShiftSizeSelectionDialogFactory implements Factory<WaylineShiftSizeSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  public SettingsDialogsProvider_ProvideWaylineShiftSizeSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public WaylineShiftSizeSelectionDialog get() {
    // Values are read from the providers in parameter order: context first, then decimal format,
    // then units.
    return provideWaylineShiftSizeSelectionDialog(contextProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideWaylineShiftSizeSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    return new SettingsDialogsProvider_ProvideWaylineShiftSizeSelectionDialogFactory(contextProvider, decimalFormatProvider, unitsProvider);
  }

  public static WaylineShiftSizeSelectionDialog provideWaylineShiftSizeSelectionDialog(
      Context context, DecimalFormat decimalFormat, Units units) {
    // checkNotNullFromProvides turns a null from the provider method into a NullPointerException
    // at this point.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideWaylineShiftSizeSelectionDialog(context, decimalFormat, units));
  }
}
