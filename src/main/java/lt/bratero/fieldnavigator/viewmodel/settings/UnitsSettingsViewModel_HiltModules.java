/*
 * Registers UnitsSettingsViewModel with Dagger under a lazy class key in two maps. BindsModule
 * maps the key to the view model as a ViewModel, and KeyModule maps the same key to true to mark
 * the class as present.
 */
package lt.bratero.fieldnavigator.viewmodel.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnitsSettingsViewModel_HiltModules {
  private UnitsSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UnitsSettingsViewModel.class)
    public abstract ViewModel binds(UnitsSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; lookups depend on the key, not on this value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UnitsSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
