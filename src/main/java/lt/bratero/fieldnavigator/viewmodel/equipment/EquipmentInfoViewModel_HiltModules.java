/*
 * Puts EquipmentInfoViewModel into two Dagger map multibindings keyed by its class. KeyModule maps
 * the key to true, and BindsModule maps it to the view model upcast to ViewModel. Each module is
 * abstract or has a private constructor, so only its static or abstract declarations are used.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EquipmentInfoViewModel_HiltModules {
  private EquipmentInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EquipmentInfoViewModel.class)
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
    @LazyClassKey(EquipmentInfoViewModel.class)
    public abstract ViewModel binds(EquipmentInfoViewModel vm);
  }
}
