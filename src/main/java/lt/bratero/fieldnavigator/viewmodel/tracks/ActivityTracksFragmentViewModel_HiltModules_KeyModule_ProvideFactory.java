/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. The factory has no state, so create()
 * returns a single shared instance, and get() boxes the true from provide.
 */
package lt.bratero.fieldnavigator.viewmodel.tracks;

import dagger.internal.Factory;

public final class ActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivityTracksFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create() call, which gives lazy, thread-safe creation
   * of INSTANCE without synchronization code.
   */
  private static final class InstanceHolder {
    private static final ActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
