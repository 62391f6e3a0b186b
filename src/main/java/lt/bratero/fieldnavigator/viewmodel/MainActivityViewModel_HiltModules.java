/*
 * Registers MainActivityViewModel with Hilt. BindsModule puts it into a class-keyed map of
 * ViewModel bindings, and KeyModule puts a true flag under the same key, letting Hilt's ViewModel
 * factory find it by class.
 */
package lt.bratero.fieldnavigator.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(MainActivityViewModel.class)
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(MainActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
