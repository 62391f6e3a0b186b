/*
 * Supplies HeadlandSelectionDialog instances by reading a Context, a UIAnalytics, a DecimalFormat
 * and a Units value from their providers on every get() and passing all four to
 * MapDialogsProvider.providesHeadlandSelectionDialog. The result is null-checked, and any reuse of
 * dialogs or formatters depends on the providers and the module, not on this class. The
 * DecimalFormat provider is whichever one was handed to create(), so the formatter the dialog uses
 * is chosen where the factory is wired.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.HeadlandSelectionDialog;

public final class MapDialogsProvider_ProvidesHeadlandSelectionDialogFactory implements Factory<HeadlandSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  /**
   * Stores all four providers untouched; nothing is resolved until get().
   */
  public MapDialogsProvider_ProvidesHeadlandSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider,
      Provider<DecimalFormat> decimalFormatProvider, Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  public static MapDialogsProvider_ProvidesHeadlandSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider,
      Provider<DecimalFormat> decimalFormatProvider, Provider<Units> unitsProvider) {
    return new MapDialogsProvider_ProvidesHeadlandSelectionDialogFactory(contextProvider, analyticsProvider, decimalFormatProvider, unitsProvider);
  }

  /**
   * Static form for callers that already hold all four dependencies; get() goes through here so
   * both paths share the null check.
   */
  public static HeadlandSelectionDialog providesHeadlandSelectionDialog(Context context,
      UIAnalytics analytics, DecimalFormat decimalFormat, Units units) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesHeadlandSelectionDialog(context, analytics, decimalFormat, units));
  }

  @Override
  public HeadlandSelectionDialog get() {
    // Providers are read in parameter order, Context first and Units last, following left-to-right
    // argument evaluation.
    return providesHeadlandSelectionDialog(contextProvider.get(), analyticsProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }
}
