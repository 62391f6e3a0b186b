/*
 * Registers CoolDownViewModel with Hilt. BindsModule contributes it to a class-keyed map of
 * ViewModel bindings, and KeyModule contributes a true flag under the same class key so Hilt's
 * ViewModel factory can look it up.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CoolDownViewModel_HiltModules {
  private CoolDownViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(CoolDownViewModel.class)
    public abstract ViewModel binds(CoolDownViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(CoolDownViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
