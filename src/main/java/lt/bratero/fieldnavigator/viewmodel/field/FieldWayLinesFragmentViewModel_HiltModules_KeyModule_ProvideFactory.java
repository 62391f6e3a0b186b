/*
 * Wraps KeyModule.provide() for FieldWayLinesFragmentViewModel as a Factory<Boolean>. It holds no
 * state, so create() returns the same instance on every call.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.internal.Factory;

public final class FieldWayLinesFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FieldWayLinesFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FieldWayLinesFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first access to INSTANCE, which the JVM guarantees happens once.
   */
  private static final class InstanceHolder {
    private static final FieldWayLinesFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FieldWayLinesFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
