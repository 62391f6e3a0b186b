/*
 * Supplies KeyModule's constant true value as a Dagger Factory that holds no state.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.internal.Factory;

public final class FieldActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FieldActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FieldActivityTracksFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded only when create() first runs, so the single shared factory is built
   * lazily and just once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final FieldActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FieldActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
