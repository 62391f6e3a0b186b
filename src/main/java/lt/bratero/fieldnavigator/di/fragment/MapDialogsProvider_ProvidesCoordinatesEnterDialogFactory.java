/*
 * Supplies CoordinatesEnterDialog instances by reading a Context and a DecimalFormat from their
 * providers on each get() and passing both to MapDialogsProvider.providesCoordinatesEnterDialog,
 * rejecting a null result. The package has two DecimalFormat factories; the provider passed to
 * create() decides which formatter this dialog receives.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;

public final class MapDialogsProvider_ProvidesCoordinatesEnterDialogFactory implements Factory<CoordinatesEnterDialog> {
  private final Provider<Context> contextProvider;

  /**
   * Holds whichever DecimalFormat provider was supplied; this class does not choose between
   * formatter bindings.
   */
  private final Provider<DecimalFormat> decimalFormatProvider;

  public MapDialogsProvider_ProvidesCoordinatesEnterDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
  }

  public static MapDialogsProvider_ProvidesCoordinatesEnterDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider) {
    return new MapDialogsProvider_ProvidesCoordinatesEnterDialogFactory(contextProvider, decimalFormatProvider);
  }

  /**
   * Static form for callers that already hold a Context and a formatter; get() delegates here.
   */
  public static CoordinatesEnterDialog providesCoordinatesEnterDialog(Context context,
      DecimalFormat decimalFormat) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesCoordinatesEnterDialog(context, decimalFormat));
  }

  @Override
  public CoordinatesEnterDialog get() {
    // Context is read before the DecimalFormat because arguments are evaluated left to right.
    return providesCoordinatesEnterDialog(contextProvider.get(), decimalFormatProvider.get());
  }
}
