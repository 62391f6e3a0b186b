/*
 * Supplies TrackSaveDialog instances: each get() fetches a Context from the held provider and
 * delegates to MapDialogsProvider.INSTANCE, with no caching in this factory.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.TrackSaveDialog;

public final class MapDialogsProvider_ProvidesTrackSaveDialogFactory implements Factory<TrackSaveDialog> {
  private final Provider<Context> contextProvider;

  public MapDialogsProvider_ProvidesTrackSaveDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackSaveDialog get() {
    return providesTrackSaveDialog(contextProvider.get());
  }

  public static MapDialogsProvider_ProvidesTrackSaveDialogFactory create(
      Provider<Context> contextProvider) {
    return new MapDialogsProvider_ProvidesTrackSaveDialogFactory(contextProvider);
  }

  /**
   * This static entry point serves callers that already hold a Context. A null result from the
   * module fails here with a NullPointerException.
   */
  public static TrackSaveDialog providesTrackSaveDialog(Context context) {
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.providesTrackSaveDialog(context));
  }
}
