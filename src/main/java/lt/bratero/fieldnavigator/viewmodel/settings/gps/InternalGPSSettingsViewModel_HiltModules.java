/*
 * Registers InternalGPSSettingsViewModel under a lazy class key in two Dagger maps. BindsModule
 * maps the key to the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InternalGPSSettingsViewModel_HiltModules {
  private InternalGPSSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InternalGPSSettingsViewModel.class)
    public abstract ViewModel binds(InternalGPSSettingsViewModel vm);
  }

  /**
   * Its provide() is static, so Dagger needs no module instance, and the private constructor
   * blocks creating one.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InternalGPSSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
