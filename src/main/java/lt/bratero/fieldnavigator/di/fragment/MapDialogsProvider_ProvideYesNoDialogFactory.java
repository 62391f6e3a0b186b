/*
 * Supplies YesNoDialog instances: each get() reads a Context from the stored provider, passes it
 * to MapDialogsProvider.provideYesNoDialog and returns the result only if it is not null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class MapDialogsProvider_ProvideYesNoDialogFactory implements Factory<YesNoDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvideYesNoDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideYesNoDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideYesNoDialogFactory(contextProvider);
  }

  /**
   * Static path shared with get(), for callers that already hold a Context.
   */
  public static YesNoDialog provideYesNoDialog(Context context) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideYesNoDialog(context));
  }

  @Override
  public YesNoDialog get() {
    return provideYesNoDialog(contextProvider.get());
  }
}
