/*
 * Serves KeyModule's constant true as a Dagger Factory of Boolean, boxing it on each get. With no
 * state to keep, create always returns the same lazily built instance.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import dagger.internal.Factory;

public final class EquipmentListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EquipmentListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EquipmentListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised by the JVM on first access to INSTANCE, so the single factory is created lazily
   * and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final EquipmentListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EquipmentListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
