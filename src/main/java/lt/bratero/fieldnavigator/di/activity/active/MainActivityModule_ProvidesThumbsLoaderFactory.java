/*
 * Supplies a ThumbLoader by taking a Context, a ThumbsGenerator and a File directory from three
 * providers and passing them to MainActivityModule's providesThumbsLoader. Callers that reach it
 * through a Provider use get, while callers that already hold the three values can call the static
 * providesThumbsLoader directly.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader;
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbsGenerator;

public final class MainActivityModule_ProvidesThumbsLoaderFactory implements Factory<ThumbLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<ThumbsGenerator> generatorProvider;

  private final Provider<File> dirProvider;

  public MainActivityModule_ProvidesThumbsLoaderFactory(Provider<Context> contextProvider,
      Provider<ThumbsGenerator> generatorProvider, Provider<File> dirProvider) {
    this.contextProvider = contextProvider;
    this.generatorProvider = generatorProvider;
    this.dirProvider = dirProvider;
  }

  @Override
  public ThumbLoader get() {
    // Each call takes fresh values from the providers, in left-to-right order, and calls the
    // module again, because this class stores no ThumbLoader of its own.
    return providesThumbsLoader(contextProvider.get(), generatorProvider.get(), dirProvider.get());
  }

  public static MainActivityModule_ProvidesThumbsLoaderFactory create(
      Provider<Context> contextProvider, Provider<ThumbsGenerator> generatorProvider,
      Provider<File> dirProvider) {
    return new MainActivityModule_ProvidesThumbsLoaderFactory(contextProvider, generatorProvider, dirProvider);
  }

  public static ThumbLoader providesThumbsLoader(Context context, ThumbsGenerator generator,
      File dir) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller receives a null ThumbLoader.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.providesThumbsLoader(context, generator, dir));
  }
}
