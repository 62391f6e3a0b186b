/*
 * Exposes KeyModule's constant true through a stateless Factory, whose single instance is what
 * create() returns.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.internal.Factory;

public final class FieldInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FieldInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FieldInfoFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only when create() first runs, so JVM class initialization builds the shared instance
   * lazily and just once.
   */
  private static final class InstanceHolder {
    private static final FieldInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FieldInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
