/*
 * Supplies NavigationStartDialog instances by resolving a Context, a DecimalFormat and a Units
 * value from their providers and passing them to MapDialogsProvider.INSTANCE. Callers build the
 * factory with create() or the constructor, then call get() for each dialog. The static
 * providesNavigationStartDialog serves code that already holds all three values. Nothing is cached
 * here, so every get() reaches the module method again.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.gpsfarmguide.dialogs.rounded.NavigationStartDialog;

public final class MapDialogsProvider_ProvidesNavigationStartDialogFactory implements Factory<NavigationStartDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  private final Provider<Units> unitsProvider;

  public MapDialogsProvider_ProvidesNavigationStartDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public NavigationStartDialog get() {
    // Java evaluates arguments left to right, so the Context provider is queried first, then the
    // format provider, then the units provider.
    return providesNavigationStartDialog(contextProvider.get(), decimalFormatProvider.get(), unitsProvider.get());
  }

  public static MapDialogsProvider_ProvidesNavigationStartDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider,
      Provider<Units> unitsProvider) {
    return new MapDialogsProvider_ProvidesNavigationStartDialogFactory(contextProvider, decimalFormatProvider, unitsProvider);
  }

  public static NavigationStartDialog providesNavigationStartDialog(Context context,
      DecimalFormat decimalFormat, Units units) {
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesNavigationStartDialog(context, decimalFormat, units));
  }
}
