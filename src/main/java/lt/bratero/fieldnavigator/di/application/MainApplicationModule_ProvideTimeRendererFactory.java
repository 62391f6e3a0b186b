/*
 * Supplies a DateRenderer by forwarding to MainApplicationModule.INSTANCE. The factory keeps no
 * state, so create() returns one shared instance held in a lazily loaded nested class.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.utils.DateRenderer;

public final class MainApplicationModule_ProvideTimeRendererFactory implements Factory<DateRenderer> {
  @Override
  public DateRenderer get() {
    return provideTimeRenderer();
  }

  public static MainApplicationModule_ProvideTimeRendererFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateRenderer provideTimeRenderer() {
    // Throws NullPointerException if the module returns null. Nothing is cached, so each call asks
    // the module again.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideTimeRenderer());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideTimeRendererFactory INSTANCE = new MainApplicationModule_ProvideTimeRendererFactory();
  }
}
