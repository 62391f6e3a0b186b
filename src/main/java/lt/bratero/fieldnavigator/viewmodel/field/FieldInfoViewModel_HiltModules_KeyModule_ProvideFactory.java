/*
 * Supplies the KeyModule flag as a Factory<Boolean>. get() boxes the value from
 * KeyModule.provide(), and create() hands back one shared, stateless instance.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.internal.Factory;

public final class FieldInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FieldInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FieldInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create() first reads it. JVM class
   * initialization makes sure it is constructed only once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final FieldInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FieldInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
