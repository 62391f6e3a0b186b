/*
 * Supplies GPSReceiverDialog instances by reading a Context from its provider on each get() and
 * passing it to MapDialogsProvider.provideGPSReceiverDialog, with a null check on the result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;

public final class MapDialogsProvider_ProvideGPSReceiverDialogFactory implements Factory<GPSReceiverDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvideGPSReceiverDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideGPSReceiverDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideGPSReceiverDialogFactory(contextProvider);
  }

  /**
   * Static form for callers that already hold a Context; get() goes through here, so both paths
   * share the null check.
   */
  public static GPSReceiverDialog provideGPSReceiverDialog(Context context) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideGPSReceiverDialog(context));
  }

  @Override
  public GPSReceiverDialog get() {
    return provideGPSReceiverDialog(contextProvider.get());
  }
}
