/*
 * Registers StartNavWaylineViewModel in Hilt's view model maps. BindsModule binds the instance
 * into a map of ViewModel, and KeyModule adds true under the same class key to a boolean map.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartNavWaylineViewModel_HiltModules {
  private StartNavWaylineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StartNavWaylineViewModel.class)
    public abstract ViewModel binds(StartNavWaylineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StartNavWaylineViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
