/*
 * Supplies MultiOptionalDialog instances by fetching a Context from its provider on every get()
 * and handing it to MapDialogsProvider.provideMultiOptionalDialog, which must not return null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class MapDialogsProvider_ProvideMultiOptionalDialogFactory implements Factory<MultiOptionalDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvideMultiOptionalDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideMultiOptionalDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideMultiOptionalDialogFactory(contextProvider);
  }

  /**
   * Static path shared with get(), so a caller holding a Context gets the same null check.
   */
  public static MultiOptionalDialog provideMultiOptionalDialog(Context context) {
    // NullPointerException is thrown here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideMultiOptionalDialog(context));
  }

  @Override
  public MultiOptionalDialog get() {
    return provideMultiOptionalDialog(contextProvider.get());
  }
}
