/*
 * Registers InitialScreenViewModel with Hilt's view model maps: KeyModule puts a true flag under
 * the class key, and BindsModule maps the same class key to the instance as a ViewModel.
 */
package lt.bratero.fieldnavigator.viewmodel.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InitialScreenViewModel_HiltModules {
  private InitialScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InitialScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InitialScreenViewModel.class)
    public abstract ViewModel binds(InitialScreenViewModel vm);
  }
}
