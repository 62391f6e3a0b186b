/*
 * Supplies the UnitsRenderersFactory from the MainApplicationModule singleton without any inputs.
 * Because the factory is stateless, create() always returns the one instance in InstanceHolder.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;

public final class MainApplicationModule_ProvideUnitRendererFactory implements Factory<UnitsRenderersFactory> {
  @Override
  public UnitsRenderersFactory get() {
    return provideUnitRenderer();
  }

  public static MainApplicationModule_ProvideUnitRendererFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnitsRenderersFactory provideUnitRenderer() {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideUnitRenderer());
  }

  /**
   * The nested holder defers building that instance until create() is first called, and JVM class
   * initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideUnitRendererFactory INSTANCE = new MainApplicationModule_ProvideUnitRendererFactory();
  }
}
