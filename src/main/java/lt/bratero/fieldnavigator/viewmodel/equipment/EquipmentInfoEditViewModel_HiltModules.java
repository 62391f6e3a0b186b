/*
 * Registers EquipmentInfoEditViewModel in two Dagger map multibindings under the same class key.
 * KeyModule maps that key to true, and BindsModule maps it to the view model typed as ViewModel,
 * so both maps are looked up by that one class. All three classes here have private constructors
 * and are never instantiated.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EquipmentInfoEditViewModel_HiltModules {
  private EquipmentInfoEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EquipmentInfoEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger supplies the argument from the view model's own binding and adds it to
     * the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EquipmentInfoEditViewModel.class)
    public abstract ViewModel binds(EquipmentInfoEditViewModel vm);
  }
}
