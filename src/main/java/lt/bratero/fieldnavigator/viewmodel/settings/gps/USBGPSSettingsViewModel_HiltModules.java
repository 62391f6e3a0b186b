/*
 * Registers USBGPSSettingsViewModel with Hilt through two Dagger modules, both keyed by the view
 * model class. BindsModule maps the class to the view model bound as a ViewModel. KeyModule maps
 * the same class to true, recording that the key exists without building the view model. The
 * private constructors stop the holder and the modules from being instantiated.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class USBGPSSettingsViewModel_HiltModules {
  private USBGPSSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(USBGPSSettingsViewModel.class)
    public abstract ViewModel binds(USBGPSSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(USBGPSSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
