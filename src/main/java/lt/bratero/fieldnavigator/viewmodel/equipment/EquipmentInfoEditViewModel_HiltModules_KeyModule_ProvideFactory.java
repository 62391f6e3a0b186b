/*
 * Exposes KeyModule's true marker as a Dagger Factory of Boolean, boxing the primitive on every
 * get. The factory has no fields, so create returns one shared instance instead of a new one each
 * time.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import dagger.internal.Factory;

public final class EquipmentInfoEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EquipmentInfoEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EquipmentInfoEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first access to INSTANCE, which makes the shared factory
   * lazy and thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final EquipmentInfoEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EquipmentInfoEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
