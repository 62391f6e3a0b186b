/*
 * Resolves the import cache location as a File: get() takes a Context from the provider and passes
 * it to the module singleton's provideImportCache, and a null result throws NullPointerException.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideImportCacheFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideImportCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideImportCache(contextProvider.get());
  }

  public static MainApplicationModule_ProvideImportCacheFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideImportCacheFactory(contextProvider);
  }

  /**
   * Shares the File return type with the fields images cache factory, so the two are told apart by
   * their factory, not by type.
   */
  public static File provideImportCache(Context context) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideImportCache(context));
  }
}
