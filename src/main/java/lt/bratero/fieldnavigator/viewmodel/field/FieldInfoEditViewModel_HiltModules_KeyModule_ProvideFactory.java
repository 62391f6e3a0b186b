/*
 * Wraps KeyModule's constant true in a stateless Factory. create() always returns the same
 * instance, built when InstanceHolder is first loaded.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.internal.Factory;

public final class FieldInfoEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FieldInfoEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FieldInfoEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization creates this instance once, even when callers arrive concurrently.
   */
  private static final class InstanceHolder {
    private static final FieldInfoEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FieldInfoEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
