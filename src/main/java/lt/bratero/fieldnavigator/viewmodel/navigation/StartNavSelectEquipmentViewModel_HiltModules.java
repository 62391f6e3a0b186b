/*
 * Registers StartNavSelectEquipmentViewModel in Hilt's view model lookup through two Dagger
 * modules with the same class key. BindsModule puts the instance into a map of ViewModel, and
 * KeyModule puts the value true into a boolean map.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartNavSelectEquipmentViewModel_HiltModules {
  private StartNavSelectEquipmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StartNavSelectEquipmentViewModel.class)
    public abstract ViewModel binds(StartNavSelectEquipmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StartNavSelectEquipmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
