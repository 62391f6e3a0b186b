/*
 * Adds BluetoothGPSSettingsViewModel to two Dagger maps under a lazy class key. BindsModule
 * supplies the view model itself as a ViewModel, and KeyModule supplies true under the same key to
 * record that the class is bound.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BluetoothGPSSettingsViewModel_HiltModules {
  private BluetoothGPSSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger takes the parameter as the map value, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BluetoothGPSSettingsViewModel.class)
    public abstract ViewModel binds(BluetoothGPSSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BluetoothGPSSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
