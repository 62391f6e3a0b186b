/*
 * Registers FieldInfoFragmentViewModel in Dagger's class-keyed multibinding maps. KeyModule puts a
 * constant true entry under the class, and BindsModule maps the same class to the ViewModel
 * instance produced by its factory.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FieldInfoFragmentViewModel_HiltModules {
  private FieldInfoFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FieldInfoFragmentViewModel.class)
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
    @LazyClassKey(FieldInfoFragmentViewModel.class)
    public abstract ViewModel binds(FieldInfoFragmentViewModel vm);
  }
}
