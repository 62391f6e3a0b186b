/*
 * Supplies ChangeTrackWidthWarningDialog instances: each get() fetches a Context from the provider
 * given at construction, passes it to MapDialogsProvider.providesChangeTrackWidthWarningDialog and
 * rejects a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.ChangeTrackWidthWarningDialog;

public final class MapDialogsProvider_ProvidesChangeTrackWidthWarningDialogFactory implements Factory<ChangeTrackWidthWarningDialog> {
  private final Provider<Context> contextProvider;

  /**
   * Stores the provider without reading it; resolution is deferred to get().
   */
  public MapDialogsProvider_ProvidesChangeTrackWidthWarningDialogFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapDialogsProvider_ProvidesChangeTrackWidthWarningDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvidesChangeTrackWidthWarningDialogFactory(contextProvider);
  }

  /**
   * Static form usable without a factory object; get() delegates here, so the null check applies
   * on both paths.
   */
  public static ChangeTrackWidthWarningDialog providesChangeTrackWidthWarningDialog(
      Context context) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesChangeTrackWidthWarningDialog(context));
  }

  @Override
  public ChangeTrackWidthWarningDialog get() {
    return providesChangeTrackWidthWarningDialog(contextProvider.get());
  }
}
