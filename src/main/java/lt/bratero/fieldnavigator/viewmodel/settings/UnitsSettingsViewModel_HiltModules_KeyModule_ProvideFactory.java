/*
 * Hands out KeyModule's constant true as a Dagger Factory for UnitsSettingsViewModel's map entry.
 * create() returns one shared instance held in a nested holder class, which the JVM initializes on
 * first access, so no locking code is needed. get() boxes the result of provide().
 */
package lt.bratero.fieldnavigator.viewmodel.settings;

import dagger.internal.Factory;

public final class UnitsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnitsSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnitsSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UnitsSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnitsSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
