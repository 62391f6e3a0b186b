/*
 * Builds the File for track thumbnails by resolving a Context from the injected provider on each
 * get() and passing it to the module's provideTrackThumbsLocation.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideTrackThumbsLocationFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideTrackThumbsLocationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context is fetched at call time rather than in the constructor, so creating the factory
    // never resolves the Context binding.
    return provideTrackThumbsLocation(contextProvider.get());
  }

  public static MainApplicationModule_ProvideTrackThumbsLocationFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideTrackThumbsLocationFactory(contextProvider);
  }

  public static File provideTrackThumbsLocation(Context context) {
    // A null File from the module causes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideTrackThumbsLocation(context));
  }
}
