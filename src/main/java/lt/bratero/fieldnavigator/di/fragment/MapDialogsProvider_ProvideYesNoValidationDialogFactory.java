/*
 * Supplies YesNoValidationDialog instances by reading a Context from its provider on every get()
 * and passing it to MapDialogsProvider.provideYesNoValidationDialog, with a null check on the
 * returned dialog.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.YesNoValidationDialog;

public final class MapDialogsProvider_ProvideYesNoValidationDialogFactory implements Factory<YesNoValidationDialog> {
  private final Provider<Context> contextProvider;

  /**
   * Only keeps the provider; the Context is not fetched until get().
   */
  public MapDialogsProvider_ProvideYesNoValidationDialogFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideYesNoValidationDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideYesNoValidationDialogFactory(contextProvider);
  }

  /**
   * Static form for a caller that already has a Context; get() goes through here, so both share
   * the check.
   */
  public static YesNoValidationDialog provideYesNoValidationDialog(Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideYesNoValidationDialog(context));
  }

  @Override
  public YesNoValidationDialog get() {
    return provideYesNoValidationDialog(contextProvider.get());
  }
}
