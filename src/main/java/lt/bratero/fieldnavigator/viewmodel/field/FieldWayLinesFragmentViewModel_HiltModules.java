/*
 * Declares two map entries for FieldWayLinesFragmentViewModel, both keyed by its class: the view
 * model bound as a ViewModel, and a constant true flag.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FieldWayLinesFragmentViewModel_HiltModules {
  private FieldWayLinesFragmentViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(FieldWayLinesFragmentViewModel.class)
    public abstract ViewModel binds(FieldWayLinesFragmentViewModel vm);
  }

  /**
   * Not abstract because its provider is a concrete static method; the private constructor
   * prevents instances.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(FieldWayLinesFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
