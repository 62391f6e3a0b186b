/*
 * Supplies a DurationRenderer with no dependencies through one shared factory instance returned by
 * create(); get() calls the module singleton on every call and rejects null.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.utils.DurationRenderer;

public final class MainApplicationModule_ProvideDurationRendererFactory implements Factory<DurationRenderer> {
  @Override
  public DurationRenderer get() {
    return provideDurationRenderer();
  }

  public static MainApplicationModule_ProvideDurationRendererFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DurationRenderer provideDurationRenderer() {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideDurationRenderer());
  }

  /**
   * Built once by the JVM the first time create() reads INSTANCE; the factory holds no state, so
   * one instance is enough.
   */
  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideDurationRendererFactory INSTANCE = new MainApplicationModule_ProvideDurationRendererFactory();
  }
}
