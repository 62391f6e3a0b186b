/*
 * Supplies a TracksRecyclerAdapter from AdaptersModule, built on a TrackThumbManager. get()
 * obtains the manager from mTrackThumbManagerProvider at request time and hands it to the static
 * provideTracksRecyclerAdapter, which wraps the module call in a not-null check that throws
 * NullPointerException.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager;

public final class AdaptersModule_ProvideTracksRecyclerAdapterFactory
    implements Factory<TracksRecyclerAdapter> {
  private final Provider<TrackThumbManager> mTrackThumbManagerProvider;

  public AdaptersModule_ProvideTracksRecyclerAdapterFactory(
      Provider<TrackThumbManager> mTrackThumbManagerProvider) {
    this.mTrackThumbManagerProvider = mTrackThumbManagerProvider;
  }

  @Override
  public TracksRecyclerAdapter get() {
    // Whether adapters share one TrackThumbManager depends on how that provider is bound, because
    // this factory asks it afresh on every call.
    return provideTracksRecyclerAdapter(mTrackThumbManagerProvider.get());
  }

  public static AdaptersModule_ProvideTracksRecyclerAdapterFactory create(
      Provider<TrackThumbManager> mTrackThumbManagerProvider) {
    return new AdaptersModule_ProvideTracksRecyclerAdapterFactory(mTrackThumbManagerProvider);
  }

  public static TracksRecyclerAdapter provideTracksRecyclerAdapter(
      TrackThumbManager mTrackThumbManager) {
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideTracksRecyclerAdapter(mTrackThumbManager));
  }
}
