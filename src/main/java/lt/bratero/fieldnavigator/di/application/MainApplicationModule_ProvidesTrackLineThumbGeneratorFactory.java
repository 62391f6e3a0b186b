/*
 * Returns the TrackLineThumbGenerator made by MainApplicationModule.INSTANCE, with no inputs.
 * create() always hands back one stateless factory from the lazily loaded InstanceHolder.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.spray.TrackLineThumbGenerator;

public final class MainApplicationModule_ProvidesTrackLineThumbGeneratorFactory implements Factory<TrackLineThumbGenerator> {
  @Override
  public TrackLineThumbGenerator get() {
    return providesTrackLineThumbGenerator();
  }

  public static MainApplicationModule_ProvidesTrackLineThumbGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackLineThumbGenerator providesTrackLineThumbGenerator() {
    // Nothing is cached, so each call asks the module anew, and a null generator raises
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesTrackLineThumbGenerator());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvidesTrackLineThumbGeneratorFactory INSTANCE = new MainApplicationModule_ProvidesTrackLineThumbGeneratorFactory();
  }
}
