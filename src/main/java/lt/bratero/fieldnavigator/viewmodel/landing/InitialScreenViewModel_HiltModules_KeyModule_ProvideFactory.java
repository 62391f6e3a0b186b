/*
 * Supplies the KeyModule flag for InitialScreenViewModel as a Dagger factory by delegating to
 * KeyModule.provide(), which always yields true; create() returns one shared instance.
 */
package lt.bratero.fieldnavigator.viewmodel.landing;

import dagger.internal.Factory;

public final class InitialScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InitialScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InitialScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM builds INSTANCE once, the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final InitialScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitialScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
