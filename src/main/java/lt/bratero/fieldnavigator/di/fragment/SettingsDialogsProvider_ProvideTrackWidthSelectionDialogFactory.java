/*
 * Supplies a TrackWidthSelectionDialog through Dagger from a Context, a DecimalFormat and a Units
 * value. The constructor stores the three providers. Each get() reads all three again and passes
 * them to SettingsDialogsProvider.INSTANCE.provideTrackWidthSelectionDialog, so whether the dialog
 * or its format object is shared depends on how those providers are scoped.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TrackWidthSelectionDialog;

public final class SettingsDialogsProvider_ProvideTrackWidthSelectionDialogFactory implements Factory<TrackWidthSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  public SettingsDialogsProvider_ProvideTrackWidthSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public TrackWidthSelectionDialog get() {
    return provideTrackWidthSelectionDialog(contextProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }

  /**
   * Takes the same providers as the constructor and adds no caching of its own.
   */
  public static SettingsDialogsProvider_ProvideTrackWidthSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    return new SettingsDialogsProvider_ProvideTrackWidthSelectionDialogFactory(contextProvider, decimalFormatProvider, unitsProvider);
  }

  public static TrackWidthSelectionDialog provideTrackWidthSelectionDialog(Context context,
      DecimalFormat decimalFormat, Units units) {
    // A null result from the provider method is rejected here with a NullPointerException instead
    // of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideTrackWidthSelectionDialog(context, decimalFormat, units));
  }
}
