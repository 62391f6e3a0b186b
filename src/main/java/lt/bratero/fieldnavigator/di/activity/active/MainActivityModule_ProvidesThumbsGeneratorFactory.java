/*
 * Supplies a ThumbsGenerator with no dependencies, so one stateless factory instance is shared
 * through a lazily loaded holder class, and get() calls the module's providesThumbsGenerator with
 * a null check.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbsGenerator;

public final class MainActivityModule_ProvidesThumbsGeneratorFactory implements Factory<ThumbsGenerator> {
  @Override
  public ThumbsGenerator get() {
    return providesThumbsGenerator();
  }

  public static MainActivityModule_ProvidesThumbsGeneratorFactory create() {
    // Returns the same factory object on every call; the JVM creates it when InstanceHolder is
    // first touched.
    return InstanceHolder.INSTANCE;
  }

  public static ThumbsGenerator providesThumbsGenerator() {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.providesThumbsGenerator());
  }

  /**
   * The nested holder class defers creating the factory until create() first reads INSTANCE, with
   * class-initialization rules ensuring it is built only once.
   */
  private static final class InstanceHolder {
    private static final MainActivityModule_ProvidesThumbsGeneratorFactory INSTANCE = new MainActivityModule_ProvidesThumbsGeneratorFactory();
  }
}
