/*
 * Supplies MessageDialog instances: each get() reads a Context from the stored provider and passes
 * it to MapDialogsProvider.provideMessageDialog, then rejects a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;

public final class MapDialogsProvider_ProvideMessageDialogFactory implements Factory<MessageDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvideMessageDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideMessageDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideMessageDialogFactory(contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand.
   */
  public static MessageDialog provideMessageDialog(Context context) {
    // The module's result is null-checked; a null raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideMessageDialog(context));
  }

  @Override
  public MessageDialog get() {
    return provideMessageDialog(contextProvider.get());
  }
}
