/*
 * Supplies a RefreshRateSelectionDialog by passing a Context and a DecimalFormat, both taken from
 * providers, to SettingsDialogsProvider.provideRefreshRateSelectionDialog. Unlike the unit
 * dialogs, it takes no Configs. The providers are resolved only inside get(), and every call
 * invokes the module again.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.RefreshRateSelectionDialog;

public final class SettingsDialogsProvider_ProvideRefreshRateSelectionDialogFactory implements Factory<RefreshRateSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<DecimalFormat> decimalFormatProvider;

  public SettingsDialogsProvider_ProvideRefreshRateSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider) {
    this.contextProvider = contextProvider;
    this.decimalFormatProvider = decimalFormatProvider;
  }

  @Override
  public RefreshRateSelectionDialog get() {
    // Both values are pulled on every call, in constructor order. An unscoped DecimalFormat
    // binding therefore gives each dialog its own format object.
    return provideRefreshRateSelectionDialog(contextProvider.get(), decimalFormatProvider.get());
  }

  public static SettingsDialogsProvider_ProvideRefreshRateSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<DecimalFormat> decimalFormatProvider) {
    return new SettingsDialogsProvider_ProvideRefreshRateSelectionDialogFactory(contextProvider, decimalFormatProvider);
  }

  public static RefreshRateSelectionDialog provideRefreshRateSelectionDialog(Context context,
      DecimalFormat decimalFormat) {
    // Callers holding both inputs may use this directly; a null dialog throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideRefreshRateSelectionDialog(context, decimalFormat));
  }
}
