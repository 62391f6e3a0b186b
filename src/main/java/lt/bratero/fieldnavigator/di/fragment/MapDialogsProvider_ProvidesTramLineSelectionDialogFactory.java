/*
 * Supplies TramLineSelectionDialog instances: get() resolves a Context from the held provider,
 * delegates to MapDialogsProvider.INSTANCE and checks that the result is not null. Nothing is
 * stored, so each get() repeats both the resolution and the module call.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TramLineSelectionDialog;

public final class MapDialogsProvider_ProvidesTramLineSelectionDialogFactory implements Factory<TramLineSelectionDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvidesTramLineSelectionDialogFactory(
      Provider<Context> contextProvider) {
    // The provider is kept rather than its value, so the Context is looked up at each get() and
    // not when the factory is built.
    this.contextProvider = contextProvider;
  }

  @Override
  public TramLineSelectionDialog get() {
    return providesTramLineSelectionDialog(contextProvider.get());
  }

  public static MapDialogsProvider_ProvidesTramLineSelectionDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvidesTramLineSelectionDialogFactory(contextProvider);
  }

  public static TramLineSelectionDialog providesTramLineSelectionDialog(Context context) {
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesTramLineSelectionDialog(context));
  }
}
