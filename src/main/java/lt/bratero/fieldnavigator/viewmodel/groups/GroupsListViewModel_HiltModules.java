/*
 * Registers GroupsListViewModel in two Dagger map multibindings under one class key. BindsModule
 * maps that key to the view model, typed as ViewModel. KeyModule maps the same key to true.
 */
package lt.bratero.fieldnavigator.viewmodel.groups;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GroupsListViewModel_HiltModules {
  /**
   * Private; only the nested module classes are meant to be used.
   */
  private GroupsListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GroupsListViewModel.class)
    public abstract ViewModel binds(GroupsListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry itself, under this class key, is what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GroupsListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
