/*
 * Adds ActivityTracksFragmentViewModel to Hilt's view model maps using two Dagger modules that
 * share the view model class as their key. BindsModule supplies the view model as a ViewModel,
 * while KeyModule supplies true for the same key, recording that the class is present without
 * creating it. Private constructors keep every holder class uninstantiable.
 */
package lt.bratero.fieldnavigator.viewmodel.tracks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivityTracksFragmentViewModel_HiltModules {
  private ActivityTracksFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivityTracksFragmentViewModel.class)
    public abstract ViewModel binds(ActivityTracksFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivityTracksFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
