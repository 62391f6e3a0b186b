/*
 * Registers TrackInfoViewModel in two Dagger map multibindings under the same class key.
 * BindsModule maps that key to the view model, upcast to ViewModel. KeyModule maps the same key to
 * true.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrackInfoViewModel_HiltModules {
  /**
   * Private so the holder class itself is never instantiated; only its nested modules are used.
   */
  private TrackInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrackInfoViewModel.class)
    public abstract ViewModel binds(TrackInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; its entry under this key is what the map records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TrackInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
