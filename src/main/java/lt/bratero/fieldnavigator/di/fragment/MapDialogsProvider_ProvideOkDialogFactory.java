/*
 * Supplies OkDialog instances by reading a Context from its provider on each get() and passing it
 * to MapDialogsProvider.provideOkDialog, rejecting a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.OkDialog;

public final class MapDialogsProvider_ProvideOkDialogFactory implements Factory<OkDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvideOkDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideOkDialogFactory create(Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideOkDialogFactory(contextProvider);
  }

  /**
   * Static form shared with get(), so both routes apply the same null check.
   */
  public static OkDialog provideOkDialog(Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideOkDialog(context));
  }

  @Override
  public OkDialog get() {
    return provideOkDialog(contextProvider.get());
  }
}
