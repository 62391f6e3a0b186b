/*
 * Supplies TitleInputDialog instances by pulling a Context from its provider on every get() and
 * passing it to MapDialogsProvider.INSTANCE.providesTitleSelectionDialog. Nothing is cached, so
 * each request reaches the module method again.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;

public final class MapDialogsProvider_ProvidesTitleSelectionDialogFactory implements Factory<TitleInputDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvidesTitleSelectionDialogFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TitleInputDialog get() {
    return providesTitleSelectionDialog(contextProvider.get());
  }

  public static MapDialogsProvider_ProvidesTitleSelectionDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvidesTitleSelectionDialogFactory(contextProvider);
  }

  public static TitleInputDialog providesTitleSelectionDialog(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesTitleSelectionDialog(context));
  }
}
