/*
 * Supplies the KeyModule map entry for StartNavWaylineViewModel. get() boxes the true from
 * KeyModule.provide into a Boolean.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import dagger.internal.Factory;

public final class StartNavWaylineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartNavWaylineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartNavWaylineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared, stateless INSTANCE, created the first time create() loads this holder class.
   */
  private static final class InstanceHolder {
    private static final StartNavWaylineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartNavWaylineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
