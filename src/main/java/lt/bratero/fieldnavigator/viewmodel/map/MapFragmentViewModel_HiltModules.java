/*
 * Registers MapFragmentViewModel with Hilt's view model maps: KeyModule adds a true flag under the
 * class key, and BindsModule exposes the instance under that key as a ViewModel.
 */
package lt.bratero.fieldnavigator.viewmodel.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapFragmentViewModel_HiltModules {
  private MapFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body, because Dagger maps the key to the existing binding that produces
     * MapFragmentViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MapFragmentViewModel.class)
    public abstract ViewModel binds(MapFragmentViewModel vm);
  }
}
