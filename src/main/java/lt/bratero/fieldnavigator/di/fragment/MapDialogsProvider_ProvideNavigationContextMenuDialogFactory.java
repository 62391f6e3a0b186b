/*
 * Supplies NavigationContextMenuDialog instances: each get() reads a Context from the provider
 * given at construction, passes it to MapDialogsProvider.provideNavigationContextMenuDialog and
 * returns the result only if it is not null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.NavigationContextMenuDialog;

public final class MapDialogsProvider_ProvideNavigationContextMenuDialogFactory implements Factory<NavigationContextMenuDialog> {
  private final Provider<Context> contextProvider;

  /**
   * The provider is stored, not called; resolution waits until get().
   */
  public MapDialogsProvider_ProvideNavigationContextMenuDialogFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvideNavigationContextMenuDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvideNavigationContextMenuDialogFactory(contextProvider);
  }

  /**
   * Static form for callers that already have a Context; get() delegates here.
   */
  public static NavigationContextMenuDialog provideNavigationContextMenuDialog(Context context) {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideNavigationContextMenuDialog(context));
  }

  @Override
  public NavigationContextMenuDialog get() {
    return provideNavigationContextMenuDialog(contextProvider.get());
  }
}
