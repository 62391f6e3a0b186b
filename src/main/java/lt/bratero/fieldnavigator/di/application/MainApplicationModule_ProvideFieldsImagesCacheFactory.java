/*
 * Returns the File used as the fields images cache, produced by the module singleton from a
 * Context that get() fetches from the provider; a null result throws NullPointerException.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Typed only as File, as is the import cache factory, so the return type alone does not tell the
 * two caches apart.
 */
public final class MainApplicationModule_ProvideFieldsImagesCacheFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideFieldsImagesCacheFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideFieldsImagesCache(contextProvider.get());
  }

  public static MainApplicationModule_ProvideFieldsImagesCacheFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideFieldsImagesCacheFactory(contextProvider);
  }

  public static File provideFieldsImagesCache(Context context) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideFieldsImagesCache(context));
  }
}
