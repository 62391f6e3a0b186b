/*
 * Dagger factory for the KeyModule flag. get() boxes the true from KeyModule.provide(), and
 * create() hands out one shared instance held in a nested class.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import dagger.internal.Factory;

public final class CoolDownViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CoolDownViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CoolDownViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final CoolDownViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoolDownViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
