/*
 * Registers EquipmentListViewModel in two Dagger map multibindings under one class key. KeyModule
 * contributes true and BindsModule contributes the view model as a ViewModel, so entries in both
 * maps share that key. All classes here have private constructors and are never created.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EquipmentListViewModel_HiltModules {
  private EquipmentListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EquipmentListViewModel.class)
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
    @LazyClassKey(EquipmentListViewModel.class)
    public abstract ViewModel binds(EquipmentListViewModel vm);
  }
}
