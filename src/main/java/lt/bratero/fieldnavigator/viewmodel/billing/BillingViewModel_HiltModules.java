/*
 * Registers BillingViewModel with Hilt. BindsModule contributes it to a class-keyed map of
 * ViewModel bindings, and KeyModule contributes a true flag under the same class key so Hilt's
 * ViewModel factory can look it up.
 */
package lt.bratero.fieldnavigator.viewmodel.billing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(BillingViewModel.class)
    public abstract ViewModel binds(BillingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(BillingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
