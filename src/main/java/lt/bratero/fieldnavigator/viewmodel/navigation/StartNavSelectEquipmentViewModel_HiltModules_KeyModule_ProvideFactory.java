/*
 * Supplies the KeyModule map entry for StartNavSelectEquipmentViewModel. get() boxes the true
 * returned by KeyModule.provide into a Boolean.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import dagger.internal.Factory;

public final class StartNavSelectEquipmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartNavSelectEquipmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartNavSelectEquipmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single stateless INSTANCE is built when create() first touches this class,
   * and the JVM runs that class initialization once.
   */
  private static final class InstanceHolder {
    private static final StartNavSelectEquipmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartNavSelectEquipmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
