/*
 * Adds FieldInfoEditViewModel to two class-keyed Dagger maps. KeyModule contributes a constant
 * true entry, and BindsModule maps the class to the ViewModel itself, so a lookup by class can
 * find it and then create it.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FieldInfoEditViewModel_HiltModules {
  private FieldInfoEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FieldInfoEditViewModel.class)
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
    @LazyClassKey(FieldInfoEditViewModel.class)
    public abstract ViewModel binds(FieldInfoEditViewModel vm);
  }
}
