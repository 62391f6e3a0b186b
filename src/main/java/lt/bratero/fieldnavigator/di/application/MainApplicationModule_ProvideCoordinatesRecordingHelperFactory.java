/*
 * Provides a CoordinatesRecordingHelper that needs no inputs, so one shared factory serves every
 * caller of create(). get() calls the module singleton each time, and a null result throws
 * NullPointerException.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.utils.coordinates.CoordinatesRecordingHelper;

public final class MainApplicationModule_ProvideCoordinatesRecordingHelperFactory implements Factory<CoordinatesRecordingHelper> {
  @Override
  public CoordinatesRecordingHelper get() {
    return provideCoordinatesRecordingHelper();
  }

  public static MainApplicationModule_ProvideCoordinatesRecordingHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoordinatesRecordingHelper provideCoordinatesRecordingHelper() {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideCoordinatesRecordingHelper());
  }

  /**
   * The JVM initialises this nested class, and so builds INSTANCE, only once and only when
   * create() first reads it.
   */
  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideCoordinatesRecordingHelperFactory INSTANCE = new MainApplicationModule_ProvideCoordinatesRecordingHelperFactory();
  }
}
