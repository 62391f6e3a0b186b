/*
 * Supplies WayLineWidthDialog instances from a Context, a DecimalFormat and a Units value. Each
 * value is resolved from its own provider at every get() and passed in that order to
 * MapDialogsProvider.INSTANCE. The constructor and create() only store the three providers, so
 * building the factory resolves nothing. The static providesWayLineWidthDialog serves callers that
 * already hold the values.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.gpsfarmguide.dialogs.rounded.WayLineWidthDialog;

public final class MapDialogsProvider_ProvidesWayLineWidthDialogFactory implements Factory<WayLineWidthDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  public MapDialogsProvider_ProvidesWayLineWidthDialogFactory(Provider<Context> contextProvider,
      Provider<DecimalFormat> decimalFormatProvider, Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public WayLineWidthDialog get() {
    return providesWayLineWidthDialog(contextProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }

  public static MapDialogsProvider_ProvidesWayLineWidthDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    return new MapDialogsProvider_ProvidesWayLineWidthDialogFactory(contextProvider, decimalFormatProvider, unitsProvider);
  }

  public static WayLineWidthDialog providesWayLineWidthDialog(Context context,
      DecimalFormat decimalFormat, Units units) {
    // A null dialog from the module triggers a NullPointerException here rather than being handed
    // on.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesWayLineWidthDialog(context, decimalFormat, units));
  }
}
