/*
 * Registers FieldActivityTracksFragmentViewModel in two Dagger multibinding maps keyed lazily by
 * its class. KeyModule adds a constant true entry under the class, and BindsModule maps the same
 * class to the ViewModel built by its factory.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FieldActivityTracksFragmentViewModel_HiltModules {
  private FieldActivityTracksFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FieldActivityTracksFragmentViewModel.class)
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
    @LazyClassKey(FieldActivityTracksFragmentViewModel.class)
    public abstract ViewModel binds(FieldActivityTracksFragmentViewModel vm);
  }
}
