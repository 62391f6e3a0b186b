/*
 * Supplies a MapThumbGenerationManager: get() obtains a ThumbLoader from its provider and hands it
 * to MainActivityModule.INSTANCE.provideMapThumbGenerationManager, rejecting a null result.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager;
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader;

public final class MainActivityModule_ProvideMapThumbGenerationManagerFactory implements Factory<MapThumbGenerationManager> {
  /**
   * Unlike most sibling factories here, this one depends on a ThumbLoader rather than a Context,
   * so a ThumbLoader binding must exist in the graph.
   */
  private final Provider<ThumbLoader> thumbLoaderProvider;

  public MainActivityModule_ProvideMapThumbGenerationManagerFactory(
      Provider<ThumbLoader> thumbLoaderProvider) {
    this.thumbLoaderProvider = thumbLoaderProvider;
  }

  @Override
  public MapThumbGenerationManager get() {
    // The loader is resolved on every call and the module runs again each time; nothing is kept
    // here.
    return provideMapThumbGenerationManager(thumbLoaderProvider.get());
  }

  public static MainActivityModule_ProvideMapThumbGenerationManagerFactory create(
      Provider<ThumbLoader> thumbLoaderProvider) {
    return new MainActivityModule_ProvideMapThumbGenerationManagerFactory(thumbLoaderProvider);
  }

  public static MapThumbGenerationManager provideMapThumbGenerationManager(
      ThumbLoader thumbLoader) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideMapThumbGenerationManager(thumbLoader));
  }
}
