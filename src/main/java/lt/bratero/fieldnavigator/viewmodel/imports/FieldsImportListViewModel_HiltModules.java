/*
 * Registers FieldsImportListViewModel in two maps keyed by its class. BindsModule adds the
 * instance under the ViewModel type. KeyModule adds a constant true under the same key, whose only
 * information is that the key exists.
 */
package lt.bratero.fieldnavigator.viewmodel.imports;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FieldsImportListViewModel_HiltModules {
  private FieldsImportListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: it only tells the injector to use the view model itself as the map
     * value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FieldsImportListViewModel.class)
    public abstract ViewModel binds(FieldsImportListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FieldsImportListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
