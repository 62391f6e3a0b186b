/*
 * Creates the TrackThumbManager from four providers: a Glide RequestManager, a
 * TrackLineThumbGenerator, a File passed as cacheDir and a TracksRepository. Each get() resolves
 * all four in that order, passes them to the module's providesTrackThumbManager, and then rejects
 * a null result. Building the factory through the constructor or create() only stores the
 * providers.
 */
package lt.bratero.fieldnavigator.di.application;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.spray.TrackLineThumbGenerator;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager;

public final class MainApplicationModule_ProvidesTrackThumbManagerFactory implements Factory<TrackThumbManager> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<TrackLineThumbGenerator> trackLineThumbGeneratorProvider;

  /**
   * Which File binding fills this is decided outside this class. The factory only forwards
   * whatever the provider returns.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  public MainApplicationModule_ProvidesTrackThumbManagerFactory(
      Provider<RequestManager> glideProvider,
      Provider<TrackLineThumbGenerator> trackLineThumbGeneratorProvider,
      Provider<File> cacheDirProvider, Provider<TracksRepository> tracksRepositoryProvider) {
    this.glideProvider = glideProvider;
    this.trackLineThumbGeneratorProvider = trackLineThumbGeneratorProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
  }

  @Override
  public TrackThumbManager get() {
    // If any of the four providers throws, the later ones are not fetched and the module is not
    // called. Dependencies such as the thumb generator are resolved again on every call.
    return providesTrackThumbManager(glideProvider.get(), trackLineThumbGeneratorProvider.get(), cacheDirProvider.get(), tracksRepositoryProvider.get());
  }

  public static MainApplicationModule_ProvidesTrackThumbManagerFactory create(
      Provider<RequestManager> glideProvider,
      Provider<TrackLineThumbGenerator> trackLineThumbGeneratorProvider,
      Provider<File> cacheDirProvider, Provider<TracksRepository> tracksRepositoryProvider) {
    return new MainApplicationModule_ProvidesTrackThumbManagerFactory(glideProvider, trackLineThumbGeneratorProvider, cacheDirProvider, tracksRepositoryProvider);
  }

  public static TrackThumbManager providesTrackThumbManager(RequestManager glide,
      TrackLineThumbGenerator trackLineThumbGenerator, File cacheDir,
      TracksRepository tracksRepository) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesTrackThumbManager(glide, trackLineThumbGenerator, cacheDir, tracksRepository));
  }
}
