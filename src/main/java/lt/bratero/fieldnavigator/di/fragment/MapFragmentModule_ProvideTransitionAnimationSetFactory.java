/*
 * Supplies the TransitionSet from MapFragmentModule.provideTransitionAnimationSet through one
 * shared factory with no fields. Every get() calls the module again and turns a null result into a
 * NullPointerException.
 */
package lt.bratero.fieldnavigator.di.fragment;

import androidx.transition.TransitionSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapFragmentModule_ProvideTransitionAnimationSetFactory implements Factory<TransitionSet> {
  @Override
  public TransitionSet get() {
    return provideTransitionAnimationSet();
  }

  public static MapFragmentModule_ProvideTransitionAnimationSetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransitionSet provideTransitionAnimationSet() {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideTransitionAnimationSet());
  }

  /**
   * The holder class is initialised on first use from create(), so the single factory is built
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final MapFragmentModule_ProvideTransitionAnimationSetFactory INSTANCE = new MapFragmentModule_ProvideTransitionAnimationSetFactory();
  }
}
