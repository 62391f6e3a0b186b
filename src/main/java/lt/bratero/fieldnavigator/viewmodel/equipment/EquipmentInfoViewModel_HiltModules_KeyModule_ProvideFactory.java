/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of Boolean whose get always boxes true.
 * Because it holds nothing, create hands out one shared instance.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import dagger.internal.Factory;

public final class EquipmentInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EquipmentInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EquipmentInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on first access to INSTANCE, giving lazy, thread-safe creation of
   * the single factory.
   */
  private static final class InstanceHolder {
    private static final EquipmentInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EquipmentInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
